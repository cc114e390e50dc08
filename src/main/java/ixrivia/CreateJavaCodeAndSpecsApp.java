/*
 * A Swing window that launches the lab tools. Four buttons start one of four jobs: create a new
 * lab, append to an existing lab, upload a new lab, or update an appended lab. The two create
 * buttons pass an append flag to JavaCodeAndSpecsMake, whose constructor does the work; the
 * instance is not kept. The two upload buttons first run warnings, which shows two dialogs, and go
 * on only when both return the first button. They then build an installer with the Unix-server
 * flag set to true. Static paths are built once from the documents folder when the class loads,
 * and static getters expose them.
 */
package ixrivia;

import bellemex.JarInstallerServerUpdate;

import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * 
 * Manage Eclipse commands
 * 
 */
public class CreateJavaCodeAndSpecsApp extends JFrame {

	private static final long serialVersionUID = 1L;
	//
	//  Set the following 
	//
	String strVersion = "2025.02.16";
	//
	private JPanel contentPane;


	//  Documents path
	static String strDocumentsPath = FileUtility.getDocumentsPath();
    // Source directory:
	static String strStartDirectory = 
			    FileUtility.constructDirectory( 
			    strDocumentsPath, "/Eclipse/DevGalleNix/src/devcreatelabapp/" );
	//
	// Template folder path:
	// 
	static String strTemplateFolderPath = 
			       FileUtility.constructDirectory(strDocumentsPath, "Eclipse/Development");
	
	/**
	 * Server root paths for a mounted share on macOS and a mapped drive on Windows; the test
	 * directory reuses the documents path.
	 */
	protected static String strServerUnixDirectoryMac = "/Volumes/labuser/www/html";
	protected static String strServerUnixDirectoryWindow = "W:\\www\\html";
	protected static String strServerFWTestDirectory = FileUtility.getDocumentsPath();
	
	/**
	 * Launch the application.
	 * 
	 * @param args (Not used. Commands are from User actions on the GUI.)
	 */
	public static void main(String[] args) {
		
		// The frame is built on the event dispatch thread, as Swing requires. A failure during
		// construction is only printed to the console, so no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					CreateJavaCodeAndSpecsApp frame = new CreateJavaCodeAndSpecsApp();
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
	public CreateJavaCodeAndSpecsApp() {
		//Frame variables
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Create Java Code and Specs App - Version: " + (strVersion));
		setBounds(100, 100, 560, 480);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, each component below must get explicit bounds through setBounds.
		// Without them it would have zero size and not show.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		//Main Buttons
		JButton buttonCreateNewLab = new JButton("Create New Lab");
		// Each listener runs on the event dispatch thread, so the window cannot repaint until the
		// called method returns.
		buttonCreateNewLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				createNewJavaCodeAndSpecs();
			}
		});
		buttonCreateNewLab.setBounds(41, 34, 174, 29);
		contentPane.add(buttonCreateNewLab);

		JButton buttonExistingLab = new JButton("Append Existing Lab");
		buttonExistingLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				createAppendedJavaCodeAndSpecs();
			}
		});
		buttonExistingLab.setBounds(315, 34, 174, 29);
		contentPane.add(buttonExistingLab);
		
		JButton buttonUploadNewLab = new JButton("Upload New Lab");
		buttonUploadNewLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				uploadNewLabToServer();
			}
		});
		buttonUploadNewLab.setBounds(41, 105, 174, 29);
		contentPane.add(buttonUploadNewLab);
		
		JButton buttonUploadAppendedLab = new JButton("Upload Appended Lab");
		buttonUploadAppendedLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateAppendedLabToServer();
			}
		});
		buttonUploadAppendedLab.setBounds(315, 105, 174, 29);
		contentPane.add(buttonUploadAppendedLab);
		
		//Text Area
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(27, 149, 500, 276);
		contentPane.add(scrollPane);
		
		JTextArea textArea = new JTextArea();
		scrollPane.setViewportView(textArea);
		
		// Help text for the user only; nothing in this class checks component names against it.
		String strPrefixesAndSufixes = 
				    "Prefixes:\n" +
				    "   JLabel: labelXXXX\n" +
				    "   JLabel: labelGraphXXXX\n" +
				    "   JButton: buttonXXXX\n" +
				    "   JCheckBox: checkBoxXXXX\n" +
				    "   JRadioButton: radioButtonXXXX\n" +
				    "   JComboBoxl: comboBoxXXXX\n" +
				    "   JScrollBar: scrollBarXXXX\n" +
				    "      JLabel: labEValXXXX\n" +
				    "      JLabel: labEMsgXXXX\n" +
				    "         scrollbar XXXX's must be the same in \n" +
				    "         both the java and txt files.\n";
		String strSpecsNotation = 
				    "Specs Notation:\n" +                  
				    "   JScrollBar\n" +
				    "      B: Both scrollbar and label visible\n" +
				    "      S: Scrollbar only visible\n" +
				    "      L: Label only visible\n" +
				    "      N: Neither visible\n" +
				    "      -: No change from previous problem\n\n" +
				    "   Other components: xyz\n" +
				    "      x: Visible (TF-)\n" +
				    "      y: Enable (TF-)\n" +
				    "      z: Set (TF-)\n" +
				    "      -: No change from previous problem";
		textArea.setText(strPrefixesAndSufixes + "\n\n" + strSpecsNotation);
		// After setText, the caret is moved near the start so the scroll pane shows the top of the
		// help text.
		textArea.setCaretPosition(1);
		
		JLabel labelAddComponents = new JLabel("Add Components");
		labelAddComponents.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelAddComponents.setHorizontalAlignment(SwingConstants.CENTER);
		labelAddComponents.setBounds(41, 6, 448, 16);
		contentPane.add(labelAddComponents);
		
		JLabel labelUploadLab = new JLabel("Upload Lab");
		labelUploadLab.setHorizontalAlignment(SwingConstants.CENTER);
		labelUploadLab.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelUploadLab.setBounds(41, 77, 448, 16);
		contentPane.add(labelUploadLab);
		
		// Centering happens last, after setBounds has fixed the 560 by 480 size that the centering
		// uses.
		JWindowUtility.center(this);
	}
	
	/**
	 * Provide the starting directory for 
	 * a JFileChoser.
	 * @return A complete directory path name.
	 */
	protected static String getStartDirectory() {
		return strStartDirectory;
	}
	
	/**
	 * Obtain the template folder path. 
	 * @return A complete folder path string
	 */
	protected static String getTemplateFolderPath() {
		return strTemplateFolderPath; 
	}

	/**
	 * Create a new Java lab code and specs text files
	 * for an Eclipse project.
	 */
	protected void createNewJavaCodeAndSpecs() {
		// False asks for a new lab rather than an append; the JavaCodeAndSpecsMake constructor
		// does all the work.
		boolean bAppend = false;
		new JavaCodeAndSpecsMake(bAppend);
	}
	
	/**
	 * Append to the Java lab code and specs text files
	 * of an existing Eclipse project.
	 */
	protected void createAppendedJavaCodeAndSpecs() {
		// True asks JavaCodeAndSpecsMake to add to the files of an existing lab.
		boolean bAppend = true;
		new JavaCodeAndSpecsMake(bAppend);
	}
	
	
	// Uploads a new lab on to a server.
	private void uploadNewLabToServer() {
		// Passing true selects the longer instructions for a runnable jar. A false result means
		// the user quit one of the two dialogs, so nothing is uploaded.
		boolean bOK = warnings(true);
		if(!bOK) {return;}
		boolean bUnixServer = true;
		// The server type is fixed to Unix here and in the update path.
		new JarInstallerServerUploadNew(bUnixServer);
	}
	
	// Uploads an appended lab on to a server.
	private void updateAppendedLabToServer() {
		// Passing false selects the shorter instructions for an Ant build before the update runs.
		boolean bOK = warnings(false);
		if(!bOK) {return;}
		boolean bUnixServer = true;
		new JarInstallerServerUpdate(bUnixServer);
	}
	
	//Warnings displayed if a user attempts to upload an application.
	private boolean warnings(boolean bNewLab) {
		//Display instructions for creaing jar and xml files.

		String strMessageJarNew = 
					 "Go to Eclipse and create a Jar and Xml files:\n" +
				     "     Click Java file\n" +
					 "     Run the Java file\n" +
				     "     Right click Java file\n" +
					 "     Click Export\n" +
				     "     Click Runnable File\n" +
					 "     Fill in Runnable Jar File Specications";

		String strMessageJarAppend = 
					 "Go to Eclipse and create a Jar file:\n" +
				     "     Right Click Xml file\n" +
					 "     Click Run As\n" +
				     "     Click 1 Ant Build\n";

		// Only one of the two instruction texts is shown, chosen by bNewLab.
		String strMessageJar = null;
		if(bNewLab) {
			strMessageJar = strMessageJarNew;
		} else {
			strMessageJar = strMessageJarAppend;
		}
		// optionBox returns the index of the clicked button. With the labels "Done Quit", 0 is
		// Done, and any other value stops the upload.
		int iReply = JWindowUtility.optionBox("Create Jar and Xml Files", strMessageJar, "Done Quit", JOptionPane.ERROR_MESSAGE);
		
		if( iReply != 0) { //Button 1: Quit
			return false;
		}
		
		//Display instructions concerning connecting to the server
		String strMessageConnect = 
				 "Connected to the server?\n" ;
		// The second dialog uses the same rule. Both dialogs must return 0 before true is
		// returned.
		iReply = JWindowUtility.optionBox("Error", strMessageConnect, "Done Quit", JOptionPane.ERROR_MESSAGE);

		if( iReply != 0) { //Button 1: Quit
			return false;  
		}
		
		return true;
	}
}
