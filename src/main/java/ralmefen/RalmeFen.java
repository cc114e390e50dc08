/*
 * Opens a launcher window that lists the available labs and starts the chosen one. main builds the
 * frame on the Swing event thread; the constructor lays out the list, asks
 * EconLabJarInstallerUtility to check whether the jar needs updating, fills the list from
 * strLabInfo and centres the frame. Releasing the mouse over the list calls runLab, which uses the
 * selected row to find the lab's spec file and module name and create that lab's controller.
 */
package ralmefen;

import fweconlab.EconLabJarInstallerUtility;
import fweconlab.FileUtility;

import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class RalmeFen extends JFrame 
{
private static final long serialVersionUID = 1L;
private JPanel contentPane;
String strVersion = "2025.01.27";
JList<String> list;
String strJarDirectory = FileUtility.getDocumentsPath() + "/Eclipse/Development/";

/**
 * One row per lab: display title, spec file name, and the string handed to the lab's controller.
 * Row order must match the index branches in runLab.
 */
static String[][] strLabInfo = { 
	{ "Random Variables: Card Draw Example", 	"LabCardDrawSpecs.txt",		"strCardDrawRandomVblSpecs"},
	{ "Opinion Poll", 							"LabOpinionPollSpecs.txt",	"strOpinionPollSpecs"},
	{ "Samples and Estimates", 					"LabEstimationSpecs.txt",	"strEstimationSpecs"},
	};

/*----------------------------------------------------------------
|	Main
|-----------------------------------------------------------------*/
public static void main(String[] args) 
{
	// Swing components are created on the event dispatch thread, hence invokeLater; a failure is
	// only printed.
	EventQueue.invokeLater(new Runnable() 
	{
		@Override
		public void run() 
		{
			try 
			{
				RalmeFen frame = new RalmeFen();
				frame.setVisible(true);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	});
}

/*----------------------------------------------------------------
|	Constructor
|-----------------------------------------------------------------*/
public RalmeFen() 
{
	// Closing this launcher ends the whole program, including any lab windows it opened.
	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	setBounds(100, 100, 450, 300);
	contentPane = new JPanel();
	contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
	// Absolute layout, so the list is placed with setBounds.
	contentPane.setLayout(null);
	setContentPane(contentPane);

	setTitle("Offer and Demand Curves - " + strVersion);
	// Lab List
	list = new JList<String>();
	// Each release runs the lab again, so clicking the same row a second time opens another lab
	// window.
	list.addMouseListener( new MouseAdapter() 
		{
			@Override
		   	public void mouseReleased( MouseEvent arg0) 
		   	{
				runLab();
		   	}
		});
	list.setBounds(74, 62, 282, 147);
	contentPane.add(list);
	
	// Check to see if jar needs updating
	EconLabJarInstallerUtility jarUtility = new EconLabJarInstallerUtility( this);
	// The update check runs before the list is filled and before main makes the frame visible.
	jarUtility.checkForUpdate( this);
	
	displayData();
	
	// Display frame in center of screen
	JWindowUtility.center( this);
}

/*----------------------------------------------------------------
|	displayData
|-----------------------------------------------------------------*/
private void displayData()
{
	// List rows follow strLabInfo order, so a list index is also a strLabInfo row index.
	String[] strListOfLabs = new String[ strLabInfo.length];
	for ( int i = 0; i < strListOfLabs.length; ++i)
		strListOfLabs[i] = strLabInfo[i][0];
	list.setListData( strListOfLabs);
}

/*----------------------------------------------------------------
|	runLab
|-----------------------------------------------------------------*/
private void runLab()
{
	int iLab = list.getSelectedIndex();
	if ( iLab < 0)	// no lab selected, e.g. deselected by a control-click
		return;
	String strLabTitle = strLabInfo[iLab][0]; 
	String strSpecsFileNameExt = strLabInfo[iLab][1]; 
	// The third column reaches each lab controller as its specs string argument.
	String strModuleName = strLabInfo[iLab][2];
	// Dispatch to the correct project
	if ( iLab == 0)
		runCardDraw( strLabTitle, strSpecsFileNameExt, strModuleName);
	else if ( iLab == 1)
		runOpinionPoll(strLabTitle, strSpecsFileNameExt, strModuleName);
	else if ( iLab == 2)
		runEstimation(strLabTitle, strSpecsFileNameExt, strModuleName);
}

/*----------------------------------------------------------------
|	runCardDraw
|-----------------------------------------------------------------*/
private void runCardDraw( String strLabTitle, String strSpecsFileNameExt, String strModuleName)
{
	// Spec files are looked up in the working directory the program was started from.
	String strSpecsDirectory = System.getProperty("user.dir");
	String strSpecsFilePath = FileUtility.constructFilePath( strSpecsDirectory, strSpecsFileNameExt);
	// The new controller is not stored; the launcher keeps no reference to the lab.
	new LabCardDrawController( strLabTitle, strSpecsFilePath, strModuleName);
}

/*----------------------------------------------------------------
|	runOpinionPoll
|-----------------------------------------------------------------*/
private void runOpinionPoll( String strLabTitle, String strSpecsFileNameExt, String strModuleName)
{
// Shows the lab's title, spec file and module name in a message before opening it.
JWindowUtility.reportMessage( "Option", strLabTitle + "\n" + strSpecsFileNameExt + "\n" + strModuleName);	

	String strSpecsDirectory = System.getProperty("user.dir");
	String strSpecsFilePath = FileUtility.constructFilePath( strSpecsDirectory, strSpecsFileNameExt);
	new LabOpinionPollController( strLabTitle, strSpecsFilePath, strModuleName);
}

/*----------------------------------------------------------------
|	runEstimation
|-----------------------------------------------------------------*/
private void runEstimation( String strLabTitle, String strSpecsFileNameExt, String strModuleName)
{
	String strSpecsDirectory = System.getProperty("user.dir");
	String strSpecsFilePath = FileUtility.constructFilePath( strSpecsDirectory, strSpecsFileNameExt);
	// Same path lookup as the other labs, in the working directory.
	new LabEstimationController( strLabTitle, strSpecsFilePath, strModuleName);
}

} // EOF: class RalmeFen
