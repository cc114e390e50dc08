/*
 * Builds paths to a project's files on the server and writes its install-specs file. The
 * constructor picks the server root from the Unix flag and the host OS, appends the project name,
 * and then creates every missing directory along that path, so the later methods can read and
 * write there. constructFilePath gives project files by type, constructServerAuxDirPath gives
 * files in the project's auxiliary subdirectory, and getFWFileNameExt maps the types "H" and "I"
 * to two fixed file names.
 */
package bellemex;

import fweconlab.EconLabJarInstallerUtility;

import fwgeneral.FileAsciiWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.io.File;

import javax.swing.JOptionPane;

public class JarInstallerServerAux {
	
	String strProjectName;
	String strServerAuxDirSubdirectory;
	boolean bUnixServer;
	private String strServerProjectDirectory;
	
	public JarInstallerServerAux(String strProjectName, boolean bUnixServer) {
		this.strProjectName = strProjectName;
		this.bUnixServer = bUnixServer;
		strServerAuxDirSubdirectory = EconLabJarInstallerUtility.strServerAuxSubdirectory;
		strServerProjectDirectory =
				FileUtility.constructDirectory(
						getServerDirectory(bUnixServer),
						strProjectName);
		// Directories are created at construction time, before any path is handed out.
		checkDirectories(strServerProjectDirectory);
	}
	
	public String constructFilePath(String strFileType) {
		/* Returns the file path, in the server's project directory, of the
		 * project file of the given file type.
		 */
		String strFileNameExt =
			EconLabJarInstallerUtility.constructFileNameExt(strProjectName, strFileType);
		String strFilePath =
			FileUtility.constructFilePath(strServerProjectDirectory, strFileNameExt);
		return strFilePath;
	}
	
	public String constructServerAuxDirPath(String strFileNameExt) {
		/* Returns the file path, in the project's auxiliary directory on the
		 * server, of a file entered by parameters.
		 */
		String strServerExtraPath =
			FileUtility.constructDirectory(
				getServerDirectory(bUnixServer) + "/" + strProjectName + "/" + strServerAuxDirSubdirectory,
					strFileNameExt);
		return strServerExtraPath;
	}
	
	public String getFWFileNameExt(String strFileType) {
		/* Returns the file name, including file extension, of a file determined
		 * by strFileType.
		 */
		String strFileNameExt = null;
		String strFileTypeUpperCase =
			EconLabJarInstallerUtility.convertToSingleStringUpperCase(strFileType);
		// Only "H" and "I" are recognised; any other type shows a dialog and exits, so a null name
		// is never returned.
		if (strFileTypeUpperCase.equals("H")) {
			strFileNameExt = "Templates/TEMPLATE.html";
		}
		else if (strFileTypeUpperCase.equals("I")){
			strFileNameExt = "Installer.jar";
		}
		if (strFileNameExt == null) {
			JWindowUtility.optionBox("JarInstallerAux.getFWFilePath Error",
					"File type specified incorrectly.", "OK", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		return strFileNameExt;
	}
	
	private void checkDirectories(String strDirectory) {
		// Each prefix of the path is rebuilt in turn and created if missing, so parent directories
		// exist before their children.
		String[] strSubdirectories = strDirectory.split("/");
		String strTemp = "";
		for (int i = 0; i < strSubdirectories.length; i++) {
			strTemp =
					FileUtility.constructDirectory(
							strTemp, strSubdirectories[i]);
			if (!FileUtility.isDirectory(strTemp)) {
				FileUtility.createDirectory(strTemp);
			}
		}
	}
	
	public void writeInstallSpecsFile(String[] strSpecs) {
		String strInstallSpecsFilePath = constructFilePath("S");
		// Deleting first means the new file holds only the lines of strSpecs.
		FileUtility.deleteFile(strInstallSpecsFilePath);
		try (FileAsciiWrite faw = new FileAsciiWrite(strInstallSpecsFilePath)) {
			for (int i = 0; i < strSpecs.length; i++) {
				// Each spec is written on its own line, in array order.
				faw.write(strSpecs[i] + "\n");
			}
			faw.flush();
			faw.close();
		}
		catch (Exception e) {
			// Write failures are reported rather than thrown to the caller.
			JWindowUtility.reportException(null, e);
		}
	}

	public static String getServerDirectory(boolean bUnixServer) {
		String strUnixOrFWTestDirectory = null;
		// The Unix flag chooses between two Unix roots by host OS; otherwise the test root is
		// used, and the server subdirectory is appended in every case.
		if (bUnixServer) {
			if (!FileUtility.isOSWindows()) {
				strUnixOrFWTestDirectory =
					IxriVia.strServerUnixDirectoryMac;
			}
			else if (FileUtility.isOSWindows()) {
				strUnixOrFWTestDirectory =
					IxriVia.strServerUnixDirectoryWindow;
			}
		}
		else {
			strUnixOrFWTestDirectory =
					IxriVia.strServerFWTestDirectory;
		}
		return strUnixOrFWTestDirectory + File.separator + EconLabJarInstallerUtility.strServerSubdirectory;
	}
}
