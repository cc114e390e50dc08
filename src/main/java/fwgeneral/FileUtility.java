/*
 * Static helpers for user folders, path and link joining, file name parts, simple file operations
 * and downloads. Disk paths are joined through constructDirectory with the platform separator,
 * while links are always joined with "/". Most operations ignore failures; copyFile passes its
 * exceptions to the caller, and copyFileFromWeb reports a failure and returns false.
 */
package fwgeneral;

import fwgeneral.swing.JWindowUtility;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/*----------------------------------------------------------------
|	FileUtility
|		Paths, folders and copies of files on disk and on the web.
|-----------------------------------------------------------------*/
public class FileUtility
{

/*----------------------------------------------------------------
|	Folders of the user and the server link
|-----------------------------------------------------------------*/
public static String getDocumentsPath()
{
	// Unlike getDesktopPath, this does not check that the folder exists.
	return constructDirectory( System.getProperty( "user.home"), "Documents");
}
public static String getDesktopPath()
{
	String strDesktopPath = constructDirectory( System.getProperty( "user.home"), "Desktop");
	// Returns null where the home folder has no Desktop folder, so callers must check for it.
	if ( !isDirectory( strDesktopPath))
		return null;
	return strDesktopPath;
}
public static String getFWUnixLink()
{
	// The server's web address: the setting econlab.server, by default this machine.
	return System.getProperty( "econlab.server", "http://localhost:8000");
}
public static boolean isOSWindows()
{
	return System.getProperty( "os.name").toLowerCase().startsWith( "windows");
}

/*----------------------------------------------------------------
|	Joining and splitting paths
|-----------------------------------------------------------------*/
public static String constructDirectory( String strDirectory, String strSubdirectory)
{
	// Join with exactly one separator, also where the first part is empty.
	String strFirst = strDirectory.replaceAll( "[/\\\\]+$", "");
	// Trailing separators of the first part and leading ones of the second are stripped: "docs/"
	// and "\lab" give "docs", a separator, then "lab".
	String strSecond = strSubdirectory.replaceAll( "^[/\\\\]+", "");
	return strFirst + File.separator + strSecond;
}
/**
 * With no file name, the directory itself is the path.
 */
public static String constructFilePath( String strDirectory)
{
	return strDirectory;
}
public static String constructFilePath( String strDirectory, String strFileNameExt)
{
	return constructDirectory( strDirectory, strFileNameExt);
}
public static String constructFilePath( String strDirectory, String strFileName, String strExtension)
{
	return constructDirectory( strDirectory, strFileName + "." + strExtension);
}
public static String constructFileLink( String strLink, String strFileNameExt)
{
	// Always joins with "/", whatever the platform: "base//" and "/a.txt" give "base/a.txt".
	return strLink.replaceAll( "/+$", "") + "/" + strFileNameExt.replaceAll( "^/+", "");
}
public static String constructFileLink( String strLink, String strFileName, String strExtension)
{
	return constructFileLink( strLink, strFileName + "." + strExtension);
}
public static String getFileDirectory( String strFilePath)
{
	// Null for a bare file name with no folder part.
	return new File( strFilePath).getParent();
}
public static String getFileNameExtension( String strFilePath)
{
	return new File( strFilePath).getName();
}
public static String getFileName( String strFilePath)
{
	String strFileNameExt = getFileNameExtension( strFilePath);
	int iDot = strFileNameExt.lastIndexOf( '.');
	// A name with no dot, or only a leading dot such as ".profile", is kept whole; "Lab.jar" gives
	// "Lab" and "a.b.c" gives "a.b".
	if ( iDot <= 0)
		return strFileNameExt;
	return strFileNameExt.substring( 0, iDot);
}

/*----------------------------------------------------------------
|	Files and folders
|-----------------------------------------------------------------*/
public static boolean isDirectory( String strDirectory)
{
	return new File( strDirectory).isDirectory();
}
public static void createDirectory( String strDirectory)
{
	// mkdirs also creates missing parent folders; its result is ignored.
	new File( strDirectory).mkdirs();
}
public static void deleteFile( String strFilePath)
{
	new File( strFilePath).delete();
}
public static long lastModified( String strFilePath)
{
	// File.lastModified gives 0 for a missing file.
	return new File( strFilePath).lastModified();
}
public static void setLastModified( String strFilePath, long lTime)
{
	new File( strFilePath).setLastModified( lTime);
}
public static String[] getListOfDirectories( String strDirectory)
{
	Vector<String> vecDirectories = new Vector<String>();
	File[] files = new File( strDirectory).listFiles();
	// listFiles returns null for a path that is not a readable folder, and the result is then an
	// empty array.
	if ( files != null)
		for ( int i = 0; i < files.length; ++i)
			if ( files[i].isDirectory())
				vecDirectories.addElement( files[i].getName());
	return vecDirectories.toArray( new String[0]);
}
public static void copyFile( String strFromFilePath, String strToFilePath) throws Exception
{
	// Overwrites the target, and any failure is thrown to the caller.
	Files.copy( Paths.get( strFromFilePath), Paths.get( strToFilePath), StandardCopyOption.REPLACE_EXISTING);
}
public static boolean copyFileFromWeb( String strFileLink, String strToFilePath)
{
	// true where the file was copied; else the failure is reported
	try
	{
		URLConnection connection = new URL( strFileLink).openConnection();
		connection.setConnectTimeout( 5000);
		// try-with-resources closes the web stream even when the copy fails.
		try ( InputStream in = connection.getInputStream())
		{
			// Replaces a file already at the target path.
			Files.copy( in, Paths.get( strToFilePath), StandardCopyOption.REPLACE_EXISTING);
		}
		return true;
	}
	catch (Exception e)
	{
		JWindowUtility.reportException( "FileUtility.copyFileFromWeb\n    " + strFileLink, e);
		return false;
	}
}

} // EOF: class FileUtility
