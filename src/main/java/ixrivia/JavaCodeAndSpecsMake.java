/*
 * A Swing frame lets the user pick a lab's Java file and then add generated code for the lab's
 * components to it. After a file is chosen, helper objects build the lab's file paths and file
 * copies and list the components still lacking specs. Each table click turns the selected rows
 * into code segments that are written into the lab files. The flow runs from the constructor to
 * openFileSelector, then selectedFilePaths, setupFilesAndInitialize, initializeClasses and
 * fillAllComponentTable, and after that cellClicked, addSpecs and a table refill.
 * strAddedComponents holds what is pending; saveSpecs offers to copy the edited files to the
 * project, and cleanUp calls deleteTempFiles.
 */
package ixrivia;

import bellemex.CreateLabConstructFilePaths;
import bellemex.CreateLabFillUnprocessedComponentTable;
import bellemex.CreateLabWriteSegmentsToFiles;

import fweconlab.JEconLabDialogue;

import fwgeneral.FileUtility;
import fwgeneral.swing.JFileSelector;
import fwgeneral.swing.JFileSelectorInterface;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

import gallenix.CreateLabComponents;

import java.awt.Color;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class JavaCodeAndSpecsMake extends JFrame implements JFileSelectorInterface,  JTableAuxInterface {

	String strVersion = "2025.02.17";
	String strDocumentsPath = FileUtility.getDocumentsPath();
	/**
	 * Both paths come from CreateJavaCodeAndSpecsApp when the frame is constructed, before any
	 * file is chosen.
	 */
	String strStartDirectory = CreateJavaCodeAndSpecsApp.getStartDirectory();
	String strTemplateFolderPath = CreateJavaCodeAndSpecsApp.getTemplateFolderPath();
	/**
	 * setupFilesAndInitialize always sets this to the project folder path.
	 */
	String strChildFolderPath; 
	String strPackageFolderPath;
	String strProjectFolderPath;

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	JTableAux									tableComponentAux;  // Table of specs of specific component types;

	/**
	 * Holds the rows the table currently shows; cellClicked and addSpecs index it by selected
	 * table row, so it must be replaced whenever the table is rebuilt.
	 */
	String[][] strComponentArray;
	String strComponentType;
	
	CreateLabComponents createJavaCodeComponents;
	CreateLabConstructFilePaths filePaths;
	CreateLabCopyFiles copyFiles;
	CreateLabFillUnprocessedComponentTable unprocessedComponents;
	CreateLabConstructSegments createSegments;
	
	private JScrollPane scrollPaneComponents; //table
	
	JScrollPane scrollPaneInstructions; // instructions
	JEconLabDialogue instructions;     // instructions
	
	JButton buttonContinue;      // Continue button when instructions given.

	int iStep;		
	boolean bExistingLab;
	/**
	 * Set true by each setup; fillAllComponentTable clears it once a pass finds rows, so only an
	 * empty first pass shows the "nothing added" prompt.
	 */
	boolean bFirstFillCompPass;
	
	String[] strInstructions;
	String[] strAllComponentTypes; // All components available
	/**
	 * Column 1 holds component names; isMessage searches it for message labels.
	 */
	String[][] strGenericComponentInfo; // returned from unprocessed Specs
	/**
	 * Each added component name is indented and ends in a newline; an empty string means nothing
	 * is waiting to be saved.
	 */
	String strAddedComponents = ""; // Names of components added this run
	JFileSelector fileSelector;
	
	String strLabName;
	String strPackageName;
	String strLabFilePath;
	
	JLabel labelLabName;
	/**
	 * Create the frame and open a file selector for the lab's Java file.
	 */
	public JavaCodeAndSpecsMake
	(boolean bExistingLab
	)
	{
		// The layout is null, so every child is placed by setBounds; the table, instructions and
		// Continue button stay hidden until a file is set up.
		super();
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 700, 508);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		setTitle("Add Java Code and Specs - Version: " + strVersion);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// The save prompt appears only when file helpers exist and names are pending;
				// closing then ends the whole JVM rather than just disposing the frame.
				if ((copyFiles != null) && !(strAddedComponents.equals(""))) {
					saveSpecs();
				}
				cleanUp();
				System.exit(0);
			}
		});
		
		scrollPaneComponents = new JScrollPane();
		scrollPaneComponents.setBounds(15, 53, 668, 114); // Position of component specs
		contentPane.add(scrollPaneComponents);
		
		labelLabName = new JLabel("Lab Name");
		labelLabName.setFont(new Font("Lucida Grande", Font.BOLD, 16));
		labelLabName.setHorizontalAlignment(SwingConstants.CENTER);
		labelLabName.setBounds(15, 11, 608, 30);
		contentPane.add(labelLabName);
		
		strAllComponentTypes = CreateLabUtility.getAllComponentTypes();
		labelLabName.setText("");

		scrollPaneInstructions = new JScrollPane();
		scrollPaneInstructions.setBounds(15, 179, 668, 226); // Position of instructions
		contentPane.add(scrollPaneInstructions);

		instructions = new JEconLabDialogue(scrollPaneInstructions);

		buttonContinue = new JButton("Continue");
		buttonContinue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Continue reruns the whole setup with the path remembered from the file selector.
				setupFilesAndInitialize(strLabFilePath);
			}
		});
		buttonContinue.setBounds(253, 417, 117, 29); // Position near bottom
		contentPane.add(buttonContinue);

		buttonContinue.setVisible(false);
		scrollPaneComponents.setVisible(false);
		scrollPaneInstructions.setVisible(false);

		setVisible(true);
		JWindowUtility.center(this);

		// Initial calls:
		this.bExistingLab = bExistingLab;
		// bExistingLab must be assigned before openFileSelector, which picks the selector mode
		// from it.
		if (!bExistingLab)
			CreateLabInstructions.instructionCheckForProjectAndPackage();
		openFileSelector();
	}
	
	public void selectedFilePaths
	(String [] strFilePaths // set by JFileSelector
	)
	{
		// A null array means the selection was cancelled, so both windows close; otherwise only
		// the first path is used.
		if (strFilePaths != null) {
			setupFilesAndInitialize(strFilePaths[0]);
			strLabFilePath = strFilePaths[0];
			fileSelector.dispose();
		} else {
			fileSelector.dispose();
			this.dispose();
		}

	}
	
	public void cellClicked // JTableAux
	()
	{
		int iSelectedRow = tableComponentAux.getSelectedRow();
		// The clicked row's type is read before the refill replaces strComponentArray; a
		// "JScrollBar" row is processed as "JEconLabScrollBar".
		String strComponentTypeFromTable = strComponentArray[iSelectedRow][0];
		// JScrollBar substitution
		if (strComponentTypeFromTable.equals("JScrollBar"))
			strComponentType = "JEconLabScrollBar";
		else 
			strComponentType = strComponentTypeFromTable;
		// addSpecs returns the names it processed, and the refill then shows whatever rows
		// constructComponentArray still reports.
		strAddedComponents = strAddedComponents + addSpecs(strComponentType);
		fillAllComponentTable();
	}
	
	private void openFileSelector // Select a Java file to add components to.
	() 
	{
		String strMode = ""; // "O" or "S"
		if (bExistingLab) 
			strMode = "O";
		else
			strMode = "S";
		
		// The selector reports back through selectedFilePaths and offers only "java" files.
		fileSelector = new JFileSelector (this, this, strMode,"java");
		fileSelector.setDirectory(strStartDirectory); 
		}

	private void setupFilesAndInitialize
	// Reached after file is selected, newly renamed, or activated by a button 
	(String strCodeFilePath
	)
	{
		// A new lab gets two passes. createNewLab fills files from the template, fromTempToEclipse
		// copies them into the project, and cleanUp removes the working files. bExistingLab then
		// turns true, so the paths and copy helper are rebuilt and initializeClasses reads from
		// the project. An existing lab goes straight to the table.
		setProjectInfo(strCodeFilePath); // sets project paths
		strChildFolderPath = strProjectFolderPath;

		filePaths = 
			new CreateLabConstructFilePaths(strPackageFolderPath ,
													    strProjectFolderPath,
													    strChildFolderPath,
													    strLabName,
													    strTemplateFolderPath);
		copyFiles = new CreateLabCopyFiles(filePaths,strAllComponentTypes,strChildFolderPath);// Process files

		// This local only feeds the label; the field strLabName was already set by setProjectInfo.
		String strLabName = FileUtility.getFileName(strCodeFilePath);
		labelLabName.setText(strLabName + " Application");
		bFirstFillCompPass = true;
		// A new lab ends by showing the copy instructions and the Continue button, which later
		// reruns this method as an existing lab.
		if (!bExistingLab) {
			createNewLab();
			copyFiles.fromTempToEclipse();
			cleanUp();
			bExistingLab = true;
			setProjectInfo(strCodeFilePath); // sets project paths
			strChildFolderPath = strProjectFolderPath;
			filePaths = 
					new CreateLabConstructFilePaths(strPackageFolderPath ,
															    strProjectFolderPath,
															    strChildFolderPath,
															    strLabName,
															    strTemplateFolderPath);

			copyFiles = new CreateLabCopyFiles(filePaths,strAllComponentTypes,strChildFolderPath);// Process files
			strLabName = FileUtility.getFileName(strCodeFilePath);
			labelLabName.setText(strLabName + " Application");
			displayInstructionsAddComponents();
			initializeClasses();
		} else { // existing lab
			displayProcessComponents();
			initializeClasses();
			fillAllComponentTable();
		}
	}
	
	private void displayProcessComponents
	()
	{
		// Continue is hidden here because the table clicks drive the next steps.
		String strInstructionProcessComponents = CreateLabInstructions.instructionProcessComponents();
		instructions.setDialogueText(strInstructionProcessComponents);
		scrollPaneInstructions.setVisible(true);
		buttonContinue.setVisible(false);

	}
	

	private void setProjectInfo
	(String strCodeFilePath
	)
	{
		// For "/home/u/Documents/Eclipse/Proj/src/pkg/Lab.java", the package name is the
		// second-to-last segment, "pkg", and the project folder is the part before "/src/".
		strPackageFolderPath = FileUtility.getFileDirectory(strCodeFilePath);
		strLabName = FileUtility.getFileName(strCodeFilePath);
		strProjectFolderPath = getProjectFolderPath();
		String [] strSplitVec = CreateLabUtility.fileSeparatorSplit(strCodeFilePath);
		strPackageName = strSplitVec[strSplitVec.length-2];
	}
	
	private String getProjectFolderPath // path up to the last "/src/" in the package folder path
	()
	{
		// The scan tries every start index and keeps the last full match of separator, "src",
		// separator. For "/a/Proj/src/pkg" it returns "/a/Proj". It returns "" when no match
		// exists.
		char cSrcName [] = 
				{File.separatorChar,'s','r','c',File.separatorChar};
		
		String strProjectFolderPath = "";
		int i,j;
		char cPackageFolderPath[] = strPackageFolderPath.toCharArray();
		for (i=0;i<cPackageFolderPath.length;i++) {
			for (j=0;j<cSrcName.length;j++) {
				// The bounds test comes first, so a partial match near the end breaks out instead
				// of reading past the array.
				if (i+j >= cPackageFolderPath.length || cPackageFolderPath[i+j] != cSrcName[j]) 
					break; 
			}
			if (j==cSrcName.length)
				strProjectFolderPath = strPackageFolderPath.substring(0,i);
		}
		return strProjectFolderPath;
	}
	
	private void createNewLab
	()
	{
		initializeClasses();
		}

	private void initializeClasses
	()
	{
		// This needs copyFiles and filePaths from setup. unprocessedComponents is used by both
		// table fills, and createSegments is used by addSpecs.
		if (bExistingLab)
			strGenericComponentInfo = copyFiles.fromEclipseToUnedited();
		else if (copyFiles != null)
			strGenericComponentInfo = 
				copyFiles.fromTemplateToUnedited(strLabName,strPackageName);
	
		
		unprocessedComponents =
			new CreateLabFillUnprocessedComponentTable(strAllComponentTypes, // array of component types
						 					 	   filePaths,
						 					 	   strGenericComponentInfo);
		
		createSegments =
			new CreateLabConstructSegments(strLabName, strChildFolderPath);
		}

	
	private void fillAllComponentTable
	()
	{
		String[] strComponentTypes = CreateLabUtility.getAllComponentTypes();
		Vector<String[]> vecAllComponentArray = new Vector<String[]>(0);
		// Rows of every type except "JEconLabSearch" and "JScrollBar" are merged into one list.
		// strComponentArray is overwritten per type inside the loop, so it only matches the table
		// after the branches below.
		for (int i = 0; i < strComponentTypes.length; i++) {
			String strComponentType = strComponentTypes[i];
			if (strComponentType.equals("JEconLabSearch")) continue;
			if (strComponentType.equals("JScrollBar")) continue; // set when adding JScrollBar
			
			 strComponentArray = 
				unprocessedComponents.constructComponentArray(strComponentType);
			for (int j = 0; j < strComponentArray.length; j++)
				vecAllComponentArray.addElement(strComponentArray[j]);
		}
		
		int iNbrOfNewComponents = vecAllComponentArray.size();
		
		// In the option box, reply 1 is the second button, "No", which cleans up and closes; "Yes"
		// shows the instructions again.
		if (iNbrOfNewComponents == 0 && bFirstFillCompPass) { // close because nothing added then saved
			String strMessage  = "You have not\n    added any new components\n or\n"
					+ "    saved " + strLabName + ".java by typing\n    Command-s (Mac) or Ctrl-s (PC).\n\n"
					+ "Do you want to continue?";
			int iReply = JWindowUtility.optionBox("Problem",strMessage, "Yes No", JOptionPane.INFORMATION_MESSAGE);
			if (iReply == 1) { 
				cleanUp();  
				this.dispose();
				return;
			} else {
				displayInstructionsAddComponents();
				return;
			}
		}
		
		bFirstFillCompPass = false;
		
		// Each row is assumed to have three columns: type, name and text, matching the header.
		String[][] strAllComponentArray = new String[iNbrOfNewComponents][3];
		for (int i = 0; i < iNbrOfNewComponents; i++)
			strAllComponentArray[i] = vecAllComponentArray.elementAt(i);
		if (strAllComponentArray.length > 0) {
			tableComponentAux = 
					new JTableAux(this,scrollPaneComponents,strAllComponentArray);
			strComponentArray = strAllComponentArray;
			tableComponentAux.setHeaderNamesString("Type Name Text");
			Font fontHdr = new Font("Dialog",Font.BOLD,12);
			tableComponentAux.setHeaderFont(fontHdr);
			tableComponentAux.setSelectionMode("R");
			tableComponentAux.setSelectionMultiple(true);
			tableComponentAux.setAutoResize(true);
			tableComponentAux.setVisible(true);
			setArrayCellColors(strAllComponentArray);
		} else if (bExistingLab){
			String[][] strBlanks = {{"","",""}}; 
			strComponentArray = strBlanks;
			tableComponentAux = 
					new JTableAux(this,scrollPaneComponents,strBlanks);
			tableComponentAux.setVisible(false);
			tableComponentAux.setAutoResize(true);
			saveSpecs();
			String strMessage = "Do you want to add additional components or exit?";
			int iOption = JWindowUtility.optionBox("Add Components",strMessage,
							   "Add_Components Exit",JOptionPane.INFORMATION_MESSAGE);
			if (iOption == 1)
				cleanUp();
			else
				displayInstructionsAddComponents();
		}
	}
	
	private void displayInstructionsAddComponents
	()
	{
		int iDocumentsPathLength = strDocumentsPath.length();
		// The project folder is expected to start with the documents path followed by "/Eclipse/".
		// With documents "/home/u/Documents" and project "/home/u/Documents/Eclipse/Proj", the
		// name is "Proj".
		String strProjectName = strProjectFolderPath.substring(
				iDocumentsPathLength+"/Eclipse/".length());

		String strInstructionCopyComponents = CreateLabInstructions.instructionCopyComponents(strProjectName, 
							strPackageName,strLabName);
		buttonContinue.setVisible(true);
		instructions.setDialogueText(strInstructionCopyComponents);
		scrollPaneInstructions.setVisible(true);
		}

	private void setArrayCellColors
	(String[][] strAllComponentArray
	)
	{
		// For scroll bar rows, a null column 2 means no value, and a message exists if the
		// matching labEMsg name is found. Column 2 then shows a status: red when both parts are
		// missing, pink when one is missing. Other rows, except combo boxes, with empty text turn
		// red with "Text absent".
		for (int i = 0; i < strAllComponentArray.length; i++) {
			if (strAllComponentArray[i][0].equals("JScrollBar")) {
				boolean bValuePresent = 
						strAllComponentArray[i][2] != null;
				boolean bMessagePresent = isMessage(strAllComponentArray[i][1]);
				String strValueAndMsg = "";
				if (bValuePresent && bMessagePresent) {
					strValueAndMsg = "Both value and message present.";
				} else if (!bValuePresent && !bMessagePresent) {
					strValueAndMsg = "Both value and message absent.";
					tableComponentAux.setArrayColors(Color.red,
							Color.white, i, 2);
				} else if (!bValuePresent) {
					strValueAndMsg = "Value absent.";
					tableComponentAux.setArrayColors(Color.pink,
						Color.white, i, 2);
				} else {
					strValueAndMsg = "Message absent.";
					tableComponentAux.setArrayColors(Color.pink,
						Color.white, i, 2);							
				}
				tableComponentAux.setValueAt(strValueAndMsg, i, 2);						
			} else if (!strAllComponentArray[i][0].equals("JComboBox")
					&& (strAllComponentArray[i][2].equals("")))  {
					tableComponentAux.setArrayColors(Color.red,
					Color.white, i, 2);
				tableComponentAux.setValueAt("Text absent", i, 2);
			}
		}
	}
	
	private void fillComponentTable 
	// called from addSpecs
	(String strComponentType
	)
	{
		// Only this single type is loaded, with "JScrollBar" rows renamed, so strComponentArray
		// and the table hold search rows while addSpecs runs its second pass.
		this.strComponentType = strComponentType;

		strComponentArray =
			unprocessedComponents.constructComponentArray(strComponentType);
		
		// JScrollBar rendering
		for (int i=0; i<strComponentArray.length;i++)
			if (strComponentArray[i][0].equals("JScrollBar"))
				strComponentArray[i][0] = "JEconLabScrollBar";

		if (strComponentArray.length > 0) {
			tableComponentAux = 
					new JTableAux(this,scrollPaneComponents,strComponentArray);
			if (strComponentType.equals("JEconLabSearch"))
				tableComponentAux.setHeaderNamesString("Type Name JLabel");
			else
				tableComponentAux.setHeaderNamesString("Type Name Text");
			tableComponentAux.setSelectionMode("R");
			tableComponentAux.setSelectionMultiple(true);
			tableComponentAux.setAutoResize(true);
			tableComponentAux.setVisible(true);
		} else if ((tableComponentAux != null)){
			String[][] strBlanks = {{"","",""}}; 
			tableComponentAux = 
					new JTableAux(this,scrollPaneComponents,strBlanks);
			tableComponentAux.setAutoResize(true);
		}
	}

	private String addSpecs
	(String strComponentType
	)
	{
		// Each guard returns "" so cellClicked appends nothing.
		if (tableComponentAux == null)
					return "";
		
		if (tableComponentAux.getSelectedRowCount() == 0)
			return "";
		
		if (strComponentArray.length == 0)
			return "";		

		String strAddedComponents = "";
		// the selected rows of the clicked row's type, whose segments are built
		String strClickedType = strComponentArray[tableComponentAux.getSelectedRow()][0];
		int[] iSelectedComponentRows = Arrays.stream(tableComponentAux.getSelectedRows())
				.filter(iRow -> strComponentArray[iRow][0].equals(strClickedType)).toArray();
		String[][] strSelectedComponents =
			new String[iSelectedComponentRows.length][];
		for (int i = 0; i < iSelectedComponentRows.length; i++) {
			strSelectedComponents[i] =
					strComponentArray[iSelectedComponentRows[i]];
			strAddedComponents += "   "+strSelectedComponents[i][1]+"\n";
		}
		// The first pass writes segments for the chosen rows. Scroll bars with a message label
		// then trigger one more pass as "JEconLabSearch", whose third column is the label name,
		// for example "scrollBarRate" becomes "labEMsgRate". That second pass ends because its
		// type is no longer "JEconLabScrollBar".
		while (true) { // in order to rewrite with JEconLabSearch
			String[] strCodeSegments =
					createSegments.constructCodeSegments(strComponentType, strSelectedComponents);
			CreateLabWriteSegmentsToFiles.insertCodeSegments(filePaths, strCodeSegments);
			// each scroll bar with a message label: a search for that label
			String[][] strSearchComponents = Arrays.stream(strSelectedComponents).filter(strRow -> isMessage(strRow[1]))
					.map(strRow -> new String[] { strRow[0], strRow[1], strRow[1].replaceAll("scrollBar", "labEMsg") })
					.toArray(String[][]::new);
			if (strComponentType.equals("JEconLabScrollBar")
					&& strSearchComponents.length > 0) {
				fillComponentTable("JEconLabSearch");
				strComponentType = "JEconLabSearch";
				strSelectedComponents = strSearchComponents;
				continue;
			}
			break;
		}
		// Only names from the first pass are returned, so search rows are not listed in the save
		// prompt.
		return strAddedComponents;
	}
	
	private boolean isMessage
	(String strScrollBarName
	)
	{
		boolean bMessageExists = false;
		// replaceAll treats "scrollBar" as a regex, which here matches only the literal text.
		// Every row is scanned, so duplicate names still give true.
		String strMessageLabelName = strScrollBarName.replaceAll("scrollBar", "labEMsg");
		for (int i = 0; i < strGenericComponentInfo.length; i++) { 
			if (strGenericComponentInfo[i][1].equals(strMessageLabelName)) {
				bMessageExists = true;
			}
		}
		return bMessageExists;
	}

	private void saveSpecs
	()
	{
		 boolean bComponentsProcessedThisRun = !strAddedComponents.equals("");
		if (bComponentsProcessedThisRun) {
			int iOption =
				JWindowUtility.optionBox(this,"Confirmation",
					"The following component" + " specs were added:\n"+
					 strAddedComponents + "Do you want to save the changes?",
					 "Yes No",JOptionPane.ERROR_MESSAGE);
			// Option 0, "Yes", copies the files to the project and clears the pending names. "No"
			// keeps them, so closing the window asks again.
			if (iOption == 0 ) {
				copyFiles.fromTempToEclipse();
				strAddedComponents = "";
			}
		} 	
	}

	private void cleanUp
	() 
	{
		// copyFiles exists only after a file has been set up, so cleanup before that does nothing.
		if (copyFiles != null)
			copyFiles.deleteTempFiles();
	}
}
