package fweconlab;

import fwgeneral.FileAsciiRead;
import fwgeneral.swing.JWindowUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/*----------------------------------------------------------------
|	EconLabJarInstallerUtility
|		Names and places of a project's files on the server, and the
|		update check of an installed jar.
|-----------------------------------------------------------------*/
public class EconLabJarInstallerUtility
{
public static String strServerSubdirectory = "JarServerDirectory";
public static String strServerAuxSubdirectory = "AuxDir";

/**
 * Keeps no state. The frame is not stored.
 */
public EconLabJarInstallerUtility( JFrame frame)
{
}

/*----------------------------------------------------------------
|	checkForUpdate
|		Run from a jar <p>.jar: where the server's <p>Specs.txt shows
|		a later upload than the jar's time, offer the update, fetch
|		<p>Installer.jar and let it replace the jar, then exit.
|-----------------------------------------------------------------*/
public void checkForUpdate( JFrame frame)
{
	String strJarPath = getWindowPath( frame);
	// Only a jar is checked. A class folder path ends in a separator, and a failed lookup gives
	// "".
	if ( !strJarPath.endsWith( ".jar"))
		return;
	// "/x/Lab.jar" gives the project name "Lab".
	String strProjectName = FileUtility.getFileName( strJarPath);
	String[] strSpecs = readJarUnixSpecsFile( constructFilePathLink( true, strProjectName, "S"));
	// The specs file's second line holds the upload time in milliseconds, compared with the jar's
	// file time. A missing or one-line file means no update, and a non-number there throws.
	if ( strSpecs == null || strSpecs.length < 2 || Long.parseLong( strSpecs[1]) <= FileUtility.lastModified( strJarPath))
		return;
	int iReply = JWindowUtility.optionBox( frame, "Update", 
		"A new version of " + strProjectName + " is on the server.\nDo you want to install it now?",
		"Yes No", JOptionPane.QUESTION_MESSAGE);
	// Only the first button, "Yes", goes on.
	if ( iReply != 0)
		return;
	// The installer is written beside the jar: "/x/Lab.jar" gives "/x/LabInstaller.jar".
	String strInstallerPath = FileUtility.constructFilePath( FileUtility.getFileDirectory( strJarPath), 
		constructFileNameExt( strProjectName, "I"));
	FileUtility.copyFileFromWeb( constructFilePathLink( true, strProjectName, "I"), strInstallerPath);
	// The installer gets the jar path and its own path. There is no wait, because this process
	// exits right after.
	runJar( new String[] { strInstallerPath, strJarPath, strInstallerPath}, false);
	System.exit(0);
}

/*----------------------------------------------------------------
|	Server names and links
|-----------------------------------------------------------------*/
public static String getServerSubdirectory()
{
	return strServerSubdirectory;
}
public static String getServerUnixLink()
{
	return FileUtility.getFWUnixLink();
}
public static String getServerFWTestDirectory()
{
	return FileUtility.getDocumentsPath();
}
/**
 * The type code is case-insensitive and may carry spaces: " j" gives "J".
 */
public static String convertToSingleStringUpperCase( String str)
{
	return str.trim().toUpperCase();
}
public static String constructFileNameExt( String strProjectName, String strFileType)
{
	// J: the project jar, I: its installer, S: its specs file
	String strType = convertToSingleStringUpperCase( strFileType);
	if ( strType.equals( "J"))
		return strProjectName + ".jar";
	if ( strType.equals( "I"))
		return strProjectName + "Installer.jar";
	return strProjectName + "Specs.txt";
}
public static String constructFilePathLink( boolean bUnixServer, String strProjectName, String strFileType)
{
	String strFileNameExt = constructFileNameExt( strProjectName, strFileType);
	if ( bUnixServer)
		return FileUtility.constructFileLink( getServerUnixLink() + "/" + strServerSubdirectory + "/" + strProjectName, strFileNameExt);
	String strDirectory = FileUtility.constructDirectory( getServerFWTestDirectory(), strServerSubdirectory + "/" + strProjectName);
	return FileUtility.constructFilePath( strDirectory, strFileNameExt);
}

/*----------------------------------------------------------------
|	getWindowPath
|		The jar, or the class folder, the frame's class was loaded from.
|-----------------------------------------------------------------*/
public static String getWindowPath( JFrame frame)
{
	try
	{
		// The jar file, or the class folder, the frame's class came from.
		File file = new File( frame.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
		// A folder path gets a trailing separator, so it never ends in ".jar".
		return file.isDirectory() ? file.getPath() + File.separator : file.getPath();
	}
	catch (Exception e)
	{
		JWindowUtility.reportException( "EconLabJarInstallerUtility.getWindowPath", e);
		return "";
	}
}

/*----------------------------------------------------------------
|	isJarOnUnixServer
|		True where the Unix server holds the project's specs file.
|-----------------------------------------------------------------*/
public static boolean isJarOnUnixServer( String strProjectDirectory, String strProjectName)
{
	// The server folder and the project name may differ here.
	String strSpecsLink = FileUtility.constructFileLink( getServerUnixLink() + "/" + strServerSubdirectory + "/" + strProjectDirectory, 
		constructFileNameExt( strProjectName, "S"));
	return readJarUnixSpecsFile( strSpecsLink) != null;
}

/*----------------------------------------------------------------
|	readJarUnixSpecsFile
|		The lines of a specs file, from a web link or a file path;
|		null where it cannot be read.
|-----------------------------------------------------------------*/
public static String[] readJarUnixSpecsFile( String strSpecsPathLink)
{
	Vector<String> vecLines = new Vector<String>();
	try
	{
		// Links starting with "http" are read over the web, https too. Anything else is read as a
		// file path or as a jar resource.
		if ( strSpecsPathLink.startsWith( "http"))
		{
			URLConnection connection = new URL( strSpecsPathLink).openConnection();
			// Two seconds to connect and five to read, so an unreachable server only briefly
			// delays the check.
			connection.setConnectTimeout( 2000);
			connection.setReadTimeout( 5000);
			BufferedReader reader = new BufferedReader( new InputStreamReader( connection.getInputStream(), StandardCharsets.UTF_8));
			for ( String str; (str = reader.readLine()) != null; )
				vecLines.addElement( str);
			reader.close();
		}
		else
		{
			FileAsciiRead far = new FileAsciiRead( strSpecsPathLink);
			for ( String str; (str = far.readLine()) != null; )
				vecLines.addElement( str);
			far.close();
		}
	}
	catch (Exception e)
	{
		// Any failure, timeouts included, gives null, which callers take as no file.
		return null;
	}
	return vecLines.toArray( new String[0]);
}

/*----------------------------------------------------------------
|	runJar
|		Starts the jar with its arguments in a new Java process, each
|		one argument as it stands (a path may hold spaces).
|-----------------------------------------------------------------*/
public static void runJar( String[] strJarAndArguments, boolean bWait)
{
	Vector<String> vecCommand = new Vector<String>();
	// The same Java installation as this process.
	vecCommand.addElement( System.getProperty( "java.home") + File.separator + "bin" + File.separator + "java");
	vecCommand.addElement( "-Deconlab.server=" + getServerUnixLink());	// the server setting goes along
	vecCommand.addElement( "-jar");
	// Each element is one argument and no shell is used, so paths with spaces need no quoting.
	vecCommand.addAll( Arrays.asList( strJarAndArguments));
	try
	{
		// The child writes to this process's console.
		Process process = new ProcessBuilder( vecCommand).inheritIO().start();
		// With bWait false the call returns as soon as the process starts.
		if ( bWait)
			process.waitFor();
	}
	catch (Exception e)
	{
		JWindowUtility.reportException( "EconLabJarInstallerUtility.runJar\n    " + String.join( " ", strJarAndArguments), e);
	}
}

} // EOF: class EconLabJarInstallerUtility
