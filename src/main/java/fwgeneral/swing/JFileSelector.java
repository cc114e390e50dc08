package fwgeneral.swing;

import fwgeneral.FileUtility;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

/*----------------------------------------------------------------
|	JFileSelector
|		A non-modal window with a file chooser that hands the chosen paths to its caller.
|-----------------------------------------------------------------*/
public class JFileSelector extends JFrame
{

private static final long serialVersionUID = 1L;
JFileSelectorInterface 	callback;
JFileChooser 			fileChooser;
String 					strMode;

/*----------------------------------------------------------------
|	Constructor
|	Arguments
|		strMode: "O" open one file, "S" save (a new name), "M" several files
|		strExtension: the extension of the files shown, null for all files
|-----------------------------------------------------------------*/
public JFileSelector( Component parent, JFileSelectorInterface callback, String strMode, String strExtension)
{
	this.callback = callback;
	this.strMode = strMode;
	fileChooser = new JFileChooser();
	// A null strMode throws here. Any mode other than "S" or "M" opens a single file.
	if ( strMode.equals( "S"))
	{
		fileChooser.setDialogType( JFileChooser.SAVE_DIALOG);
		setTitle( "Save File");
	}
	else if ( strMode.equals( "M"))
	{
		fileChooser.setMultiSelectionEnabled( true);
		setTitle( "Select Files");
	}
	else
		setTitle( "Open File");
	if ( strExtension != null)
		fileChooser.setFileFilter( new FileNameExtensionFilter( strExtension + " files", strExtension));
	// The chooser reports approve and cancel as action commands. Cancel reports null to the
	// caller.
	fileChooser.addActionListener( new ActionListener() 
		{
			@Override
			public void actionPerformed( ActionEvent e) 
			{
				if ( e.getActionCommand().equals( JFileChooser.APPROVE_SELECTION))
					returnSelectedFiles();
				else if ( e.getActionCommand().equals( JFileChooser.CANCEL_SELECTION))
					JFileSelector.this.callback.selectedFilePaths( null);
			}
		});
	// Closing the window is a cancel.
	addWindowListener( new WindowAdapter() 
		{
			@Override
			public void windowClosing( WindowEvent e) 
			{
				JFileSelector.this.callback.selectedFilePaths( null);
			}
		});
	// JFrame runs the windowClosing listener first, so null is reported before the window is
	// disposed.
	setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);
	getContentPane().add( fileChooser);
	pack();
	setLocationRelativeTo( parent);
	// The window is visible when the constructor returns. setDirectory called afterwards changes
	// an open chooser.
	setVisible( true);
}

/*----------------------------------------------------------------
|	returnSelectedFiles
|		Calls back with the absolute paths of the chosen files.
|-----------------------------------------------------------------*/
private void returnSelectedFiles()
{
	File[] files = null;
	// Only "M" asks for several files. Even then the array may be empty, e.g. when a single name
	// was typed.
	if ( strMode.equals( "M"))
		files = fileChooser.getSelectedFiles();
	// If there are no multiple selections, the single selected file is used.
	if ( files == null || files.length == 0)
		files = new File[] { fileChooser.getSelectedFile()};
	// Approving with no file at all is reported like a cancel.
	if ( files[0] == null)
	{
		callback.selectedFilePaths( null);
		return;
	}
	String[] strFilePaths = new String[files.length];
	for ( int i = 0; i < files.length; ++i)
		strFilePaths[i] = files[i].getAbsolutePath();
	callback.selectedFilePaths( strFilePaths);
}

/*----------------------------------------------------------------
|	setDirectory, setPartialDirectory
|		The folder shown; setPartialDirectory: the folder strName
|		in the Documents folder.
|-----------------------------------------------------------------*/
public void setDirectory( String strDirectory)
{
	fileChooser.setCurrentDirectory( new File( strDirectory));
}
public void setPartialDirectory( String strName)
{
	// The folder strName inside the Documents path given by FileUtility.
	setDirectory( FileUtility.constructDirectory( FileUtility.getDocumentsPath(), strName));
}

} // EOF: class JFileSelector
