/*
 * A Swing wizard that lets the user pick a lab's Java file, prepares working copies of its files
 * through CreateLabCopyFiles, and lists components not yet processed so that chosen rows get code
 * segments inserted. The file selector callback hands the path to setupFilesAndInitialize. For a
 * new lab, that method builds the lab from the template, calls fromTempToEclipse, then reloads
 * everything as an existing lab. The Continue button and table clicks drive the later passes.
 * tableComponentAux and strComponentArray are shared state that must stay row-aligned.
 * strAddedComponents holds unsaved work that Save, Close, Exit and window closing check before the
 * temp files are deleted.
 */
package bellemex;

import fweconlab.JEconLabDialogue;

import fwgeneral.FileUtility;
import fwgeneral.swing.JFileSelector;
import fwgeneral.swing.JFileSelectorInterface;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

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
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Frame that acts both as the file selector's callback (selectedFilePaths) and the table's click
 * callback (cellClicked).
 */
@SuppressWarnings("serial")
public class CreateServerJar extends JFrame implements JFileSelectorInterface, JTableAuxInterface {

	String strVersion = "2025.02.13";
	String strDocumentsPath = FileUtility.getDocumentsPath();

	/**
	 * Directory the file selector opens in, fetched once when the frame is built.
	 */
	String strStartDirectory = IxriVia.getStartDirectory();
	String strTemplateFolderPath = IxriVia.getTemplateFolderPath();
	/**
	 * Set equal to strProjectFolderPath on every setup pass.
	 */
	String strChildFolderPath;
	String strPackageFolderPath;
	String strProjectFolderPath;

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;

	/**
	 * Rows shown in the table; strComponentArray must be replaced whenever tableComponentAux is,
	 * because clicks index it by table row.
	 */
	JTableAux tableComponentAux;
	String[][] strComponentArray;
	String strComponentType;

	CreateServerComponents createServerComponents;
	CreateLabConstructFilePaths filePaths;
	CreateLabCopyFiles copyFiles;
	CreateLabFillUnprocessedComponentTable unprocessedComponents;
	CreateLabConstructSegments createSegments;

	// GUI
	private JScrollPane scrollPaneComponents;
	JScrollPane scrollPaneInstructions;
	JEconLabDialogue instructions;
	JButton buttonContinue;

	int iStep;
	/**
	 * False at construction, so the first selected file is treated as a new lab; set true once the
	 * template copy has been written.
	 */
	boolean bExistingLab;
	/**
	 * True only for the first table fill after a setup pass, so the "no new components" warning is
	 * shown at most once per pass.
	 */
	boolean bFirstFillCompPass;

	String[] strInstructions;
	String[] strAllComponentTypes;
	/**
	 * Component info loaded in initializeClasses; column 1 holds component names, which isMessage
	 * searches.
	 */
	String[][] strGenericComponentInfo;
	/**
	 * Indented names of components whose segments were inserted since the last accepted save;
	 * non-empty means unsaved work, which triggers the save prompt.
	 */
	String strAddedComponents = "";

	JFileSelector fileSelector;
	String strLabName;
	String strPackageName;
	/**
	 * Remembered so the Continue button can rerun setup on the same file.
	 */
	String strLabFilePath;
	JLabel labelLabName;

	public CreateServerJar() {
		// Closing is routed through the windowClosing handler so temp files can be saved or
		// deleted before exit.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 700, 508);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// Absolute layout: every child below gets fixed bounds.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		setTitle("CreateLab - Version: " + strVersion);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {	
				// copyFiles is null until a file has been chosen, so closing before that simply
				// exits.
				if (copyFiles != null) {
					if (!strAddedComponents.equals("")) {
						saveSpecs();	
					}
					copyFiles.deleteTempFiles();
				}
				System.exit(0);
			}
		});
		
		// File and Help menus, as GalleNix's.
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		// Save, Close and Exit each call saveSpecs first, so unsaved additions are offered for
		// saving.
		JMenu menuFile = menuBar.add(new JMenu("File"));
		menuFile.add("Save").addActionListener(event -> saveSpecs());
		menuFile.add("Close").addActionListener(event -> closeSpecs());
		menuFile.add("Exit").addActionListener(event -> exitSpecs());
		JMenu menuHelp = menuBar.add(new JMenu("Help"));
		menuHelp.add("Prefixes").addActionListener(event -> helpPrefixes());
		menuHelp.add("Specs").addActionListener(event -> helpSpecs());
		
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
		buttonContinue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Reruns setup with the stored path; by then bExistingLab is true, so the
				// existing-lab branch fills the component table.
				setupFilesAndInitialize(strLabFilePath);
			}
		});
		buttonContinue.setBounds(253, 417, 117, 29);
		contentPane.add(buttonContinue);
		// Hidden until displayInstructionsAddComponents shows it.
		buttonContinue.setVisible(false);
		
		scrollPaneComponents.setVisible(false);
		scrollPaneInstructions.setVisible(false);
		setVisible(true);
		
		JWindowUtility.center(this);
		
		// Project files.
		CreateLabInstructions.instructionCheckForProjectAndPackage();
		// Work continues only once the selector calls back selectedFilePaths.
		openFileSelector();
	}
	
	/**
	 * Only the first selected path is used; a null array leaves state untouched, but the selector
	 * is disposed either way.
	 */
	@Override
	public void selectedFilePaths(String[] strFilePaths) {
		if (strFilePaths != null) {
			setupFilesAndInitialize(strFilePaths[0]);
			strLabFilePath = strFilePaths[0];
		}
		fileSelector.dispose();
	}
	
	@Override
	public void cellClicked() {
		int iSelectedRow = tableComponentAux.getSelectedRow();
		String strComponentTypeFromTable = strComponentArray[iSelectedRow][0];
		if (strComponentTypeFromTable.equals("JScrollBar")) {
			strComponentType = "JEconLabScrollBar";
		} else {
			strComponentType = strComponentTypeFromTable;
		}
		strAddedComponents = strAddedComponents + addSpecs(strComponentType);
		fillAllComponentTable();
	}
	
	// Startup
	
	private void openFileSelector() {
		// Mode is "O" when bExistingLab is set and "S" otherwise; both this frame's roles are
		// passed to the selector.
		String strMode = "";
		if (bExistingLab) {
			strMode = "O";
		} else {
			strMode = "S";
		}
		fileSelector = new JFileSelector(this, this, strMode, "java");
		fileSelector.setDirectory(strStartDirectory);
	}

	/**
	 * Builds the file-path and copy helpers from the chosen file. On a new lab it runs two passes.
	 * The first creates the lab from the template, copies it and deletes the temp files. The
	 * second rebuilds every helper as an existing lab and asks the user to add components.
	 */
	private void setupFilesAndInitialize(String strCodeFilePath) {
		setProjectInfo(strCodeFilePath);
		strChildFolderPath = strProjectFolderPath;	
		filePaths = new CreateLabConstructFilePaths(strPackageFolderPath, strProjectFolderPath,
				strChildFolderPath, strLabName, strTemplateFolderPath);
		copyFiles = new CreateLabCopyFiles(filePaths, strAllComponentTypes, strChildFolderPath);

	String strLabName = FileUtility.getFileName(strCodeFilePath);
	labelLabName.setText(strLabName + " Application");
	bFirstFillCompPass = true;

	// New-lab path: initializeClasses reads generic info from the template here, because
	// bExistingLab is still false.
	if (bExistingLab == false) {
		createNewLab(); 
		copyFiles.fromTempToEclipse();
		cleanUp();		
		bExistingLab = true;
		
		// reinitialize all files and classes.
		setProjectInfo(strCodeFilePath);
		strChildFolderPath = strProjectFolderPath;	
		filePaths = new CreateLabConstructFilePaths(strPackageFolderPath, strProjectFolderPath,
				strChildFolderPath, strLabName, strTemplateFolderPath);
		copyFiles = new CreateLabCopyFiles(filePaths, strAllComponentTypes, strChildFolderPath);
		strLabName = FileUtility.getFileName(strCodeFilePath);
		labelLabName.setText(strLabName + " Application");
		displayInstructionsAddComponents();
		initializeClasses();
		
	} else {
		// Existing lab: show the processing instructions and list every unprocessed component.
		displayProcessComponents();
		initializeClasses();
		fillAllComponentTable();	
	}
}
	
	/**
	 * The scrollBar and labEMsg prefixes listed here are what isMessage and addSpecs rely on to
	 * pair a scrollbar with its message label.
	 */
	private void helpPrefixes() {
		String strHelpMessagePrefixes = "JLabel: labelXXXX\n" +
				"JLabel: labelGraphXXXX\n" +
				"JButton: buttonXXXX\n" +
				"JCheckBox: checkBoxXXXX\n" +
				"JRadioButton: radioButtonXXXX\n" +
				"JComboBoxl: comboBoxXXXX\n" +
				"JScrollBar: scrollBarXXXX\n" +
				"    JLabel: labEValXXXX\n" +
				"    JLabel: labEMsgXXXX\n" +
				"        The scrollbar XXXX's must be in sync\n" +
				"\n" +
				"To change the suffix of a component you must\n" +
				"do so in both the java and txt files.";
		JWindowUtility.reportMessage("Prefix Notation", strHelpMessagePrefixes);
	}

	private void helpSpecs() {
		String strHelpMessageSpecs = "JScrollBar\n" +
				"   B: Both scrollbar and label visible\n" +
				"   S: Scrollbar only visible\n" +
				"   L: Label only visible\n" +
				"   N: Neither visible\n" +
				"   -: No change from previous problem\n" +
				"Other components: xyz\n" +
				"   x: Visible (TF-)\n" +
				"   y: Enable (TF-)\n" +
				"   z: Set (TF-)\n" +
				"   -: No change from previous problem";
		JWindowUtility.reportMessage("Specs Notation", strHelpMessageSpecs);
	}

	private void displayProcessComponents() {
		String strInstructionProcessComponents = CreateLabInstructions.instructionProcessComponents();
		instructions.setDialogueText(strInstructionProcessComponents);
		scrollPaneInstructions.setVisible(true);
		buttonContinue.setVisible(false);
	}

	// Initialization

	private void setProjectInfo(String strCodeFilePath) {
		// Package name is the second-to-last element of the split file path.
		strPackageFolderPath = FileUtility.getFileDirectory(strCodeFilePath);
		strLabName = FileUtility.getFileName(strCodeFilePath);
		strProjectFolderPath = getProjectFolderPath();
		String[] strSplitVec = CreateLabUtility.fileSeparatorSplit(strCodeFilePath);
		strPackageName = strSplitVec[strSplitVec.length - 2];
	}
	
	// Returns the path before the last occurrence of the "src" folder.
	private String getProjectFolderPath() {
		// Each match overwrites the result, so the last "/src/" wins. For example,
		// "/a/Proj/src/pkg" matches at index 7 and returns "/a/Proj". With no match the result
		// stays "".
		char[] cSrcName = {File.separatorChar, 's', 'r', 'c', File.separatorChar};
		String strProjectFolderPath = "";
		char[] cPackageFolderPath = strPackageFolderPath.toCharArray();

		for (int i = 0;  i < cPackageFolderPath.length; i++) {
			int j = 0;
			while (j < cSrcName.length) {
				if (i+j < cPackageFolderPath.length && cPackageFolderPath[i+j] == cSrcName[j]) {
					j++;
				} else {
					break;
				}
			}
			// j reaches the full length only when all five characters matched starting at i.
			if (j == cSrcName.length) {
				strProjectFolderPath = strPackageFolderPath.substring(0, i);
			}
		}
		return strProjectFolderPath;
	}

	// Createlab

	private void createNewLab() {	
		// Only reached while bExistingLab is false, so initializeClasses takes the template
		// branch.
		initializeClasses();
	}

	/**
	 * Recreates the unprocessed-component filler and the segment builder on every call, so each
	 * pass works from freshly loaded component info.
	 */
	private void initializeClasses() {
		// get generic component info either from eclipse or template
		if (bExistingLab) {
			strGenericComponentInfo = copyFiles.fromEclipseToUnedited();				
		} else {
			if (copyFiles != null) {
				strGenericComponentInfo = copyFiles.fromTemplateToUnedited(strLabName, strPackageName);
			}
		}
		
		// fill table
		unprocessedComponents = new CreateLabFillUnprocessedComponentTable(strAllComponentTypes, 
				filePaths, strGenericComponentInfo);	
		createSegments = new CreateLabConstructSegments(strLabName, strChildFolderPath);
	}
	
	// Components 

	private void fillAllComponentTable() {
		// Collects unprocessed rows of every type except JEconLabSearch and JScrollBar into one
		// table.
		String[] strComponentTypes = CreateLabUtility.getAllComponentTypes();
		Vector<String[]> vecAllComponentArray = new Vector<String[]>(0);
		
		for (int i = 0; i < strComponentTypes.length; i++) {
			String strComponentType = strComponentTypes[i];
			if (!strComponentType.equals("JEconLabSearch") && !strComponentType.equals("JScrollBar")) {
				strComponentArray = unprocessedComponents.constructComponentArray(strComponentType);
				for (int j = 0; j < strComponentArray.length; j++) {
					vecAllComponentArray.addElement(strComponentArray[j]);
				}
			}
		}	

		int iNbrOfNewComponents = vecAllComponentArray.size();
		
		// Reply 1 (No) deletes temp files and exits. Any other reply reshows the add-components
		// instructions and leaves the table untouched.
		if (iNbrOfNewComponents == 0 && bFirstFillCompPass == true) {
			String strMessage = "You have not\n    added any new components\n or" + "\n    saved " + strLabName 
					+ ".java by typing\n" + "    Command-s (Mac) or Ctrl-s (PC)." + "\n\n" + "Do you want to continue?";
			int iReply = JWindowUtility.optionBox("Problem", strMessage, "Yes No", JOptionPane.INFORMATION_MESSAGE);
			if (iReply == 1) {
				cleanUp();
				System.exit(0);
			} else {
				displayInstructionsAddComponents();
				return;
			}
		}
				// Cleared here, so a later empty fill goes to the existing-lab prompt instead of
				// this warning.
				bFirstFillCompPass = false;
		// Each slot is replaced by a vector row, so the row width comes from
		// constructComponentArray.
		String[][] strAllComponentArray = new String[iNbrOfNewComponents][3];
		for (int i = 0; i < iNbrOfNewComponents; i++) {
			strAllComponentArray[i] = vecAllComponentArray.elementAt(i);
		}

			// With rows, the table is rebuilt and strComponentArray re-aligned with it before
			// coloring.
			if (strAllComponentArray.length > 0) {
				tableComponentAux = new JTableAux(this, scrollPaneComponents, strAllComponentArray);
				strComponentArray = strAllComponentArray;
				tableComponentAux.setHeaderNamesString("Type Name Text");
				Font font = new Font("Dialog", Font.BOLD, 12);
				tableComponentAux.setHeaderFont(font);
				tableComponentAux.setSelectionMode("R");
				tableComponentAux.setSelectionMultiple(true);
				tableComponentAux.setAutoResize(true);
				tableComponentAux.setVisible(true);		
				setArrayCellColors(strAllComponentArray);
			} else if (bExistingLab) {
				// Nothing left to process: a hidden blank row keeps the table and
				// strComponentArray consistent. The user is offered a save and then a choice;
				// option 1 (Exit) cleans up, shows next steps and exits.
				String[][] strBlanks = {{"", "", ""}};
				strComponentArray = strBlanks;
				tableComponentAux = new JTableAux(this, scrollPaneComponents, strBlanks);
				tableComponentAux.setVisible(false);
				tableComponentAux.setAutoResize(true);
				saveSpecs();

				String strMessage = "Do you want to add additional components or exit?";
				int iOption = JWindowUtility.optionBox("Add Components", strMessage,
						"Add_Components Exit", JOptionPane.INFORMATION_MESSAGE);
				if (iOption == 1) {
					cleanUp(); 
					displayNextSteps();
					System.exit(0);
				} else {
				displayInstructionsAddComponents();
				}
			}			
	}
	
	/**
	 * Message shown just before exit once no components remain.
	 */
	private void displayNextSteps() {	    
		String strNextSteps = "1. Run " + strLabName + " (to create a launch configuration)\n" + 
				"2. Create " + strLabName + " jar and xml files\n" + 
				"3. Run CreateInstallerApp\n";
		JWindowUtility.reportMessage("Next Steps", strNextSteps);
	}

	private void displayInstructionsAddComponents() {
		int iDocumentsPathLength = strDocumentsPath.length();
		// Assumes the project folder starts with the documents path followed by "/Eclipse/". For a
		// documents path of 20 characters, the project name starts at index 29.
		String strProjectName = strProjectFolderPath.substring(iDocumentsPathLength + "/Eclipse/".length());
		String strInstructionCopyComponents = CreateLabInstructions.instructionCopyComponents(strProjectName, 
				strPackageName, strLabName);
		buttonContinue.setVisible(true);
		instructions.setDialogueText(strInstructionCopyComponents);
		scrollPaneInstructions.setVisible(true);
	}
	
	/**
	 * Overwrites column 2 of the displayed table, not the array. Scrollbars report whether a value
	 * (non-null column 2) and a message label exist: red when both are missing, pink when one is
	 * missing. Other types except JComboBox are marked red when their text is empty.
	 */
	private void setArrayCellColors(String[][] strAllComponentArray) {
		for (int i = 0; i < strAllComponentArray.length; i++) {
			if (strAllComponentArray[i][0].equals("JScrollBar")) {
				boolean bValuePresent = (strAllComponentArray[i][2] != null);
				boolean bMessagePresent = isMessage(strAllComponentArray[i][1]);
				String strValueAndMsg = "";
				if (bValuePresent && bMessagePresent) {
					strValueAndMsg = "Both value and message present.";					
				} else if (!bValuePresent && !bMessagePresent) {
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
			} else if (!strAllComponentArray[i][0].equals("JComboBox") && strAllComponentArray[i][2].equals("")) {
					tableComponentAux.setArrayColors(Color.red, Color.white, i, 2);
					tableComponentAux.setValueAt("Text absent", i, 2);
			}
		}
	}
	
	/**
	 * Shows only one type's unprocessed rows and records that type in the field; Eclipse's
	 * JScrollBar rows are renamed JEconLabScrollBar. An empty result replaces an existing table
	 * with one blank row.
	 */
	private void fillComponentTable(String strComponentType) {
		this.strComponentType = strComponentType;
		strComponentArray = unprocessedComponents.constructComponentArray(strComponentType);

		// convert Eclipse 'JScrollBar' to 'JEconLabScrollBar'.
		for (int i = 0; i < strComponentArray.length; i++) {
			if (strComponentArray[i][0].equals("JScrollBar")) {
				strComponentArray[i][0] = "JEconLabScrollBar";
			}
		}
		
		if (strComponentArray.length > 0) {
			tableComponentAux = new JTableAux(this, scrollPaneComponents, strComponentArray);
			if (strComponentType.equals("JEconLabSearch")) {
				tableComponentAux.setHeaderNamesString("Type Name JLabel");
			} else {
				tableComponentAux.setHeaderNamesString("Type Name Text");
			}
			tableComponentAux.setSelectionMode("R");
			tableComponentAux.setSelectionMultiple(true);
			tableComponentAux.setAutoResize(true);
			tableComponentAux.setVisible(true);		
		} else if (tableComponentAux != null) {
			String[][] strBlanks = {{"", "", ""}};
  			tableComponentAux = new JTableAux(this, scrollPaneComponents, strBlanks);
  			tableComponentAux.setAutoResize(true);
		}	
	}

	// Specifications

	private String addSpecs(String strComponentType) {
		// Returns "" when there is no table, no selection or no rows. Otherwise it returns the
		// names of the chosen components, each indented by three spaces and ending with a newline.
		String strCodeSegments[];
		if (tableComponentAux == null) {
			return "";
		}
		if (tableComponentAux.getSelectedRowCount() == 0) {
			return "";
		}
		if (strComponentArray.length == 0) {
			return "";
		}
		String strAddedComponents = "";

		// the selected rows of the clicked row's type, whose segments are built
		String strClickedType = strComponentArray[tableComponentAux.getSelectedRow()][0];
		int[] iSelectedComponentRows = Arrays.stream(tableComponentAux.getSelectedRows())
				.filter(iRow -> strComponentArray[iRow][0].equals(strClickedType)).toArray();
		// Only the originally selected rows go into the returned names; search rows added later do
		// not.
		String[][] strSelectedComponents = new String[iSelectedComponentRows.length][];
		for (int i = 0; i < iSelectedComponentRows.length; i++) {
			strSelectedComponents[i] = strComponentArray[iSelectedComponentRows[i]];
			strAddedComponents = strAddedComponents + "   " + strSelectedComponents[i][1] + "\n";
		}

		// At most two passes. The first inserts segments for the chosen type. When that type is
		// JEconLabScrollBar and some rows have a message label, the second pass inserts
		// JEconLabSearch segments whose third column is the label name; in that pass the type
		// check fails, so the loop ends.
		while (true) {
			strCodeSegments = createSegments.constructCodeSegments(strComponentType, strSelectedComponents);
			CreateLabWriteSegmentsToFiles.insertCodeSegments(filePaths, strCodeSegments);

			// each scrollbar with a message label also gets a search segment for that label
			String[][] strSearchComponents = Arrays.stream(strSelectedComponents).filter(strRow -> isMessage(strRow[1]))
					.map(strRow -> new String[] { strRow[0], strRow[1], strRow[1].replaceAll("scrollBar", "labEMsg") })
					.toArray(String[][]::new);
			// fillComponentTable swaps the table, strComponentArray and the strComponentType field
			// to the search type; the local strComponentType is a separate parameter, so it is set
			// too.
			if (strComponentType.equals("JEconLabScrollBar") && strSearchComponents.length > 0) {
				this.fillComponentTable("JEconLabSearch");
				strComponentType = "JEconLabSearch";
				strSelectedComponents = strSearchComponents;
			} else {
				break;
			}
		}
		return strAddedComponents;
	}

	/**
	 * Derives the label name by replacing "scrollBar" with "labEMsg", e.g. scrollBarRate becomes
	 * labEMsgRate, and reports whether any generic component has that name.
	 * strGenericComponentInfo must already be loaded.
	 */
	private boolean isMessage(String strScrollBarName) {
		boolean bMessageExists = false;
		String strMessageLabelName = strScrollBarName.replaceAll("scrollBar", "labEMsg");
		for (int i = 0; i < strGenericComponentInfo.length; i++) {
			if (strGenericComponentInfo[i][1].equals(strMessageLabelName)) {
				bMessageExists = true;
			}
		}
		return bMessageExists;
	}

	/**
	 * Offers a save, clears the instructions, reloads the helpers, deletes temp files, and leaves
	 * a hidden one-row table in place.
	 */
	private void closeSpecs() {
		saveSpecs();
		instructions.setDialogueText("");
		initializeClasses();
		cleanUp();
		
		String[][] strBlanks = new String[1][3];
		tableComponentAux = new JTableAux(this, scrollPaneComponents, strBlanks);
		tableComponentAux.setVisible(false);
		labelLabName.setText("");	
		scrollPaneInstructions.setVisible(false);	

	}
	
	/**
	 * Prompts only when components were added. Yes calls fromTempToEclipse and clears the list. No
	 * keeps the list, so a later close or exit asks again.
	 */
	private void saveSpecs() {
		boolean bComponentsProcessedThisRun = !strAddedComponents.equals("");
		
		if (bComponentsProcessedThisRun) {
			int iOption = JWindowUtility.optionBox(this, "Confirmation", 
				"The following component specs were added:\n" + strAddedComponents + "Do you want to save the changes?", 
				"Yes No", JOptionPane.ERROR_MESSAGE);
			if (iOption == JOptionPane.YES_OPTION) {
				copyFiles.fromTempToEclipse();
				strAddedComponents = "";
			}
		}
	}

	/**
	 * Safe to call before a file is chosen, since copyFiles may still be null.
	 */
	private void cleanUp() {
		if (copyFiles != null) {
			copyFiles.deleteTempFiles();
		}
	}

	// Exit

	private void exitSpecs() {
		// Offers to save pending additions before temp files are removed and the program ends.
		saveSpecs();
		cleanUp();
		System.exit(0);
	}

}
