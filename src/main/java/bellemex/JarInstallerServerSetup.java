/*
 * Walks a user through publishing a project jar to either the Unix server or a local test server,
 * chosen at construction. Picking the jar fills the form, writes a generated InstallerSpecs.java
 * into the installer's own Eclipse project, and shows Ant build instructions that Next and Back
 * step through. Once the installer jar on disk is newer than the last instruction shown,
 * serverSetup builds from/to path pairs for the project and installer jars, writes the HTML page
 * from a template and copies its link to the clipboard. An optional second file selection adds
 * auxiliary files before the upload, and report then closes the window with a summary. Both
 * selections come back through one callback, and the bProjectFilePath flag tells it which one it
 * is answering.
 */
package bellemex;

import fweconlab.EconLabJarInstallerUtility;

import fwgeneral.Clipboard;
import fwgeneral.DateTimeAux;
import fwgeneral.FileAsciiWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JFileSelector;
import fwgeneral.swing.JFileSelectorInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Acts as its own JFileSelectorInterface, so both the jar selection and the auxiliary-file
 * selection return through selectedFilePaths.
 */
public class JarInstallerServerSetup extends JFrame implements JFileSelectorInterface {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	
	String strVersion = "2025.02.12";
	/**
	 * Used both as the package line of the generated InstallerSpecs.java and as its subdirectory
	 * under src.
	 */
	String strSpecsFilePackage = "ixrivia";

	JTextArea textArea;

	JLabel labelProjectNameHeader;
	JLabel labelHtmlBrowserTabHeader;
	JLabel labelHtmlHeaderTitleHeader;
	private JTextField textFieldProjectName;
	private JTextField textFieldBrowserTab;
	private JTextField textFieldHeaderTitle;

	JLabel labelSourceProjectFilePath; // path to xxx.jar on eclipse computer
	JLabel labelServerBaseDirectory; // path to xxx directory on server
	JLabel labelUnixOrTestServer;

	/**
	 * Index into strInstructions; Next can push it past the last index, and that is what triggers
	 * the installer-file check and the setup.
	 */
	int iInstructionStep = 0;
	JScrollPane scrollPane;
	String[] strInstructions;
	JButton buttonNext;
	JButton buttonBack;

	JarInstallerServerAux installerAux;
	boolean bUnixServer;

	/**
	 * True while the project jar is being picked and false once serverSetup opens the
	 * auxiliary-file selector; selectedFilePaths branches on it.
	 */
	boolean bProjectFilePath;
	
	/**
	 * Time at which Next last showed an instruction; the installer jar must be modified after it
	 * before setup proceeds. It stays 0 until Next first shows an instruction.
	 */
	long lTime;

	@Override
	public void selectedFilePaths(String[] strFilePaths) {
		// A null array means nothing was chosen, so the selector is closed and no state changes.
		if (strFilePaths == null) {
			fileSelector.dispose();
			return;
		}
		if (bProjectFilePath) {
			// Only the first selected path is used as the project jar.
			String strProjectFilePath = strFilePaths[0];
			initializeLabels(strProjectFilePath);
		} else {
			if (strFilePaths != null)
				JarInstallerServerUpload.insertAuxDirFilesIntoVector(installerAux, strFilePaths, vecFiles);
			// serverSetup filled strSpecs and vecFiles before opening this selector, so the
			// auxiliary files go up in the same upload as the project and installer jars.
			JarInstallerServerUpload.uploadFiles(installerAux, vecFiles, strSpecs);
			
			report();
		}
		fileSelector.dispose();
	}

	JFileSelector fileSelector;

	/**
	 * From/to path pairs for the upload, with the local path at index 0 and the server path at
	 * index 1. The project jar pair is always added first, and report relies on that.
	 */
	Vector<String[]> vecFiles = new Vector<String[]>(0);
	/**
	 * Holds the source jar path and "-1"; serverSetup builds it and it is passed unchanged to each
	 * upload call.
	 */
	String[] strSpecs;
	String strEclipseDirectory;
	String strHtmlFileLink;
	
	

	public JarInstallerServerSetup(boolean bUnixServer) {

		this.bUnixServer = bUnixServer;
		
		// all aspects of this window are defined here
		
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 660, 338);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// Absolute layout: every component below is placed by setBounds, so moving one means
		// adjusting its coordinates by hand.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		setTitle("Jar Installer Server Setup - Version: " + strVersion);

		scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 184, 631, 104);
		contentPane.add(scrollPane);

		textArea = new JTextArea();
		scrollPane.setViewportView(textArea);

		// labels
		labelProjectNameHeader = new JLabel("Jar File Name");
		labelProjectNameHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelProjectNameHeader.setBounds(10, 85, 109, 16);
		contentPane.add(labelProjectNameHeader);

		textFieldProjectName = new JTextField();
		textFieldProjectName.setColumns(10);
		textFieldProjectName.setBounds(131, 81, 266, 26);
		contentPane.add(textFieldProjectName);

		JButton buttonSourceProjectFilePath = new JButton("Project Jar File Path");
		buttonSourceProjectFilePath.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getSourceProjectFilePath();
			}
		});
		buttonSourceProjectFilePath.setBounds(10, 47, 166, 29);
		contentPane.add(buttonSourceProjectFilePath);

		labelSourceProjectFilePath = new JLabel("");
		labelSourceProjectFilePath.setBounds(177, 52, 464, 16);
		contentPane.add(labelSourceProjectFilePath);

		labelHtmlBrowserTabHeader = new JLabel("Browser Tab");
		labelHtmlBrowserTabHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelHtmlBrowserTabHeader.setBounds(10, 120, 109, 16);
		contentPane.add(labelHtmlBrowserTabHeader);

		textFieldBrowserTab = new JTextField();
		textFieldBrowserTab.setColumns(10);
		textFieldBrowserTab.setBounds(131, 115, 510, 26);
		contentPane.add(textFieldBrowserTab);

		labelHtmlHeaderTitleHeader = new JLabel("Header Title");
		labelHtmlHeaderTitleHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelHtmlHeaderTitleHeader.setBounds(10, 150, 109, 16);
		contentPane.add(labelHtmlHeaderTitleHeader);

		textFieldHeaderTitle = new JTextField();
		textFieldHeaderTitle.setColumns(10);
		textFieldHeaderTitle.setBounds(131, 145, 510, 26);
		contentPane.add(textFieldHeaderTitle);

		buttonNext = new JButton("Next");
		buttonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The step is raised before nextInstruction runs, so a press past the last
				// instruction reaches the installer-file check.
				iInstructionStep++;
				nextInstruction();
			}
		});
		buttonNext.setBounds(539, 80, 102, 29);
		Font font = buttonNext.getFont();
		font = new Font(font.getFontName(), Font.BOLD, font.getSize());
		buttonNext.setForeground(Color.red);
		buttonNext.setFont(font);
		contentPane.add(buttonNext);

		buttonBack = new JButton("Back");
		buttonBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Clamped at 0, so Back on the first instruction stays there.
				iInstructionStep = Math.max(0, iInstructionStep - 1);
				nextInstruction();
			}
		});
		buttonBack.setBounds(410, 80, 102, 29);
		contentPane.add(buttonBack);

		labelUnixOrTestServer = new JLabel("New label");
		labelUnixOrTestServer.setBounds(499, 14, 142, 16);
		contentPane.add(labelUnixOrTestServer);

		labelServerBaseDirectory = new JLabel("Server Base Directory: ");
		labelServerBaseDirectory.setHorizontalAlignment(SwingConstants.LEFT);
		labelServerBaseDirectory.setBounds(10, 14, 477, 16);
		contentPane.add(labelServerBaseDirectory);

		if (bUnixServer)
			labelUnixOrTestServer.setText("Unix Server");
		else
			labelUnixOrTestServer.setText("Test Server");

		// Must run before any jar is picked, because initializeLabels, nextInstruction and
		// serverSetup all build paths from strEclipseDirectory.
		getEclipseDirectory();

		// Until a jar is chosen, only the server labels and the jar button are shown.
		setVisibles(false);
		setVisible(true);
		JWindowUtility.center(this);
	}

	private void getSourceProjectFilePath() {
		JWindowUtility.center(this);
		setAlwaysOnTop(false);
		bProjectFilePath = true;
		// The flag is set before the selector opens so the callback treats the result as the
		// project jar; the selector is filtered to jar files.
		fileSelector = new JFileSelector(this, this, "O", "jar");
		fileSelector.setPartialDirectory("Eclipse");
	}

	private void getEclipseDirectory() {
		strEclipseDirectory = "";
		String strWindowPath = EconLabJarInstallerUtility.getWindowPath(this);
		String strSeparator = File.separator;
		// From a jar, the directory holding it is used, e.g. /a/Tools/X.jar gives /a/Tools.
		// Otherwise the part before /bin/ is used, e.g. /a/Tools/bin/p/C.class gives /a/Tools.
		if (strWindowPath.endsWith(".jar"))
			strEclipseDirectory = strWindowPath.substring(0, strWindowPath.lastIndexOf(strSeparator));
		else {
			String strBinSubdirectory = strSeparator + "bin" + strSeparator;
			strEclipseDirectory = strWindowPath.substring(0, strWindowPath.indexOf(strBinSubdirectory));
		}
	}

	private void initializeLabels(String strProjectFilePath) {
		String strProjectName = FileUtility.getFileName(strProjectFilePath);
		// A test-server install is refused when the jar name is already set up on the Unix server;
		// the form is left as it was and the caller then closes the selector.
		if (!bUnixServer && EconLabJarInstallerUtility.isJarOnUnixServer(strProjectName, strProjectName)) {
			JWindowUtility.reportMessage("Error",
					strProjectName + " is setup on the Unix server. You cannot proceed.\n\n"
							+ "To do so, would corrupt the update procedure.");
			return;
		}
		labelSourceProjectFilePath.setText(strProjectFilePath);
		textFieldProjectName.setText(strProjectName);

		// installerAux carries the project name and target server, and the later server and
		// file-name paths are built through it.
		installerAux = new JarInstallerServerAux(strProjectName, bUnixServer);

		labelServerBaseDirectory.setText(JarInstallerServerAux.getServerDirectory(bUnixServer));
		textFieldBrowserTab.setText(strProjectName + " Installer");
		textFieldHeaderTitle.setText("Installation Instructions for " + strProjectName);

		// Reads the name just put into textFieldProjectName, so it must follow that setText.
		createInstallerSpecsFile();

		// Takes the last path component of the Eclipse directory for the instruction text, e.g.
		// /a/Tools gives Tools.
		String strJarInstallerDirectory = strEclipseDirectory
				.substring(strEclipseDirectory.lastIndexOf(File.separator) + 1);

		// setup next steps
		strInstructions = new String[] { "If desired edit the browser tab and header title.",
				"In the Eclipse:\n" + "    1. Select the " + strJarInstallerDirectory + " directory.\n"
						+ "    2. Press the F5 key.\n" + "    3. Right click on the Installer.xml file.\n"
						+ "    4. Click Run As and then 1 Ant Build." };

		setVisibles(true);
		setAlwaysOnTop(true);

		textArea.setText(strInstructions[0]);
	}

	private void setVisibles(boolean bVisible) {
		scrollPane.setVisible(bVisible);
		labelProjectNameHeader.setVisible(bVisible);
		labelHtmlBrowserTabHeader.setVisible(bVisible);
		labelHtmlHeaderTitleHeader.setVisible(bVisible);

		textFieldProjectName.setVisible(bVisible);
		textFieldBrowserTab.setVisible(bVisible);
		textFieldHeaderTitle.setVisible(bVisible);

		buttonNext.setVisible(bVisible);
		buttonBack.setVisible(bVisible);
	}

	private void nextInstruction() {

		if (iInstructionStep < strInstructions.length) {
			textArea.setText(strInstructions[iInstructionStep]);
			lTime = DateTimeAux.getTime();
		} else {
			
			// have to wait for installer file to be modified
			
			String strInstallerFilePath = FileUtility.constructFilePath(strEclipseDirectory, installerAux.getFWFileNameExt("I"));
			// Compared against lTime. With two instructions, the second Next press shows
			// instruction 1 and sets lTime, and the third press passes only if the installer jar
			// was rebuilt after that moment.
			long lInstallerFileTime = FileUtility.lastModified(strInstallerFilePath);
			if (lInstallerFileTime > lTime) {
				serverSetup();
			} else {
				int iReply = JWindowUtility.optionBox(this, "Error",
						"You must create a new Installer.jar file. Do the following:\n"
								+ "    Right click on Installer.xml; then click Run As and 1 Ant Build\n"
								+ " and click OK; otherwise, click abort.",
						"OK Abort", JOptionPane.ERROR_MESSAGE);
				// second option is Abort
				if (iReply == 1) {
					// Abort ends the whole JVM, not just this window; OK leaves the window open so
					// Next can be pressed again after the Ant build.
					System.exit(0); 
				}
			}
		}
	}

	public void serverSetup() {
		String strSourceFilePath = labelSourceProjectFilePath.getText(); // path to xxx.jar..
		String strServerClientFileName = textFieldProjectName.getText();

		String strMissingInfo = "";

		// Both checks run before returning, so the message lists every missing item at once.
		if (strSourceFilePath.equals("")) {
			strMissingInfo += "\n\tFile path not specified.";
		}

		if (strServerClientFileName.equals("")) {
			strMissingInfo += "\n\tServer file not specified.";
		}

		if (!strMissingInfo.equals("")) {
			JWindowUtility.optionBox(this, "Missing info",
					"The following infomration is missing" + strMissingInfo, "OK", JOptionPane.ERROR_MESSAGE);
			return;
		}

		serverSetup(strSourceFilePath, strServerClientFileName);
	}

	private void serverSetup(String strSourceFilePath, String strServerClientFileName) {

		strSpecs = new String[] { strSourceFilePath, "-1" };
		vecFiles.removeAllElements();	// this setup's files only, where Next runs it again

		// Each pair is a local path followed by its server path: the project jar goes first, then
		// the installer jar found in the Eclipse directory.
		String strServerProjectFilePath = installerAux.constructFilePath("J");
		String[] strProjectFileFromToFilePaths = { strSourceFilePath, strServerProjectFilePath };
		vecFiles.addElement(strProjectFileFromToFilePaths);

		String strFWInstallerJarPath = FileUtility.constructFilePath(strEclipseDirectory, installerAux.getFWFileNameExt("I"));
		String strServerInstallerPath = installerAux.constructFilePath("I");
		String[] strInstallerFromToFilePaths = { strFWInstallerJarPath, strServerInstallerPath };
		vecFiles.addElement(strInstallerFromToFilePaths);

		String strHtmlTemplateFilePath = FileUtility.constructFilePath(strEclipseDirectory, installerAux.getFWFileNameExt("H"));

		String strProjectName = textFieldProjectName.getText();

		String strServerSubdirectory = EconLabJarInstallerUtility.getServerSubdirectory();
		// The page's disk location and its public link share the same project subdirectory shape,
		// so for a project Foo both end in /Foo/Foo.html.
		String strHtmlSubdirectory = strServerSubdirectory + "/" + strProjectName;
		String strHtmlDirectory = FileUtility.constructDirectory(JarInstallerServerAux.getServerDirectory(bUnixServer),
				strProjectName);
		String strHtmlFilePath = FileUtility.constructFilePath(strHtmlDirectory, strProjectName + ".html");

		String strServerUnixLink = EconLabJarInstallerUtility.getServerUnixLink();
		strHtmlFileLink = strServerUnixLink + "/" + strHtmlSubdirectory + "/" + strProjectName + ".html";
		String strInstallerLink = strServerUnixLink + "/" + strHtmlSubdirectory + "/" + strProjectName + "Installer.jar";

		// The template writer receives these four values in this order: browser tab, header title,
		// installer jar link and installer name.
		String[] strHtmlReplacements = { textFieldBrowserTab.getText(), textFieldHeaderTitle.getText(),
				strInstallerLink, strProjectName + "Installer" };

		JarInstallerServerCopyHtmlFile.writeReplacementFile(strHtmlTemplateFilePath, strHtmlFilePath,
				strHtmlReplacements);

		// The link is copied before the upload, and report's message states that it is on the
		// clipboard.
		Clipboard.copyText(this, strHtmlFileLink);
		
		setAlwaysOnTop(false);
		// Cleared so the next selectedFilePaths call treats its result as auxiliary files and runs
		// the upload.
		bProjectFilePath = false;
		int iReplyAuxDirFiles = JWindowUtility.optionBox(this, "AuxDir Files", "Do you want to download auxillary files?", "Yes No",
				JOptionPane.INFORMATION_MESSAGE);

		// With Yes, the upload waits for the selector callback; with No, it happens right here.
		if (iReplyAuxDirFiles == JOptionPane.YES_OPTION) {

			fileSelector = new JFileSelector(this, this, "M", null);
			String strSourceFileDirectory = FileUtility.getFileDirectory(strSourceFilePath);
			fileSelector.setDirectory(strSourceFileDirectory);
		} else {

			JarInstallerServerUpload.uploadFiles(installerAux, vecFiles, strSpecs);
			report();
		}

	}

	public void report() {
		long lUploadTime = DateTimeAux.getTime();
		String strMessage = "Setup Time: " + DateTimeAux.formatDateAmerican(lUploadTime) + " "
				+ DateTimeAux.formatTimeAmPm(lUploadTime) + "\n\n";

		String strProjectName = textFieldProjectName.getText();

		if (bUnixServer) {
			// Element 0 is the project jar pair, because serverSetup adds it first.
			String[] strProjectInfo = vecFiles.elementAt(0);
			String strProjectJarPath = strProjectInfo[0];
			// The report file name replaces the jar's extension, e.g. /w/Foo.jar gives
			// /w/FooServerLink.txt next to the jar.
			String strReportFile = strProjectJarPath.substring(0, strProjectJarPath.lastIndexOf(".")) + "ServerLink.txt";
			try {
				FileAsciiWrite faw = new FileAsciiWrite(strReportFile);
				faw.write(strHtmlFileLink);
				faw.flush();
				faw.close();
			} catch (Exception e) {
				e.printStackTrace();
				strReportFile = null;	// the link is in no file
			}

			strMessage += "You have installed the " + strProjectName + " on the Unix server.\n\n"
					+ "You must provide the client with the following url link to the installer file:\n" + "    "
					+ strHtmlFileLink + "\n"
					+ "This link has been copied to your clipboard" 
					+ (strReportFile == null ? "." : " and also stored in the file:\n" + "    "+ strReportFile);

		} else {
			strMessage += "You have installed the " + strProjectName + " server in Test mode.\n\n"
					+ "To test the installation, you must double click on the\n"
					+ "installer jar file, Installer.jar. It is in your directory:\n"
					+ "     /Documents/JarServerDirectory/" + strProjectName + "/" + strProjectName + "Installer.jar.";
		}
		JWindowUtility.optionBox(this, "Setup Successful", strMessage, "OK", JOptionPane.ERROR_MESSAGE);

		// The window is disposed here, so a further setup needs a new JarInstallerServerSetup.
		setVisible(false);
		dispose();
	}

	
	private void createInstallerSpecsFile() {
		String strProjectName = textFieldProjectName.getText();

		// This local lTime is separate from the field that nextInstruction compares against.
		long lTime = DateTimeAux.getTime();
		int[] iDate = DateTimeAux.getDate(lTime);

		// The header line prints the iDate elements in the order 1, 2, 0, separated by slashes.
		String strSpecsFileText = "// InstallerSpecs.java. " + iDate[1] + "/" + iDate[2] + "/" + iDate[0] + ".\n";
		strSpecsFileText += "package " + strSpecsFilePackage + ";\n";
		strSpecsFileText += "public class InstallerSpecs {\n";
		// The project name is written between quotes as a Java string literal in the generated
		// class.
		strSpecsFileText += "\tstatic public String strProjectName = " + "\"" + strProjectName + "\"" + ";\n";
		strSpecsFileText += "\tstatic public boolean bUnixServer = " + bUnixServer + ";\n";
		strSpecsFileText += "}\n";

		String strInstallerSpecsFilePath = FileUtility.constructFilePath(strEclipseDirectory + "/src/" + strSpecsFilePackage, "InstallerSpecs.java");
		try {
			FileAsciiWrite faw = new FileAsciiWrite(strInstallerSpecsFilePath);
			faw.write(strSpecsFileText);
			faw.flush();
			faw.close();
		} catch (Exception e) {
			// A failed write is reported, but initializeLabels still carries on with the rest of
			// the form setup.
			JWindowUtility.reportException("JarServerSetup.createInstallerSpecsFile()", e);
		}
	}

}
