package fwgeneral;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/*----------------------------------------------------------------
|	FileAsciiRead
|		Reads a text file line by line. Where no file stands at the
|		path, it reads the resource of that file name from the jar,
|		so an installed jar finds its specs and data.
|-----------------------------------------------------------------*/
public class FileAsciiRead implements AutoCloseable
{
BufferedReader reader;

public FileAsciiRead( String strFilePath) throws IOException
{
	// A file on disk wins over a jar resource of the same name.
	if ( new File( strFilePath).isFile())
		reader = new BufferedReader( new FileReader( strFilePath, StandardCharsets.UTF_8));
	else
	{
		// Only the file name is kept, so the resource is looked up at the jar root: "data/Lab.txt"
		// reads "/Lab.txt".
		InputStream in = FileAsciiRead.class.getResourceAsStream( "/" + FileUtility.getFileNameExtension( strFilePath));
		// With neither a file nor a resource, the exception names the path as given.
		if ( in == null)
			throw new FileNotFoundException( strFilePath);
		reader = new BufferedReader( new InputStreamReader( in, StandardCharsets.UTF_8));
	}
}

public String readLine() throws IOException
{
	// null at the end of the text.
	return reader.readLine();
}

public void close() throws IOException
{
	reader.close();
}

} // EOF: class FileAsciiRead
