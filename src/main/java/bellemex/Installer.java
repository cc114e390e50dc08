/*
 * Installs or refreshes a project jar on the client machine. A Swing window offers the project
 * name, copies that project's jar from the server into a desktop or Documents directory, stamps
 * the copy with the download time and offers to run it. When the program is started with
 * arguments, the constructor takes the update path instead: it replaces the jar at the first
 * argument, relaunches it with both paths and exits before the window is ever shown. Static fields
 * carry those paths from main into the instance.
 */
package bellemex;

import fweconlab.EconLabJarInstallerUtility;

import fwgeneral.DateTimeAux;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import ixrivia.InstallerSpecs;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class Installer extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	String strVersion = "2023.07.17";
	JTextField textFieldProjectName;
	/**
	 * Set from args[0] by main; a non-null value at construction switches the frame into update
	 * mode, and install overwrites it with the chosen target.
	 */
	static String strClientProjectFilePath = null;
	/**
	 * Passed on to the relaunched jar as its second argument during an update.
	 */
	static String strClientInstallerFilePath = null;
	private static String strClientJarNondefaultSubdirectory = "JarClientDirectory";
	/**
	 * Set only when a desktop path exists; otherwise it stays false and the Documents message is
	 * shown.
	 */
	boolean bProjectOnDesktop;
	String strProjectName;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Both args[0] and args[1] are read whenever any argument is given.
		if (args.length > 0) {
			strClientProjectFilePath = args[0];
			strClientInstallerFilePath = args[1];
		}
		// The frame is built on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Installer frame = new Installer();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public Installer() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 682, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// A null layout means every component is placed by the absolute bounds given below.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JLabel labelProjectNameHeader = new JLabel("Project");
		labelProjectNameHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelProjectNameHeader.setBounds(10, 14, 203, 16);
		contentPane.add(labelProjectNameHeader);

		textFieldProjectName = new JTextField();
		textFieldProjectName.setBounds(225, 9, 449, 26);
		contentPane.add(textFieldProjectName);
		textFieldProjectName.setColumns(10);

		strProjectName = InstallerSpecs.strProjectName;
		textFieldProjectName.setText(strProjectName);

		JButton buttonInstall = new JButton("Install");
		buttonInstall.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				install();
			}
		});
		buttonInstall.setBounds(276, 48, 117, 29);
		contentPane.add(buttonInstall);

		setTitle ("Installer - Version: " + strVersion);
		JWindowUtility.center(this);

		// Runs last; in update mode it calls System.exit, so main's setVisible is never reached.
		checkForUpdate();
	}

	private void checkForUpdate() {
		// Refreshed here because copyProjectFileFromServerToClient builds the server link from
		// this field.
		strProjectName = InstallerSpecs.strProjectName;
		if (strClientProjectFilePath == null) {
			return;
		}
		update();
		System.exit(0);
	}

	private void install() {
		// The edited field text picks both the server file and the client file name.
		strProjectName = textFieldProjectName.getText();
		strClientProjectFilePath = getClientProjectFilePath(strProjectName);
		copyProjectFile();
		String strMessage = strProjectName + " has been stored on your ";
		if (bProjectOnDesktop) {
			strMessage += "desktop.\n\n";
		}
		else {
			strMessage = strProjectName + " has been on your Documents directory:\n   "
			+ FileUtility.getFileDirectory(strClientProjectFilePath) + "\n\n";
		}
		// Index 0, the first of the "Yes No" choices, means run the jar.
		int iReply = JWindowUtility.optionBox(this, "Installation Successful",
				strMessage + "Do you want to run the application?", "Yes No", JOptionPane.ERROR_MESSAGE);
		if (iReply == 0) {
			// Only the project path is passed here, unlike the two-path relaunch in update.
			EconLabJarInstallerUtility.runJar(new String[] {strClientProjectFilePath}, false);
		}
		System.exit(0);
	}

	private String getClientProjectFilePath(String strProjectName) {
		String strClientJarDirectory = getClientInstallationDirectory(strProjectName);
		// For project "AA" this yields a file named from "AA" with extension "jar" inside the
		// chosen directory.
		String strClientProjectFilePath = FileUtility.constructFilePath(strClientJarDirectory, strProjectName, "jar");
		return strClientProjectFilePath;
	}

	private String getClientInstallationDirectory(String strProjectName) {
		// The Documents subdirectory is computed, and created if absent, even when the desktop is
		// chosen later.
		String strClientInstallationDirectory = getClientDocumentsJarDirectory();
		String strClientDesktopDirectory = FileUtility.getDesktopPath();
		// With no desktop path the user is not asked, and the Documents directory is used.
		if (strClientDesktopDirectory != null) {
			int iReply = JWindowUtility.optionBox(this, "Choose Installation Location",
					"Would you like to install " + strProjectName + " on your desktop?", "Yes No", JOptionPane.ERROR_MESSAGE);
			bProjectOnDesktop = (iReply == 0);
			if (bProjectOnDesktop) {
				strClientInstallationDirectory = strClientDesktopDirectory;
			}
		}
		return strClientInstallationDirectory;
	}

	public String getClientDocumentsJarDirectory() {
		String strClientDocumentsJarDirectory =
			FileUtility.constructDirectory(FileUtility.getDocumentsPath(), strClientJarNondefaultSubdirectory);
		if (!FileUtility.isDirectory(strClientDocumentsJarDirectory)) {
			FileUtility.createDirectory(strClientDocumentsJarDirectory);
		}
		return strClientDocumentsJarDirectory;
	}

	private void update() {
		try {
			// The old jar is removed before the fresh copy is written to the same path.
			FileUtility.deleteFile(strClientProjectFilePath);
			copyProjectFile();
			EconLabJarInstallerUtility.runJar(new String[] {strClientProjectFilePath, strClientInstallerFilePath},
				false);
		}
		catch (Exception e) {
			// Failures are reported with both paths; checkForUpdate still exits afterwards.
			JWindowUtility.reportException("Installer.update\n"
				+ "    strClientProjectFilePath: " + strClientProjectFilePath + "\n"
				+ "    strClientInstallerFilePath: " + strClientInstallerFilePath, e);
		}
	}

	private void copyProjectFile() {
		/* Makes a copy of the file stored on the server and writes it
		 * to the location specified.
		 */
		copyProjectFileFromServerToClient(strClientProjectFilePath);
		// The client copy's modification time records when it was downloaded.
		long lDownloadTime = DateTimeAux.getTime();
		FileUtility.setLastModified(strClientProjectFilePath, lDownloadTime);
	}

	public void copyProjectFileFromServerToClient(String strClientJarFilePath) {
		// The link depends on the server-type flag and the current strProjectName, with file type
		// "J".
		String strFilePathLink =
			EconLabJarInstallerUtility.constructFilePathLink(InstallerSpecs.bUnixServer, strProjectName, "J");
		if (InstallerSpecs.bUnixServer) {
			// A failed web copy ends the program at once.
			if (!FileUtility.copyFileFromWeb(strFilePathLink, strClientJarFilePath))
				System.exit(0);	// no jar to report or run
		}
		else {
			try {
				FileUtility.copyFile(strFilePathLink, strClientJarFilePath);
			}
			catch (Exception e) {
				JWindowUtility.reportException(null, "Installer.copyJarFileFromServerToClient", e);
				System.exit(0);	// no jar to report or run
			}
		}
	}
}
