/*
 * Lets an operator pick a project directory on the server and re-upload its jar and optional
 * auxiliary files. The constructor fills the combo box with the sorted subdirectories of the
 * server directory. Choosing one runs writeInformation, which checks the project and then, through
 * writeProjectInformation, reads its specs file, shows the source and last-upload times and
 * reveals the Update button. Update runs upload, which queues the jar copy and asks about
 * auxiliary files; the work then ends in exitUpdate, either directly or after the file selector
 * calls selectedFilePaths. installerAux, strSpecs, strServerProjectFilePath and vecFiles carry
 * state across these steps, so they are only filled once a project has been chosen, which is also
 * when the button appears.
 */
package bellemex;

import fweconlab.EconLabJarInstallerUtility;

import fwgeneral.DateTimeAux;
import fwgeneral.FileUtility;
import fwgeneral.Sorters;
import fwgeneral.swing.JFileSelector;
import fwgeneral.swing.JFileSelectorInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class JarInstallerServerUpdate extends JFrame implements JFileSelectorInterface
{

String strVersion = "2025.02.12";

private static final long serialVersionUID = 1L;
private JPanel contentPane;
JTextArea textArea;
JCheckBox 				checkBoxUpdateProject;
JarInstallerServerAux 	installerAux;
String 					strServerProjectFilePath;
JButton 				buttonUpdate;
JComboBox<String> 		comboBoxServerItems;
/**
 * Kept false while the constructor loads the combo box, so the selection event raised when the
 * first item is added does not read specs for a project nobody chose.
 */
boolean 				bWriteInformation = false;
boolean 				bUnixServer;
JFileSelector 			fileSelector;
/**
 * From/to path pairs copied by exitUpdate: element [0] is the source file, [1] the server target.
 */
Vector<String[]> 		vecFiles = new Vector<String[]>(0);
/**
 * Read from the project's specs file: [0] is the source jar path and [1] the last upload time as a
 * long in text form; uploadFiles overwrites [1].
 */
String[]				strSpecs;

/*----------------------------------------------------------------
|	selectedFilePaths
|		Callback from JFileSelector.
|	Arguments
|		strFilePaths == null: no auxiliary files are added
|		otherwise, the selected files are added for uploading
|	In both cases the upload is then performed.
|-----------------------------------------------------------------*/
@Override
public void selectedFilePaths( String[] strFilePaths)
{
	// Either way exitUpdate runs, so the jar queued by upload is still copied when no auxiliary
	// files come back; the selector window is closed first.
	if ( strFilePaths != null)
		JarInstallerServerUpload.insertAuxDirFilesIntoVector( installerAux, strFilePaths, vecFiles);
	fileSelector.dispose();
	exitUpdate();
}

/*----------------------------------------------------------------
|	Constructor
|-----------------------------------------------------------------*/
public JarInstallerServerUpdate( boolean bUnixServer)
{
	
	// Closing this window only disposes it, so the program that opened it keeps running.
	setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);
	
	setBounds(100, 100, 680, 440);
	contentPane = new JPanel();
	contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
	// Absolute layout: every component below is placed with setBounds, so positions must be kept
	// in step with the frame bounds.
	contentPane.setLayout(null);
	setContentPane(contentPane);

	setTitle("Jar Installer Server Update - Version: " + strVersion);
	{ // scrollPane
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(17, 56, 632, 206);
		contentPane.add(scrollPane);
		textArea = new JTextArea();
		scrollPane.setViewportView(textArea);
	}
	{ // labelProjectNameHeader
		JLabel labelProjectNameHeader = new JLabel("Project");
		labelProjectNameHeader.setHorizontalAlignment( SwingConstants.RIGHT);
		labelProjectNameHeader.setBounds(17, 21, 221, 16);
		contentPane.add( labelProjectNameHeader);
	}
	{ // buttonUpdate
		buttonUpdate = new JButton("Update");
		buttonUpdate.addActionListener(new ActionListener() 
			{
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					upload();
				}
			});
		buttonUpdate.setBounds(234, 326, 177, 29);
		contentPane.add(buttonUpdate);
	}
	{ // comboBoxServerItems
		comboBoxServerItems = new JComboBox<String>();
		comboBoxServerItems.addItemListener(new ItemListener() 
			{
				@Override
				public void itemStateChanged(ItemEvent arg0) 
				{
					if ( bWriteInformation && arg0.getStateChange() == ItemEvent.SELECTED)	// not again for the item left
					writeInformation();
				}
			});
		comboBoxServerItems.setBounds(248, 17, 189, 27);
		contentPane.add(comboBoxServerItems);		
	}
	// Hidden until writeProjectInformation has read a project's specs, because upload and
	// exitUpdate depend on strSpecs, installerAux and strServerProjectFilePath.
	buttonUpdate.setVisible(false);
	// Place directories in the Combo Box
	String strDirectory = JarInstallerServerAux.getServerDirectory( bUnixServer);
	String[] strSubDirectories = FileUtility.getListOfDirectories( strDirectory);
	Sorters.sortArray( strSubDirectories);
	for ( int i = 0; i < strSubDirectories.length; ++i)
		comboBoxServerItems.addItem( strSubDirectories[i]);
	// Clears the automatic selection of the first item so the user must pick a project;
	// bWriteInformation is still false here, so nothing is written.
	comboBoxServerItems.setSelectedIndex( -1);
	bWriteInformation = true;

	JLabel labelServer = new JLabel("Server");
	labelServer.setFont(new Font("Lucida Grande", Font.BOLD, 13));
	labelServer.setBounds(502, 21, 129, 16);
	contentPane.add(labelServer);
	
	checkBoxUpdateProject = new JCheckBox("Update Jar File");
	checkBoxUpdateProject.setSelected(true);
	checkBoxUpdateProject.setBounds(241, 286, 163, 23);
	contentPane.add(checkBoxUpdateProject);
	
	
	// Set server label to reflect unix server status
	this.bUnixServer = bUnixServer;
	// The label colour and text tell the operator which server this window writes to: red for the
	// Unix server, black for the test server.
	if ( bUnixServer)
	{
		labelServer.setText("Unix Server");
		labelServer.setForeground( Color.red);
	}
	else
	{
		labelServer.setText("Test Server");
		labelServer.setForeground( Color.black);
	}
	// Display frame in center of screen
	JWindowUtility.center( this);
	// The frame shows itself, so callers only need to construct it.
	setVisible( true);
}

/*----------------------------------------------------------------
|	writeInformation
|-----------------------------------------------------------------*/
private void writeInformation()
{
	// Null when nothing is selected, in which case nothing is shown.
	String strProjectName = (String) comboBoxServerItems.getSelectedItem();
	if ( strProjectName == null)
	return;
	// See if jar file is setup for a unix server		
	if ( !bUnixServer && EconLabJarInstallerUtility.isJarOnUnixServer( strProjectName, strProjectName))
	{
		// On the test server a project whose jar is set up on the Unix server is refused, and the
		// button is hidden so Update cannot be pressed for it.
		JWindowUtility.reportMessage( "Error",  strProjectName + " is setup on the Unix server. You cannot proceed."  
			+ "\n\n" + "To do so, would corrupt the update procedure."); 
		buttonUpdate.setVisible( false);	// no update of the project chosen before
		return;
	}
	// Write relavent information
	if ( !strProjectName.equals( ""))
		writeProjectInformation( strProjectName);
	else
		JWindowUtility.reportMessage( "Error", "JarServerUpdate.writeInformation()\n    Server/Client Jar File Name not entered");
}

/*----------------------------------------------------------------
|	writeProjectInformation
|-----------------------------------------------------------------*/
private void writeProjectInformation( String strProjectName)
{
	// Hidden first so that, if reading the specs below throws, the button stays hidden for this
	// project instead of still offering the one chosen before.
	buttonUpdate.setVisible( false);
	// Establish file related paths
	installerAux = new JarInstallerServerAux( strProjectName, bUnixServer);
	// installerAux is replaced on each selection, so upload and exitUpdate always use the project
	// chosen last.
	strServerProjectFilePath = installerAux.constructFilePath( "J");		// Server jar file path
	
	// Form Specs File Path
	String strJarSpecsPathLink = null;
	// The specs file is <base>/JarServerDirectory/<project>/<project>Specs.txt; the Unix case
	// builds it with constructFileLink on the Unix link, the test case with constructFilePath on
	// the test directory.
	if ( bUnixServer)
	{
		strJarSpecsPathLink = FileUtility.constructFileLink( 
			EconLabJarInstallerUtility.getServerUnixLink() + "/JarServerDirectory/" + strProjectName, 
			strProjectName + "Specs", "txt");
	}
	else
	{
		strJarSpecsPathLink = FileUtility.constructFilePath( 
			EconLabJarInstallerUtility.getServerFWTestDirectory() + "/JarServerDirectory/" + strProjectName, 
			strProjectName + "Specs", "txt");
	}

	// Read source project jar file info
	strSpecs = EconLabJarInstallerUtility.readJarUnixSpecsFile( strJarSpecsPathLink);	
	// strSpecs[0] must be the source jar path; its modification time is read from that path just
	// below.
	textArea.setText( "Source Jar File Path: " + strSpecs[0] + "\n");
	long lSourceProjectFileTime = FileUtility.lastModified( strSpecs[0]);
	textArea.append( "Source Jar File Time: " + DateTimeAux.formatDateAmerican( lSourceProjectFileTime)
		+ " " + DateTimeAux.formatTimeAmPm( lSourceProjectFileTime) + "\n");
	
	// Get information about last upload to server
	textArea.append( "\nJar Server File Path: " + strServerProjectFilePath + "\n");
	// strSpecs[1] must hold a whole number, since Long.valueOf throws NumberFormatException
	// otherwise, which leaves the button hidden.
	long lLastUploadTime = Long.valueOf( strSpecs[1]);
	textArea.append( "JarServer File Upload Time: " 
		+ DateTimeAux.formatDateAmerican( lLastUploadTime) + " "
		+ DateTimeAux.formatTimeAmPm( lLastUploadTime) + "\n");
	buttonUpdate.setVisible( true);
}

/*----------------------------------------------------------------
|	upload
|-----------------------------------------------------------------*/
private void upload()
{
	vecFiles.removeAllElements();	// this update's files only, where Update runs it again
	// Upload Jar File
	if ( checkBoxUpdateProject.isSelected())
	{
		// The jar copy is queued only when the check box is ticked; auxiliary files can still be
		// sent without it.
		String[] strFromToFiles = new String[2];
		strFromToFiles[0] = strSpecs[0];			// fromFile project file path
		strFromToFiles[1] = strServerProjectFilePath;	// toFile file path
		vecFiles.addElement( strFromToFiles);			
	}
	// optionBox returns 0 for the first button, Yes; any other result goes straight to exitUpdate
	// with only what is already in vecFiles.
	int iReplyAuxDirFiles = JWindowUtility.optionBox( this, "AuxDir Files", "Do you want to download auxillary files?", "Yes No", JOptionPane.INFORMATION_MESSAGE);
	if ( iReplyAuxDirFiles == 0)
	{
		// The selector opens in the source jar's directory and reports back through
		// selectedFilePaths, so upload returns at once and the copy happens in that callback.
		fileSelector = new JFileSelector( this, this, "M", null);
		String strSourceFileDirectory = FileUtility.getFileDirectory( strSpecs[0]);
		fileSelector.setDirectory( strSourceFileDirectory);
	}
	else
		exitUpdate();
}

/*----------------------------------------------------------------
|	exitUpdate
|-----------------------------------------------------------------*/
private void exitUpdate()
{
	// uploadFiles stores the new upload time in strSpecs[1] before writing the specs file, so this
	// window's array holds it too.
	JarInstallerServerUpload.uploadFiles( installerAux, vecFiles, strSpecs);
	// The time shown is the server jar's modification time, not the time written to the specs;
	// with the check box cleared it is the time of the jar already there.
	long lUploadTime = FileUtility.lastModified( strServerProjectFilePath);
	JWindowUtility.reportMessage( "Upload Successful",  
		"Upload Time: " + DateTimeAux.formatDateAmerican( lUploadTime) + " " + DateTimeAux.formatTimeAmPm( lUploadTime));
	// The frame closes after each upload, so another update needs a new window.
	dispose();	
}

} // EOF: class JarInstallerServerUpdate
