/*
 * Writes text to a file in UTF-8 through a buffer, replacing any existing file. Text reaches the
 * file for sure only after flush or close, and AutoCloseable lets try-with-resources close it.
 */
package fwgeneral;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/*----------------------------------------------------------------
|	FileAsciiWrite
|		Writes a text file.
|-----------------------------------------------------------------*/
public class FileAsciiWrite implements AutoCloseable
{
BufferedWriter writer;

public FileAsciiWrite( String strFilePath) throws IOException
{
	writer = new BufferedWriter( new FileWriter( strFilePath, StandardCharsets.UTF_8));
}

public void write( String str) throws IOException
{
	writer.write( str);
}

public void flush() throws IOException
{
	writer.flush();
}

public void close() throws IOException
{
	writer.close();
}

} // EOF: class FileAsciiWrite
