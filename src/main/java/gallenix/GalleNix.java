/*
 * Swing window that takes a lab source file chosen by the user, lists the components found in it,
 * and writes generated code for the rows the user picks back into the lab's files. A chosen file
 * goes to setupFilesAndInitialize, which derives the package, project and lab names from the path
 * and builds the file-path and copy helpers. A new lab is first made from the template and copied
 * into the workspace, and the user is then told to add components and press Continue. Clicking
 * table rows builds code segments for the selected rows of one type, inserts them, and rebuilds
 * the table. Names of inserted components accumulate in strAddedComponents until the user confirms
 * a save, which copies the temporary files into the workspace; Save, Close, Exit and the window's
 * close button all offer that save.
 */
package gallenix;

import fweconlab.JEconLabDialogue;

import fwgeneral.FileUtility;
import fwgeneral.swing.JFileSelector;
import fwgeneral.swing.JFileSelectorInterface;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class GalleNix extends JFrame implements JFileSelectorInterface, JTableAuxInterface  {
	// History Information
	String strVersion = "2025.01.07";

	// Define constants
	String strDocumentsPath = FileUtility.getDocumentsPath();

    /**
     * Folder the file selector opens in, below the user's documents folder.
     */
    String strStartDirectory = FileUtility.constructDirectory(strDocumentsPath, 
    		"/Eclipse/DevGalleNix/src/devcreatelabapp/");
    
	/**
	 * Template root passed to CreateLabConstructFilePaths; a new lab's unedited files come from it
	 * through fromTemplateToUnedited.
	 */
	String strTemplateFolderPath = 
		FileUtility.constructDirectory(strDocumentsPath, "Eclipse/Development");	
	
	// File paths
	String strChildFolderPath;
	String strPackageFolderPath;
	String strProjectFolderPath;
	
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	
	// Define fields
	JTableAux tableComponentAux;
	/**
	 * Rows currently shown in the table, indexed the same way as the table rows so cellClicked and
	 * addSpecs can map a selected row back to its type and name.
	 */
	String[][] strComponentArray;
	String strComponentType;
	CreateLabConstructFilePaths filePaths;
	CreateLabCopyFiles copyFiles;
	CreateLabFillUnprocessedComponentTable unprocessedComponents;
	CreateLabConstructSegments createSegments;
	private JScrollPane scrollPaneComponents;
	JScrollPane scrollPaneInstructions;
	JEconLabDialogue instructions;
	JButton buttonContinue; 
	
	// Define flags
	int iStep;
	/**
	 * Chooses the source in initializeClasses (workspace copy or template) and the branch taken in
	 * setupFilesAndInitialize.
	 */
	boolean bExistingLab;
	/**
	 * True only until the first fillAllComponentTable after a setup, so the "nothing added"
	 * warning can only appear on that first pass.
	 */
	boolean bFirstFillCompPass;
	
	// Miscellaneous
	String[] strInstructions;
	String[] strAllComponentTypes;
	String[][] strGenericComponentInfo;
	/**
	 * Holds one "   name" line per inserted component; non-empty means there are changes not yet
	 * saved, and it is cleared only when the user confirms a save.
	 */
	String strAddedComponents = "";
	
	JFileSelector fileSelector;
	
	/**
	 * strLabFilePath keeps the chosen file so the Continue button can rerun the setup on it.
	 */
	String 	strLabName, strPackageName,	strLabFilePath; 
	
	JLabel labelLabName;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					GalleNix frame = new GalleNix();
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
	public GalleNix() {
		// Closing is left to the window listener below, so the save prompt and the removal of
		// temporary files run before the exit.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 700, 508);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, every component below is placed by absolute setBounds inside the 700
		// by 508 frame.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		setTitle("CreateLab - Version: " + strVersion);		
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// copyFiles stays null until a file has been chosen, and then there is nothing to
				// save or delete.
				if (copyFiles != null) {
					if (!strAddedComponents.equals("")){
						saveSpecs();
					}
					copyFiles.deleteTempFiles();
				}
				System.exit(0);
			}
		});
		
		
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		
		JMenu menuFile = new JMenu("File");
		menuBar.add(menuFile);
		
		JMenuItem menuItemNew = new JMenuItem("New");
		menuItemNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The project and package instruction is shown before the selector opens, and only
				// for a new lab.
				CreateLabInstructions.instructionCheckForProjectAndPackage();
				
				bExistingLab = false;
					
				openFileSelector();

			}
		});
		menuFile.add(menuItemNew);
		
		JMenuItem menuItemOpen = new JMenuItem("Open");
		menuItemOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bExistingLab = true;
				openFileSelector();
			}
		});
		menuFile.add(menuItemOpen);
		
		JMenuItem menuItemSave = new JMenuItem("Save");
		menuItemSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveSpecs();
			}
		});
		menuFile.add(menuItemSave);
		
		JMenuItem menuItemClose = new JMenuItem("Close");
		menuItemClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeSpecs();
			}
		});
		menuFile.add(menuItemClose);
		
		JMenuItem menuItemExit = new JMenuItem("Exit");
		menuItemExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exitSpecs();
			}
		});
		menuFile.add(menuItemExit);
		
		JMenu menuHelp = new JMenu("Help");
		menuBar.add(menuHelp);
		
		JMenuItem menuItemPrefixes = new JMenuItem("Prefixes");
		menuItemPrefixes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				helpPrefixes();
			}
		});
		menuHelp.add(menuItemPrefixes);
		
		JMenuItem menuItemSpecs = new JMenuItem("Specs");
		menuItemSpecs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				helpSpecs();
			}
		});
		menuHelp.add(menuItemSpecs);
	
		scrollPaneComponents = new JScrollPane();
		scrollPaneComponents.setBounds(15, 53, 668, 114);
		contentPane.add(scrollPaneComponents);
		
		labelLabName = new JLabel("Lab Name");
		labelLabName.setFont(new Font("Lucida Grande", Font.BOLD, 16));
		labelLabName.setHorizontalAlignment(SwingConstants.CENTER);
		labelLabName.setBounds(15, 11, 608, 30);
		contentPane.add(labelLabName);
		
		strAllComponentTypes = CreateLabUtility.getAllComponentTypes();
		
		labelLabName.setText("");
		
		scrollPaneInstructions = new JScrollPane();
		scrollPaneInstructions.setBounds(15, 179, 668, 226);
		contentPane.add(scrollPaneInstructions);
		
		instructions = new JEconLabDialogue(scrollPaneInstructions);	

		buttonContinue = new JButton("Continue");
		// After a new lab is set up, bExistingLab is already true, so this rerun takes the
		// existing-lab branch: it reads the user's edited file and fills the component table.
		buttonContinue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				setupFilesAndInitialize(strLabFilePath);
			}
		});
		buttonContinue.setBounds(253, 417, 117, 29);
		contentPane.add(buttonContinue);
		// These stay hidden until a lab file has been chosen.
		buttonContinue.setVisible(false);
		scrollPaneComponents.setVisible(false);
		scrollPaneInstructions.setVisible(false);

		JWindowUtility.center(this);

	}
	
	/**
	 * Sets up the lab from the chosen file and closes the file selector.
	 */
	public void selectedFilePaths(String strFilePaths[]) {
		// A null array means no file was picked; the selector is disposed either way.
		if (strFilePaths != null) {
			// Only the first path is used. Setup reads the path from its parameter, so it does not
			// need strLabFilePath to be set first.
			setupFilesAndInitialize(strFilePaths[0]);
			strLabFilePath = strFilePaths[0];
		}

		fileSelector.dispose();
	}
	
	public void cellClicked() {
		// Get the row that was double-clicked.
		int iSelectedRow = tableComponentAux.getSelectedRow();

		// Select the array associated with the row that was double-clicked.
		String strComponentTypeFromTable = strComponentArray[iSelectedRow][0];

		// The table lists scroll bars as JScrollBar, but code is generated under the
		// JEconLabScrollBar type.
		if (strComponentTypeFromTable.equals("JScrollBar")) {
			strComponentType = "JEconLabScrollBar";
		} else {
			strComponentType = strComponentTypeFromTable;
		}

		// addSpecs returns an empty string when nothing was inserted, so the unsaved-changes text
		// only grows when code was actually written.
		strAddedComponents += addSpecs(strComponentType);
		
		// Rebuilding the table also resets strComponentArray, which addSpecs may have switched to
		// search rows.
		fillAllComponentTable();

	}

	private void openFileSelector() {
		String strMode = "";
		// "O" opens an existing file and "S" names a new one; the selector is limited to the
		// "java" extension.
		if (bExistingLab) {
			strMode = "O";
		} else {
			strMode = "S";
		}
		
		fileSelector = new JFileSelector(this, this, strMode, "java");
		fileSelector.setDirectory(strStartDirectory);		
	}

	private void setupFilesAndInitialize(String strCodeFilePath) {
		setProjectInfo(strCodeFilePath);
		
		// The child folder is always the project folder here.
		strChildFolderPath = strProjectFolderPath;
		
		
		// Create Lab filePaths and copyFiles. 
		filePaths = new CreateLabConstructFilePaths(strPackageFolderPath, 
				strProjectFolderPath, strChildFolderPath, strLabName, strTemplateFolderPath);
		copyFiles = 
			new CreateLabCopyFiles(filePaths, strAllComponentTypes, strChildFolderPath);


		// Same value that setProjectInfo just stored in the field; this local is only used for the
		// title label.
		String strLabName = FileUtility.getFileName(strCodeFilePath);
		
		labelLabName.setText(strLabName + " Application");
		
		// Make sure user realizes they need to process components.
		bFirstFillCompPass = true;
		
		// A new lab is built from the template, copied into the workspace, and the temporary files
		// are deleted before the workspace copy is read again.
		if (!bExistingLab) {
			createNewLab();
			copyFiles.fromTempToEclipse();
			cleanUp();
			// After this flip, initializeClasses loads the component info from the workspace copy
			// instead of the template, and the Continue button takes the else branch below.
			bExistingLab = true;
			setProjectInfo(strCodeFilePath);
			
			strChildFolderPath = strProjectFolderPath;
			
			// Create Lab filePaths and copyFiles. 
			filePaths = new CreateLabConstructFilePaths(strPackageFolderPath, 
					strProjectFolderPath, strChildFolderPath, strLabName, strTemplateFolderPath);
			copyFiles = 
				new CreateLabCopyFiles(filePaths, strAllComponentTypes, strChildFolderPath);

			strLabName = FileUtility.getFileName(strCodeFilePath);			
			labelLabName.setText(strLabName + " Application");

			displayInstructionsAddComponents();
			
			initializeClasses();
		} else {
			// An existing lab goes straight to processing: instructions, then the table of
			// components found in the file.
			displayProcessComponents();
			
			initializeClasses();
			fillAllComponentTable();
		} 			
	}
	
	private void helpPrefixes() {
		String strHelpMessagePrefixes = 
				"JLabel: " + "labelXXXX" + "\n" +
				"JLabel: " +  "labelGraphXXXX" + "\n" +
				"JButton: " +  "buttonXXXX" + "\n" +
				"JCheckBox: " +  "checkBoxXXXX" + "\n" +
				"JRadioButton: " +  "radioButtonXXXX" + "\n" +
				"JComboBoxl: " +  "comboBoxXXXX" + "\n" +
				"JScrollBar: " +  "scrollBarXXXX" + "\n" +
				"    JLabel: " +  "labEValXXXX" + "\n" +
				"    JLabel: " +  "labEMsgXXXX" + "\n" +		
				"        The scrollbar XXXX's must be in sync" + "\n\n" + 
				"To change the suffix of a component you must" + "\n" + 
				"do so in both the java and txt files.";
		
		JWindowUtility.reportMessage("Prefix Notation", strHelpMessagePrefixes);
	}
	
	private void helpSpecs() {
		// Scroll bars take one letter code; the other components take three characters x, y and z,
		// each T, F or -.
		String strHelpMessageSpecs = 
				"JScrollBar" 
							+ "\n" + "   " + "B: " + "Both scrollbar and label visible" 
							+ "\n" + "   " + "S: " + "Scrollbar only visible"
							+ "\n" + "   " + "L: " + "Label only visible"
							+ "\n" + "   " + "N: " + "Neither visible"
							+ "\n" + "   " + "-: " + "No change from previous problem"
				+ "\n" + "Other components: xyz"
							+ "\n" + "   " + "x: " + "Visible (TF-)"
							+ "\n" + "   " + "y: " + "Enable (TF-)"
							+ "\n" + "   " + "z: " + "Set (TF-)"
							+ "\n" + "   " + "-: " + "No change from previous problem";
		
		JWindowUtility.reportMessage("Specs Notation", strHelpMessageSpecs);
	}
	
	private void displayProcessComponents() {
		String strInstructionProcessComponents = 
			CreateLabInstructions.instructionProcessComponents();

		instructions.setDialogueText(strInstructionProcessComponents);
		scrollPaneInstructions.setVisible(true);	
		buttonContinue.setVisible(false);
	}
	
	private void setProjectInfo(String strCodeFilePath){
		// For example, ".../src/mylab/MyLab.java" gives the lab name MyLab and, from the
		// second-to-last path element, the package name mylab; the path needs at least two
		// elements.
		strPackageFolderPath = 
			FileUtility.getFileDirectory(strCodeFilePath);
		strLabName = FileUtility.getFileName(strCodeFilePath);
		// Needs strPackageFolderPath, so it must follow the line above.
		strProjectFolderPath = getProjectFolderPath();

		String[] strSplitVec = 
			CreateLabUtility.fileSeparatorSplit(strCodeFilePath);
		strPackageName = strSplitVec[strSplitVec.length - 2];
		
	}
	
	/** The package folder is src/package_name. The project folder is everything
	 * before (up to but excluding) /src/.
	 */
	private String getProjectFolderPath() {
	    // The pattern is separator, "src", separator, using the platform's separator character.
	    char[] cSrcName =
	      {
	        File.separatorChar,
	        's',
	        'r',
	        'c',
	        File.separatorChar };
	    
	    String strProjectFolderPath = "";

	    char[] cPackageFolderPath = strPackageFolderPath.toCharArray();
	    // Each position i is tried as the start of the pattern, and j counts how many of its
	    // characters match. For example, "/a/Proj/src/pkg" matches at i = 7 and gives "/a/Proj".
	    for (int i = 0; i < cPackageFolderPath.length; i++){
	    	int j = 0;
	    	while (true){
	    		if (j >= cSrcName.length){
	        		// Only the inner loop is left here, so a later match overwrites an earlier
	        		// one. "/a/src/b/src/pkg" therefore gives "/a/src/b", the part before the last
	        		// occurrence.
	        		strProjectFolderPath = strPackageFolderPath.substring(0, i);
	        		break;
	    		} else {
	    			if (i + j >= cPackageFolderPath.length || cPackageFolderPath[i + j] != cSrcName[j]){
	    				break;
	    			} else {
	    				j++;
	    			}
	    		}
	    	}
	    }
	    
	    // Returns an empty string when the pattern does not occur.
	    return strProjectFolderPath;
	}

	private void createNewLab() {
		initializeClasses();
	}

	private void initializeClasses() {
		// When copyFiles is null, both branches are skipped and strGenericComponentInfo keeps its
		// previous value.
		if (bExistingLab && copyFiles != null) {
			strGenericComponentInfo = copyFiles.fromEclipseToUnedited();
		} else if (copyFiles != null) {
			strGenericComponentInfo = copyFiles.fromTemplateToUnedited(strLabName, strPackageName);
		}
		unprocessedComponents = 
			new CreateLabFillUnprocessedComponentTable(
					strAllComponentTypes, filePaths, strGenericComponentInfo);
		createSegments = new CreateLabConstructSegments(strLabName, strChildFolderPath);
	}
	
	private void fillAllComponentTable() {
		// Get the list of component types
		String[] strComponentTypes = CreateLabUtility.getAllComponentTypes();
		
		// Construct the array of components	
		Vector<String[]> vecAllComponentArray = new Vector<String[]>(0);
		// Get all components in the lab.
		for (int i = 0; i < strComponentTypes.length; i++){
			// These two types are not listed here; search rows are only produced by addSpecs, from
			// scroll bars that have a message label.
			String strComponentType = strComponentTypes[i];
			if (strComponentType.equals("JEconLabSearch") || 
					strComponentType.equals("JScrollBar")){
				continue;
			} else {
				// The field is used as scratch space here and is replaced below once the full
				// table is built.
				strComponentArray = unprocessedComponents.constructComponentArray(strComponentType);
				
				for (int j = 0; j < strComponentArray.length; j++){
					vecAllComponentArray.addElement(strComponentArray[j]);
				}
			}
		}
		
		int iNbrOfNewComponents = vecAllComponentArray.size();
		// The warning appears only on the first pass after a setup and only when no rows were
		// found.
		if (iNbrOfNewComponents == 0 && bFirstFillCompPass){
			String strMessage = "You have not" 
				+ "\n" + "    " + "added any new components" 
				+ "\n" + " or" 
				+ "\n" + "    " + "saved " + strLabName + ".java by typing"
				+ "\n" + "    " + "Command-s (Mac) or Ctrl-s (PC)."
				+ "\n\n" + "Do you want to continue?";
			
			int iReply = JWindowUtility.optionBox("Problem", strMessage, "Yes No", JOptionPane.INFORMATION_MESSAGE);
			// A reply of 1 deletes the temporary files and exits. Any other reply shows the
			// add-components instructions again and leaves the flag true, so the next pass can
			// warn again.
			if (iReply != 1){
				displayInstructionsAddComponents();
				return;
			} else {
				cleanUp();
				System.exit(0);
			}		
		}
		bFirstFillCompPass = false;
		
		// Each slot is then given the row array from the vector, so the allocated inner arrays are
		// replaced.
		String[][] strAllComponentArray = new String[iNbrOfNewComponents][3];
		for (int i = 0; i < iNbrOfNewComponents; i++){
			strAllComponentArray[i] = vecAllComponentArray.elementAt(i);
		}
	
		if (strAllComponentArray.length > 0){
			// Create the class and display its information.
			tableComponentAux = 
				new JTableAux(this, scrollPaneComponents, strAllComponentArray);
			// Keeps strComponentArray in step with the table rows for cellClicked.
			strComponentArray = strAllComponentArray;
			
			tableComponentAux.setHeaderNamesString("Type Name Text");
			
			Font font = new Font("Dialog", Font.BOLD, 12);
			tableComponentAux.setHeaderFont(font);
			tableComponentAux.setSelectionMode("R");
			tableComponentAux.setSelectionMultiple(true);
			tableComponentAux.setAutoResize(true);
			tableComponentAux.setVisible(true);
			
			setArrayCellColors(strAllComponentArray);
			
		} else if (bExistingLab){
			String[][] strBlanks = 
				{{ "", "", ""}};
			strComponentArray = strBlanks;
			// Create the class and display its information.
			tableComponentAux = 
				new JTableAux(this, scrollPaneComponents, strBlanks);
			tableComponentAux.setVisible(false);
			tableComponentAux.setAutoResize(true);
			
			saveSpecs();
			
			String strMessage = "Do you want to add additional components or exit?";	
			int iOption = JWindowUtility.optionBox("Add Components", strMessage, "Add_Components Exit", JOptionPane.INFORMATION_MESSAGE);
			
			// Option 1 deletes the temporary files, shows the next steps and exits; any other
			// option shows the add-components instructions again.
			if (iOption == 1){
				cleanUp();
				displayNextSteps();
				System.exit(0);
			} else {	
				displayInstructionsAddComponents();
			}	
		}
	}
	
	private void displayNextSteps() {
		String strNextSteps = 
			"1. Run " + strLabName + " (to create a launch configuration)" + "\n" + 
			"2. Create " + strLabName + " jar and xml files" + "\n" + 
			"3. Run " + "CreateJarInstallerApp" + "\n";
		JWindowUtility.reportMessage("Next Steps", strNextSteps);
	}
	
	private void displayInstructionsAddComponents(){		
		// The project name is the part after the documents path and "/Eclipse/". For example,
		// "/Users/u/Documents/Eclipse/MyProj" gives MyProj, which requires the project path to
		// start with that prefix.
		int iDocumentsPathLength = strDocumentsPath.length();	
		String strProjectName = 
			strProjectFolderPath.substring(iDocumentsPathLength + "/Eclipse/".length());	
		
		String strInstructionCopyComponents = 
			CreateLabInstructions.instructionCopyComponents(strProjectName, strPackageName, strLabName);
		
		buttonContinue.setVisible(true);
		instructions.setDialogueText(strInstructionCopyComponents);
		scrollPaneInstructions.setVisible(true);	
	}
	
	private void setArrayCellColors(String[][] strAllComponentArray){
		// Set text colors in table. 
		for (int i = 0; i < strAllComponentArray.length; i++){
			// For scroll bar rows, column 2 is overwritten with a status: red when both the value
			// and the message label are missing, pink when only one is.
			if (strAllComponentArray[i][0].equals("JScrollBar")){
				boolean bValuePresent = strAllComponentArray[i][2] != null;
				boolean bMessagePresent = isMessage(strAllComponentArray[i][1]);
				String strValueAndMsg = "";

				if (bValuePresent && bMessagePresent){
					strValueAndMsg = "Both value and message present.";
				} else if (!bValuePresent && !bMessagePresent){
					strValueAndMsg = "Both value and message absent.";
					tableComponentAux.setArrayColors(Color.red, Color.white, i, 2);
				} else if (!bValuePresent) {
					strValueAndMsg = "Value absent.";
					tableComponentAux.setArrayColors(Color.pink, Color.white, i, 2);
				} else {
					strValueAndMsg = "Message absent.";
					tableComponentAux.setArrayColors(Color.pink, Color.white, i, 2);
				}	
				tableComponentAux.setValueAt(strValueAndMsg, i, 2);	
			} else if (
					!strAllComponentArray[i][0].equals("JComboBox")	
					 && strAllComponentArray[i][2].equals("")) {
				tableComponentAux.setArrayColors(Color.red, Color.white, i, 2);
				tableComponentAux.setValueAt("Text absent", i, 2);
			}

		}
	}
	
	/**
	 * Builds the table for one component type, setting strComponentType and strComponentArray to
	 * that type's rows; in this file it is called only for the search rows in addSpecs.
	 */
	private void fillComponentTable(String strComponentType){
		this.strComponentType = strComponentType;
		strComponentArray = 
			unprocessedComponents.constructComponentArray(strComponentType);
		
		// Display all scroll bars but add JEconLabScrollBar program code.
		for (int i = 0; i < strComponentArray.length; i++){
			// Renames the type in place, so the rows passed on for code generation carry
			// JEconLabScrollBar.
			if (strComponentArray[i][0].equals("JScrollBar")){
				strComponentArray[i][0] = "JEconLabScrollBar";
			}
		}
		
		if (strComponentArray.length > 0){
			// Create the class and display its information.
			tableComponentAux = 
				new JTableAux(this, scrollPaneComponents, strComponentArray);
			
			if (strComponentType.equals("JEconLabSearch")){
				tableComponentAux.setHeaderNamesString("Type Name JLabel");
			} else {
				tableComponentAux.setHeaderNamesString("Type Name Text");
			}
			tableComponentAux.setSelectionMode("R");
			tableComponentAux.setSelectionMultiple(true);
			tableComponentAux.setAutoResize(true);
			tableComponentAux.setVisible(true);
			
		} else if (tableComponentAux != null){
			String[][] strBlanks = 
				{{ "", "", ""}};
			// Create the class and display its information.
			tableComponentAux = 
				new JTableAux(this, scrollPaneComponents, strBlanks);
			
			tableComponentAux.setAutoResize(true);
		}
	}
	
	/**
	 * Writes code for the selected rows of one type and returns their names, one "   name" line
	 * each. It returns an empty string when there is no table, no selection or no rows.
	 */
	private String addSpecs(String strComponentType){
		if (tableComponentAux == null){
			return "";
		}
		
		if (tableComponentAux.getSelectedRowCount() == 0){
			return "";
		}		
		if (strComponentArray.length == 0){
			return "";
		}
		
		String strAddedComponents = "";
		
		// Get the component types that correspond to the selected rows from the table.
		// Only those of the clicked row's type, for which the code is built.
		String strClickedType = strComponentArray[tableComponentAux.getSelectedRow()][0];
		int[] iSelectedComponentRows = Arrays.stream(tableComponentAux.getSelectedRows())
			.filter(iRow -> strComponentArray[iRow][0].equals(strClickedType)).toArray();
		// Extract the array pertaining to the selected row. The first [] looks at the
		// row array and the second looks at the individual information in the array.
		String[][] strSelectedComponents = new String [iSelectedComponentRows.length][];	
		for (int i = 0; i < iSelectedComponentRows.length; i++){
			// Fill in strSelectedComponents
			strSelectedComponents[i] = strComponentArray[iSelectedComponentRows[i]];

			strAddedComponents += "   " + strSelectedComponents[i][1]+ "\n";
		}
		
	    String[] strCodeSegments = 
	    	createSegments.constructCodeSegments(strComponentType, strSelectedComponents);

	    CreateLabWriteSegmentsToFiles.insertCodeSegments(filePaths, strCodeSegments);
		
		String[][] strSearchComponents;
		// Each scroll bar with a message label also gets the search code for that label.
		if (strComponentType.equals("JEconLabScrollBar")) {
			// For example, the row "scrollBarRate" becomes the search row [type, "scrollBarRate",
			// "labEMsgRate"] when a label named labEMsgRate exists.
			strSearchComponents = Arrays.stream(strSelectedComponents).filter(strRow -> isMessage(strRow[1]))
					.map(strRow -> new String[] { strRow[0], strRow[1], strRow[1].replaceAll("scrollBar", "labEMsg") })
					.toArray(String[][]::new);
			if (strSearchComponents.length > 0) {
				// This replaces the table and strComponentArray with the search rows; cellClicked
				// rebuilds the full table after this method returns.
				fillComponentTable("JEconLabSearch");
				strComponentType = "JEconLabSearch";
				strSelectedComponents = strSearchComponents;

				strCodeSegments = 
					createSegments.constructCodeSegments(strComponentType, strSelectedComponents);

				CreateLabWriteSegmentsToFiles.insertCodeSegments(filePaths, strCodeSegments);
			}
		}
		
		// Only the names of the primary selection are reported; the added search code is not
		// listed.
		return strAddedComponents;
	}
	
	private boolean isMessage(String strScrollBarName){
	  	String strMessageLabelName, strGenericCompName;
	  	boolean bMessageExists = false;

		// For example, "scrollBarRate" becomes "labEMsgRate". replaceAll replaces every
		// occurrence, and "scrollBar" contains no regex special characters.
		strMessageLabelName = strScrollBarName.replaceAll("scrollBar", "labEMsg");
		// Needs strGenericComponentInfo, which is set by initializeClasses; column 1 holds the
		// component names.
		for (int i = 0; i < strGenericComponentInfo.length; i++){
			strGenericCompName = strGenericComponentInfo[i][1];
			if (strGenericCompName.equals(strMessageLabelName)){
				bMessageExists = true;
			}
		}
		
		return bMessageExists;
	}
	
	private void closeSpecs(){
		// The save prompt runs before the temporary files are deleted by cleanUp below.
		saveSpecs();
		
		instructions.setDialogueText("");
		
		initializeClasses();
		cleanUp();	
					
		// A hidden one-row table of null cells replaces the old table.
		String[][] strBlanks = new String[1][3];
		// Create the class and display its information.
		tableComponentAux = 
				new JTableAux(this, scrollPaneComponents, strBlanks);
		tableComponentAux.setVisible(false);
		
		labelLabName.setText("");
		
		scrollPaneInstructions.setVisible(false);

	}

	private void saveSpecs() {
		// Nothing has been added since the last confirmed save when the text is empty, so no
		// prompt is shown.
		boolean bComponentsProcessedThisRun = !strAddedComponents.equals("");
	
		if (bComponentsProcessedThisRun){
			String strMessage = 
				"The following component specs were added:" + "\n" + strAddedComponents
				+ "Do you want to save the changes?";	
			int iOption = 
				JWindowUtility.optionBox(this, "Confirmation", strMessage, "Yes No", JOptionPane.ERROR_MESSAGE);
			// If the user declines, strAddedComponents is kept, so a later Save, Close, Exit or
			// window close asks again.
			if (iOption == JOptionPane.YES_OPTION){
				copyFiles.fromTempToEclipse();
				strAddedComponents = "";
			}		
		}
	}

	private void cleanUp() {
		// Safe to call before any file has been chosen, since nothing is deleted while copyFiles
		// is null.
		if (copyFiles != null) {
			copyFiles.deleteTempFiles();
		}
	}

	private void exitSpecs() {
		// The save prompt comes first, then the temporary files are deleted, then the program
		// exits.
		saveSpecs();
		cleanUp();
		System.exit(0);
	}
}
