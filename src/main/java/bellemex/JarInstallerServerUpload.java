/*
 * Two static helpers carry out the copy step of a server update. insertAuxDirFilesIntoVector turns
 * chosen auxiliary files into from/to pairs in the caller's vector, and uploadFiles copies every
 * queued pair and then rewrites the install specs with the current upload time. Both take the
 * project's JarInstallerServerAux, which supplies the server paths.
 */
package bellemex;

import fwgeneral.DateTimeAux;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.util.Vector;

public class JarInstallerServerUpload 
{

/*----------------------------------------------------------------
|	insertAuxDirFilesIntoVector
|		Prepare vector of From/To name pairs for uploading.
|-----------------------------------------------------------------*/
public static void insertAuxDirFilesIntoVector( 
	JarInstallerServerAux installerAux, String[] strAuxDirFilePaths, Vector<String[]> vecFiles)
{
	// Needs at least one path: the aux directory is taken from the first file's server target and
	// created once, before the loop maps every file by its name and extension.
	String strToFilePath = installerAux.constructServerAuxDirPath( 
		FileUtility.getFileNameExtension( strAuxDirFilePaths[0]));
	String strAuxDirDirectory = FileUtility.getFileDirectory( strToFilePath);
	if ( !FileUtility.isDirectory( strAuxDirDirectory))
		FileUtility.createDirectory( strAuxDirDirectory);
	for ( int i = 0; i < strAuxDirFilePaths.length; ++i)
	{
		strToFilePath = installerAux.constructServerAuxDirPath( 
			FileUtility.getFileNameExtension( strAuxDirFilePaths[i]));
		String[] strFromToFiles = new String[2];
		strFromToFiles[0] = strAuxDirFilePaths[i];		// fromFile
		strFromToFiles[1] = strToFilePath;				// toFile file path
		vecFiles.addElement( strFromToFiles);
	}
}

/*----------------------------------------------------------------
|	uploadFiles
|-----------------------------------------------------------------*/
public static void uploadFiles( 
	JarInstallerServerAux installerAux, Vector<String[]> vecFiles, String strSpecs[])
{
	for ( int i = 0; i < vecFiles.size(); ++i)
	{
		String[] strFromToFiles = vecFiles.elementAt( i);
		try
		{
			// A failed copy is reported and the loop goes on with the next pair.
			FileUtility.copyFile( strFromToFiles[0], strFromToFiles[1]);
		}
		catch (Exception e)
		{
			JWindowUtility.reportException( "JarServerUpload.updateFiles.uploadFiles(...)"
				+ "\n    strFromToFiles[0]: " + strFromToFiles[0]
				+ "\n" + "    strFromToFiles[1]: " + strFromToFiles[1], e);
		}
	}
	// Write a new install specs file to the server
	long lUploadTime = DateTimeAux.getTime();
	// The specs file is written even when copies failed; strSpecs is changed in place, so the
	// caller's array sees the new time.
	String strUploadTime = Long.toString( lUploadTime);
	strSpecs[1] = strUploadTime;
	installerAux.writeInstallSpecsFile( strSpecs);
}

} // EOF: class JarInstallerServerUpload
