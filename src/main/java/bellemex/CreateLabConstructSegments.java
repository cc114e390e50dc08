/*
 * Generates Java source snippets for one kind of GUI component, to be pasted into a lab's skeleton
 * file. constructCodeSegments first derives view names, controller variable names and label texts
 * from the selected components. It then reads the skeleton to find where the spec-array indexes
 * start, and returns eleven snippets. The snippet builders share instance state: the name arrays,
 * two spec-index counters that each use advances, and an accumulator of "Fired" handler methods.
 * So the builders must run in the fixed order set by getCodeSegments.
 */
package bellemex;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

/**
 *   Construct the code segments for inserting into the skeleton srv*.java file.
 *   <br><br>
 *   Components are: JButton, JComboBox, JCheckBox, JRadioButton, JEconLabScrollBar, JEconLabSearch, JGraph, JLabel and JLabel (graphic).
 *
 */
class CreateLabConstructSegments {
	/**
	 * Parallel arrays indexed by component, filled by constructCodeSegments; strComponentVblType
	 * holds a single variable type derived from the component type.
	 */
	String strLabName, strChildFolderPath, strComponentNames[], strComponentType, strComponentTexts[],
		strComponentVblNames[], strComponentVblType;
	/**
	 * Running counters for the next strLabSpecs and strProbSpecs index, seeded by setSpecIndexes
	 * and advanced by getLabSpecIndex and getProbSpecIndex.
	 */
	int iLabSpecIndex, iProbSpecIndex;
	
	/**
	 * Collects the generated "Fired" methods while the view constructor code is built;
	 * getFiredMethodsCode hands them out and empties it.
	 */
	String strFiredMethods = "";
	
/**
 * CreateLabConstructSegments - Constructor
 * @param strLabName		Name of the Lab.
 * @param strChildFolderPath	Full path name of the Lab to be created.
 */
	CreateLabConstructSegments(String strLabName, String strChildFolderPath) {
		this.strLabName = strLabName;
		this.strChildFolderPath = strChildFolderPath;	
	}
	
/**
 *  constructCodeSegments()
 *  @param strComponentType
 *  @param strSelectedComponents
 *  @return strCodeSegments
 *<p> 
 *	Old (Reference Only)<br><br>
 *		strComponentType:<br>
 *			JButton JCheckBox<br>
 *			JComboBox JEconLabScrollBar<br>
 *			JEconLabSearch JGraph<br>
 *			JLabel JLabelGraphic<br>
 *			JRadioButton<br><br>
 *		
 *		strSelectedComponent:<br>
 *			[i][0]	Type<br>
 *			[i][1]	Name<br>
 *			[i][2]	Text<br><br>
 */
	protected String[] constructCodeSegments(String strComponentType, String[][] strSelectedComponents) {
		// Each call overwrites the type and all name arrays, so one instance handles one component
		// type at a time.
		this.strComponentType = strComponentType;
		strComponentNames = new String[strSelectedComponents.length];
		strComponentTexts = new String[strSelectedComponents.length];
		strComponentVblNames = new String[strSelectedComponents.length];
		// The prefix is the type name without its leading J, e.g. "JButton" gives 6, so name
		// "buttonRun" leaves suffix "Run"; the two EconLab types use a fixed nine-character prefix
		// instead.
		int iComponentPrefixLength = strComponentType.length() -1;  // Prefix length.
		if(strComponentType.equals("JEconLabScrollBar"))
			iComponentPrefixLength = 9;
		else if(strComponentType.equals("JEconLabSearch"))
			iComponentPrefixLength = 9;
		// Example: type JCheckBox, name "checkBoxShow" gives variable "bCheckBox" + "Show" =
		// "bCheckBoxShow".
		for(int i=0; i < strSelectedComponents.length; i++) {
			strComponentNames[i] = strSelectedComponents[i][1];
			strComponentTexts[i] = strSelectedComponents[i][2];
			strComponentVblType = constructVblType(strComponentType);
			strComponentVblNames[i] = constructVblPrefix(strComponentType) +
				strComponentNames[i].substring(iComponentPrefixLength);
		
		}
// Distinguish JLabel and its Graphic?
		if(strComponentType.equals("JLabel")) {
			// A graphic label named "graphPlot" first becomes "bLabelPlot", then replaceAll turns
			// it into "bGraphPlot".
			for(int i=0; i < strComponentNames.length; i++)
				if(strComponentNames[i].startsWith("graph"))  // Prefix.
					strComponentVblNames[i] = 
						strComponentVblNames[i].replaceAll("Label", "Graph");
		}
		
		// The view names are rebuilt only after the variable names were taken from the names as
		// selected.
		if(strComponentType.equals("JEconLabScrollBar")) {
				for(int i=0; i < strComponentNames.length; i++)
						strComponentNames[i] = CreateLabUtility.getComponentPrefix("JEconLabScrollBar") +
							CreateLabUtility.getComponentSuffix(strComponentNames[i]);
		}
		
		if(strComponentType.equals("JEconLabSearch")) {
			for(int i=0; i < strComponentNames.length; i++)
					strComponentNames[i] = CreateLabUtility.getComponentPrefix("JEconLabSearch") +
							CreateLabUtility.getComponentSuffix(strComponentNames[i]);
		}		
		// The counters must be seeded from the skeleton before any builder asks for an index.
		setSpecIndexes(strLabName);
		String strCodeSegments[] = getCodeSegments(); 
		return strCodeSegments;
	}
	
/**
 * getCodeSegements()
 * @return strCodeSegments	Array of code segments to be inserted in skeleton
 *							srv*.java file.
 */
	private String[] getCodeSegments() {
		// Order matters: createViewConstructorCode fills strFiredMethods before
		// getFiredMethodsCode reads it. createViewLabCode and createViewProbCode advance the spec
		// counters in the same order as the generated code uses them.
		String strCodeSegments[]= new String[11];
		strCodeSegments[0] = createViewGlobalCode();
		strCodeSegments[1] = createViewConstructorCode();
		strCodeSegments[2] = createViewLabCode();
		strCodeSegments[3] = createViewProbCode();
		strCodeSegments[4] = getFiredMethodsCode();
		strCodeSegments[5] = createControllerGlobalCode();
		strCodeSegments[6] = createControllerGetSetCode();
		strCodeSegments[7] = createViewResultsCode();
		strCodeSegments[8] = createViewGraphCode();
		strCodeSegments[9] = createSpecsLabText();
		strCodeSegments[10] = createSpecsProbText();
		return strCodeSegments;	
	}
	
/**
 * constructVblType() - Construct vble type from type of GUI component.
 * @param strComponentType	Type of GUI component.
 * @return	strVblType Name of vble type.
 */
	private static String constructVblType(String strComponentType) {
		// Scroll bars map to double, search and combo box to their own type, and every other type
		// to boolean.
		String strVblType = "";
		if(strComponentType.equals("JEconLabScrollBar"))
			strVblType = "double";
		else if(strComponentType.equals("JEconLabSearch"))
			strVblType = "JEconLabSearch";
		else if(strComponentType.equals("JComboBox"))
			strVblType = "JComboBox";
		else
			strVblType = "boolean";
		return strVblType;
	}	
	
/**
 * constructVblPrefix() - Construct prefix to vble name from GUI component type.
 * @param strComponentType	Name of GUI component type.
 * @return	strPrefix Prefix to GUI vble name.
 */
	private static String constructVblPrefix(String strComponentType) {
		// Unknown types yield a marker text rather than throwing, so it ends up inside the
		// generated names.
		String strVblPrefix = "";
		if(strComponentType.equals("JEconLabScrollBar"))
			strVblPrefix = "dEconLabValue";
		else if(strComponentType.equals("JEconLabSearch"))
				strVblPrefix = CreateLabUtility.getComponentPrefix("JEconLabSearch");				
 		else if(strComponentType.equals("JButton"))
			strVblPrefix = "bButton";
		else if(strComponentType.equals("JCheckBox"))
			strVblPrefix = "bCheckBox";
		else if(strComponentType.equals("JRadioButton"))
			strVblPrefix = "bRadioButton";
		else if(strComponentType.equals("JLabel"))
			strVblPrefix = "bLabel";
		else if(strComponentType.equals("JComboBox"))
			strVblPrefix = "bComboBox";
		else
			strVblPrefix = "ErrorMethodconstructVblPrefix(String strComponentType)";	
		return strVblPrefix;
	}
	
/**
 *  setSpecIndexes()
 *	@param strJavaCodeName	File name of skeleton ~srv*.java.
 */
	private void setSpecIndexes(String strJavaCodeName) {
		// The skeleton is expected in the lab folder as "~" plus the lab name plus ".java".
		String strJavaCodePath = FileUtility.constructFilePath(strChildFolderPath, 
				"~" + strJavaCodeName + ".java");
		// These seeds stay in place if the file cannot be opened; the prob counter starts two
		// below the number of prob-spec lines counted.
		iLabSpecIndex = 0;
		iProbSpecIndex = -2;
		String str;
		try (FileAsciiRead far = new FileAsciiRead(strJavaCodePath)) {
		// Count the spec lines already in the skeleton, skipping "!!" lines.
		while((str = far.readLine()) != null) {
			str = str.trim();
			// Each line counts at most once: a line containing "strLabSpecs[" is never also tested
			// for the prob pattern.
			if(!str.startsWith("!!"))
				if(str.indexOf("strLabSpecs[") >= 0) 
					iLabSpecIndex++;
				else
					if(str.indexOf("strProbSpecs[iProblem][") >= 0)
						iProbSpecIndex++;
		}
		far.close();
		}
		catch (Exception e) {
			// On a read error the counters keep whatever was counted so far and generation carries
			// on.
			e.printStackTrace();
 			JWindowUtility.reportException("setSpecIndexes", e);
		};
	}
	
	private String createControllerGlobalCode() {
		if(strComponentType.equals("JEconLabSearch"))
			return "";
		// Example: two scroll bars give "\tdouble dEconLabValueA, dEconLabValueB;".
		String strCode = "\t" + strComponentVblType;
		for(int i=0; i < strComponentVblNames.length; i++) {
			strCode = strCode + " " + strComponentVblNames[i] +  ",";
		}
		// Replaces the trailing comma left by the loop with a semicolon.
		strCode = strCode.substring(0, strCode.length() -1) + ";\n";
		return strCode;
	}
	
	private String createControllerGetSetCode() {
		if(strComponentType.equals("JEconLabSearch"))
			return "";
		String strGetterSetterTemplate[] = {
		"\tprotected VBLTYPE getVBLNAME() {\n",
		"\t\treturn VBLNAME;\n",
		"\t}\n",
		"\tprotected void setVBLNAME(VBLTYPE VBLNAME) {\n",
		"\t\tthis.VBLNAME = VBLNAME;\n",
		"\t}\n"};
		// Example for "bButtonRun" of type boolean: "protected boolean getbButtonRun()" and
		// "setbButtonRun(boolean bButtonRun)"; the name is appended unchanged, with no
		// capitalisation.
		String strCode = "";
		for(int i=0; i < strComponentVblNames.length; i++) {
			for(int j=0; j < strGetterSetterTemplate.length; j++) {
				strCode = strCode + strGetterSetterTemplate[j].replace("VBLTYPE", strComponentVblType);
				// The replace runs over the whole accumulated text, but earlier placeholders are
				// already filled, so only the current template line changes.
				strCode = strCode.replace("VBLNAME", strComponentVblNames[i]);
			}
		}
		return strCode;
	}
	
	private String createViewGlobalCode() {
		// Declares every view field on one line with the Swing type, e.g. "\tJButton buttonA,
		// buttonB;".
		String strCode = "\t" + strComponentType;
		for(int i=0; i < strComponentNames.length; i++) {
			strCode = strCode + " " + strComponentNames[i] +  ",";
		}
		strCode = strCode.substring(0, strCode.length() -1) + ";\n";
		return strCode;
	}
	
	private String createViewConstructorCode() {
		String strCode = "";
		// Each builder covers all components, so it is called only once.
		if(strComponentNames.length > 0) {
			// JLabel and any type not matched above, including graph labels, get plain field
			// assignments only.
			if(strComponentType.equals("JEconLabScrollBar"))
				strCode = createViewEconBarGlobalVblCode();
			else
				if(strComponentType.equals("JEconLabSearch"))
					strCode = createViewEconMsgGlobalVblCode();
				else
					if(strComponentType.equals("JButton"))
						strCode = createViewButtonGlobalVblCode();
					else
						if(strComponentType.equals("JCheckBox") ||
						   strComponentType.equals("JRadioButton"))
							strCode = createViewCheckBoxRadioButtonGlobalVblCode();
						else
							if(strComponentType.equals("JComboBox"))
								strCode = createViewComboBoxGlobalVblCode();
							else
								strCode = createViewLabelGlobalVblCode();
		}
		return strCode;
	}
	
	private String createViewEconMsgGlobalVblCode() {
		String strSearchCodeTemplateLabel =
			"\t\tSEARCHNAME =  new JEconLabSearch(ECONSCROLLBARNAME, LABELNAME);\n";

		String strCode = "";
		
		// No Fired methods are produced for search components.
		for(int i= 0; i < strComponentNames.length; i++) {
			String strComponentVblName = strComponentVblNames[i];
			// From Econ*VblName* to Econ*:
			String strSliderName = CreateLabUtility.getComponentPrefix("JEconLabScrollBar") +
				CreateLabUtility.getComponentSuffix(strComponentVblName);
			String strLabelName = CreateLabUtility.getComponentPrefix("JEconLabMsgLabel") + 
				CreateLabUtility.getComponentSuffix(strComponentVblName);
			
	// Substitute search name, Econ bar name, label name:
			String strCodeLine = strSearchCodeTemplateLabel.replaceAll("SEARCHNAME", strComponentVblName);
			 strCodeLine = strCodeLine.replaceAll("ECONSCROLLBARNAME", strSliderName);
			 strCodeLine = strCodeLine.replaceAll("LABELNAME", strLabelName);
		
			strCode = strCode + strCodeLine; 
		}
		return strCode;
	}
	
	private String createViewEconBarGlobalVblCode() {
		String strSliderCodeMatchingLabelTemplate[] = {
			"\t\tECONBARNAME =  new JEconLabScrollBar(SCROLLBARNAME, LABELNAME, \"LABELTEXT\");\n",
			"\t\tSCROLLBARNAME.addAdjustmentListener(new AdjustmentListener() {\n",
			"\t\t\tpublic void adjustmentValueChanged(AdjustmentEvent e) {\n",
			"\t\t\t\tc.setVBLNAME(ECONBARNAME.getSliderDouble());\t// Controller setter\n",
			"\t\t\t\tfired.ECONBARNAMEFired();\n",
			"\t\t\t\trepaint(ECONBARNAME);\n",
			"\t\t\t}\n",
			"\t\t});\n"};	
		
		String strSliderCodeNoMatchingLabelTemplate[] = {
			"\t\tECONBARNAME =  new JEconLabScrollBar(SCROLLBARNAME);\n",
			"\t\tSCROLLBARNAME.addAdjustmentListener(new AdjustmentListener() {\n",
			"\t\t\tpublic void adjustmentValueChanged(AdjustmentEvent e) {\n",
			"\t\t\t\tc.setVBLNAME(ECONBARNAME.getSliderDouble());\t// Controller setter\n",
			"\t\t\t\tfired.ECONBARNAMEFired();\n",
			"\t\t\t\trepaint(ECONBARNAME);\n",
			"\t\t\t}\n",
			"\t\t});\n"};	
			
		String strCode = "";
		for(int i=0; i < strComponentNames.length; i++) {
			// By now strComponentNames already holds the rebuilt EconLab names from
			// constructCodeSegments.
			String strEconBarName = 	// Prefix Econ* + VblName*
			  		strComponentNames[i];
			// From Econ*VblName* to JScroll*:
			String strScrollBarName = CreateLabUtility.getComponentPrefix("JScrollBar") +
				CreateLabUtility.getComponentSuffix(strEconBarName);
			String strLabelName = CreateLabUtility.getComponentPrefix("JEconLabBarLabel") + 
				CreateLabUtility.getComponentSuffix(strEconBarName);
			String strLabelText = strComponentTexts[i];
			String strVblName = strComponentVblNames[i];
			
			// A null label text selects the template whose constructor takes the scroll bar only,
			// so LABELNAME and LABELTEXT are never substituted.
			String strSliderCodeTemplate[] = strSliderCodeMatchingLabelTemplate;
			if(strLabelText == null)
				strSliderCodeTemplate = strSliderCodeNoMatchingLabelTemplate;
			for(int j=0; j < strSliderCodeTemplate.length; j++) {
		// Substitute Econ bar name, scroll bar name, label name and text, vble name
				String strCodeLine = strSliderCodeTemplate[j].replace("ECONBARNAME", strEconBarName);
				strCodeLine = strCodeLine.replace("SCROLLBARNAME", strScrollBarName);
				if(strLabelText != null) {
					strCodeLine = strCodeLine.replace("LABELNAME", strLabelName);
					strCodeLine = strCodeLine.replace("LABELTEXT", strLabelText);
				}
				strCodeLine = strCodeLine.replace("VBLNAME", strVblName);
				strCode = strCode + strCodeLine;
			}
			
			// Every scroll bar gets a stub whose name matches the generated "fired.nameFired()"
			// call.
			strFiredMethods += createFiredMethodsCode(strComponentNames[i]);
		}
		return strCode;
	}

	private String createViewButtonGlobalVblCode() {
		String strTemplate[] = {
			"\t\tCOMPONENTNAME.addActionListener(new ActionListener() {\n",
			"\t\t\tpublic void actionPerformed(ActionEvent e) {\n",
			"\t\t\t\tfired.COMPONENTNAMEFired();\n",
			"\t\t\t\trepaint();\n",
			"\t\t\t}\n",
			"\t\t});\n",
			"\t\tthis.COMPONENTNAME = COMPONENTNAME;\n"};
		String strCode = "";
		// Each button gets an action listener that calls its Fired stub and then repaints, plus a
		// field assignment.
		for(int i=0; i < strComponentNames.length; i++) {
			for(int j=0; j < strTemplate.length; j++)
				strCode = strCode + strTemplate[j].replaceAll("COMPONENTNAME", strComponentNames[i]);

			strFiredMethods += createFiredMethodsCode(strComponentNames[i]);
		}

		return strCode;
	}

	private String createViewGraphCode() {
		// Only the first component is inspected, so the array must not be empty; the default axes
		// span 0 to 100 on both axes.
		String strComponent = strComponentNames[0];
		String strCode = "";
		if(strComponent.startsWith("graph"))  
			strCode =
					"\t\tstrAxisDataRange = \"0 0 100 100\";\n" +
					"\t\tstrAxisNames = \"X Y\";\n" +
					"\t\tgraph = new JGraph(view." + strComponent + ", " +  
									"strAxisDataRange, strAxisNames);\n" +
					"\t\t" +
					"graph.drawAxes();\n\n";
		return strCode;
	}

	private String createViewCheckBoxRadioButtonGlobalVblCode() {
		// Unlike the button and combo templates, this listener repaints before calling the Fired
		// stub.
		String strTemplate[] = {
			"\t\tCOMPONENTNAME.addItemListener(new ItemListener() {\n",
			"\t\t\tpublic void itemStateChanged(ItemEvent arg0) {\n",
			"\t\t\t\trepaint();\n",
			"\t\t\t\tfired.COMPONENTNAMEFired();\n",
			"\t\t\t}\n",
			"\t\t});\n",
			"\t\tthis.COMPONENTNAME = COMPONENTNAME;\n"};
		String strCode = "";	
		for(int i=0; i < strComponentNames.length; i++) {
			for(int j=0; j < strTemplate.length; j++)
				strCode = strCode + strTemplate[j].replaceAll("COMPONENTNAME", strComponentNames[i]);
			
			strFiredMethods += createFiredMethodsCode(strComponentNames[i]);
		}
		return strCode;
	}

	private String createViewComboBoxGlobalVblCode() {
		// The same listener as for check boxes, but the stub runs before repaint, and each block
		// ends with a blank line.
		String strTemplate[] = {
			"\t\tCOMPONENTNAME.addItemListener(new ItemListener() {\n",
			"\t\t\tpublic void itemStateChanged(ItemEvent arg0) {\n",
			"\t\t\t\tfired.COMPONENTNAMEFired();\n",
			"\t\t\t\trepaint();\n",
			"\t\t\t}\n",
			"\t\t});\n",
			"\t\tthis.COMPONENTNAME = COMPONENTNAME;\n",
			"\n"};
		String strCode = "";	
		for(int i=0; i < strComponentNames.length; i++) {
			for(int j=0; j < strTemplate.length; j++)
				strCode = strCode + strTemplate[j].replaceAll("COMPONENTNAME", strComponentNames[i]);
			
			strFiredMethods += createFiredMethodsCode(strComponentNames[i]);
		}
		return strCode;
	}

	private String createViewLabelGlobalVblCode() {
		String strViewNonSliderTemplate =
		"\t\tthis.COMPONENTNAME = COMPONENTNAME;\n";
		String strCode = "";
		// The loop bound uses the variable-name array, which always has the same length as the
		// view-name array.
		for(int i=0; i < strComponentVblNames.length; i++) {
			strCode = strCode + strViewNonSliderTemplate.replace("COMPONENTNAME", strComponentNames[i]);
		}
		return strCode;
	}
	
	private String createViewLabCode() {
		String strCode = "";
		for(int i=0; i < strComponentNames.length; i++) {
			// Scroll bars and searches each consume one lab-spec index for their init call; other
			// types besides combo boxes consume none.
			if(strComponentType.equals("JEconLabScrollBar") ||
				strComponentType.equals("JEconLabSearch") )
					strCode = strCode + "\t\t\t" + strComponentNames[i] + 
						".init(strLabSpecs[" + getLabSpecIndex() + 
						"]);\n";
			else
				if(strComponentType.equals("JComboBox")) {
					// Each combo box takes its items from its own lab-spec line, split on spaces.
					strCode += "\t\tstrComboBoxLines = Split.toString(strLabSpecs[" + 
						getLabSpecIndex() + "], \" \");\n";
					strCode += "\t\tfor(int i=0; i<strComboBoxLines.length; i++) {\n";
					strCode += "\t\t\t" + strComponentNames[i] + 
						".addItem(strComboBoxLines[i]);\n";
					strCode += "\t\t}\n";
				}
		}
		return strCode;
	}
	
	private String createViewProbCode() {
		String strCode = "";
		if(strComponentType.equals("JEconLabScrollBar"))
			strCode += createViewSliderProbCode();
		else
			strCode += createViewNonSliderProbCode();
		strCode += "\n";
		
		return strCode;
	}
	
	/**
	 * Create slider probSpecs stmts.
	 * @return	strCode Code segment.
	 */
	private String createViewSliderProbCode() {
		String strCode = "";
		// The value is discarded, so the first component uses the seed plus one; e.g. three prob
		// lines give a seed of 1, and the first slider reads strProbSpecs[iProblem][2].
		getProbSpecIndex();
		String strComponentName = "";
		for(int i=0; i < strComponentNames.length; i++) {			// For each componenmt.
			strComponentName =	strComponentNames[i];
			String strProbSpecsLine = "strProbSpecs[iProblem][" + getProbSpecIndex() + "].toUpperCase()";
			strCode += "\t\t\tstrVector = Split.toString(" + strProbSpecsLine + ", \" \");\n";
			// A first token of "-" leaves the slider untouched for that problem.
			strCode += "\t\t\tif(!strVector[0].equals(\"-\")) {\n";
			strCode += "\t\t\t\t" + strComponentName + 
				".setSliderVisible(strVector[0]);\n";
			strCode += "\t\t\t\t" + strComponentName + 
				".setSliderDefault();\n";
			strCode += "\t\t\t}\n";
		}
		return strCode;
	}
	
	/**
	 * Create nonslider strProbSpecs code.
	 * @return	Code segment.
	 */
	private String createViewNonSliderProbCode() {
		String strCode = "";
		// Advances the prob counter once, as in the slider case, even when setupNonSliderComponent
		// emits nothing.
		getProbSpecIndex();
		for(int i=0; i < strComponentNames.length; i++) {    //  For each component.
			strCode += setupNonSliderComponent(strComponentType, strComponentNames[i]);
		}
		return strCode;
	}

	private String setupNonSliderComponent(String strComponentType, String strComponentName) {
		String strCode = "";
		// Searches return before taking an index, so they consume no prob-spec entries.
		if(strComponentType.equals("JEconLabSearch"))
			return strCode;  // Excluded
		
		int iLength;
		// Are there 1, 2, or 3 spec. chars?
		iLength = 3; // Typical
		// Labels, buttons and combo boxes use two flag characters (visible, enabled); other types
		// also get a third (selected).
		if(strComponentType.equals("JLabel") ||
			strComponentType.equals("JButton") ||
			strComponentType.equals("JComboBox")) { 
			iLength = 2;
		} else {
			if(strComponentType.equals("JEconLabSearch")) {
				iLength = 1;
			}
		}
		
// setVisible (and setSliderVisible for slider)	boolean
		String strProbSpecsLine = "strProbSpecs[iProblem][" + getProbSpecIndex() + "].toUpperCase()";
		// The generated code reads the first token's characters: e.g. "TF" shows the component but
		// disables it, and any character other than T or F leaves that property as it is.
		strCode = "\t\t\tstrVector = Split.toString(" + strProbSpecsLine + ", \" \");\n";
		strCode = strCode + "\t\t\tcValues = strVector[0].toCharArray();\n";
			strCode = strCode + "\t\t\tif(cValues[0] == 'F' || cValues[0] == 'T') {\n";
			strCode = strCode + "\t\t\t\tbValue = cValues[0] == 'T';\n";
			strCode = strCode + "\t\t\t\t" + strComponentName + ".setVisible(" +  
				"bValue);\n";
			strCode = strCode + "\t\t\t}\n";
		// The second character drives setEnabled.
		if(iLength >= 2) {
			strCode = strCode + "\t\t\tif(cValues[1] == 'F' || cValues[1] == 'T') {\n";
			strCode = strCode + "\t\t\t\tbValue = cValues[1] == 'T';\n";
			strCode = strCode + "\t\t\t\t" + strComponentName + ".setEnabled(" +  
				"bValue);\n";
			strCode = strCode + "\t\t\t}\n";
		}
		// The third character drives setSelected through a cast to JToggleButton; the local name
		// gets a per-component prefix, so several blocks can sit in one method.
		if(iLength >= 3) {
			strCode = strCode + "\t\t\tif(cValues[2] == 'F' || cValues[2] == 'T') {\n";
			String strToggleComponentName = "toggleComponent_" + strComponentName;
			strCode = strCode + "\t\t\t\tbValue = cValues[2] == 'T';\n";
			strCode = strCode + "\t\t\t\tJToggleButton " + strToggleComponentName +
				" = (JToggleButton) " + strComponentName + ";\n";
			strCode = strCode + "\t\t\t\t" + strToggleComponentName + ".setSelected(" +  
				"bValue);\n";
			strCode = strCode + "\t\t\t}\n";
		}
		return strCode;
	}
	
	private String getFiredMethodsCode() {
		String strCode = strFiredMethods;
		// Emptying the buffer stops the same stubs from being returned again by a later call.
		strFiredMethods = "";  // Reset for next caller.
		return strCode;
	}
	
	private String createFiredMethodsCode(String strComponentName) {
		// Each stub returns at once until view.bProbSpecsRead is true, then reaches the place left
		// for user code.
		String strCode = "\tprotected void " + strComponentName + "Fired() {\n";
		strCode += "\t\tif(!view.bProbSpecsRead) {\n";
		strCode += "\t\t\treturn;\n";
		strCode += "\t\t};\n\n";
		
		strCode += "\t\t// Add code here;\n\n";
		
		strCode += "\t\treturn;\n";
		strCode += "\t}\n";
		return strCode;
	}
	
	private String getLabSpecIndex() {
		// Returns the current index and then advances it, so consecutive calls yield 0, 1, 2 and
		// so on from the seed.
		String strLabSpecIndex = Integer.toString(iLabSpecIndex);
		iLabSpecIndex++;
		return strLabSpecIndex;
	}
	
	private String getProbSpecIndex() {
		String strProbSpecIndex = Integer.toString(iProbSpecIndex);
		iProbSpecIndex++;
		return strProbSpecIndex;  
	}
	
	private String createViewResultsCode() {
		String strCode = "";
		for(int i=0; i < strComponentNames.length; i++) {
			// Do not create code to set text to JGraphic:
			if(strComponentType.equals("JLabel") && 
							!strComponentNames[i].startsWith("graph")) {
				// Only non-graph labels get a setText line; the target name is rebuilt from the
				// JLabel prefix and the component's suffix.
				String strText = strComponentNames[i] + ".getText()";  // Retrieve local vble name
				strCode = strCode + "\t\t\tview." + CreateLabUtility.getComponentPrefix("JLabel") +
					CreateLabUtility.getComponentSuffix(strComponentNames[i]) + 
					".setText(view." + strText + ");\n";
			} else
				if (strComponentType.equals("JEconLabSearch")) {
					// Each search component gets an isSliderValueOptimal(70) call in the results
					// code.
					strCode += "\t\t\tview." + CreateLabUtility.getComponentPrefix("JEconLabSearch") +
					CreateLabUtility.getComponentSuffix(strComponentNames[i]) + 
					".isSliderValueOptimal(70);\n";
				}
		}
		return strCode;
	}
	
	/**
	 * Create the lab specs text: a "!! type:" line naming the components,
	 * followed by one default spec line per component.
	 *
	 * @return	strCode Code segment, or "" when the type has no lab specs.
	 */
	private String createSpecsLabText() {
		// A header line begins with "!!", the same marker that setSpecIndexes skips when counting.
		String strNames = "!! " + strComponentType + ":";
		String strCode = "";
		for(int i=0; i < strComponentNames.length; i++) {
			strNames += " " + strComponentNames[i];
			
			// Defaults per component: "0 100 10 50" for a scroll bar, "<_0 =_0 >_0" for a search,
			// "Line1 Line2" for a combo box.
			if(strComponentType.equals("JEconLabScrollBar"))
				strCode += "0 100 10 50" + "\n";
			if(strComponentType.equals("JEconLabSearch"))
				strCode += "<_0 =_0 >_0\n";
			if(strComponentType.equals("JComboBox"))
				strCode += "Line1 Line2\n";
		}
		// Types with no default lab spec, such as buttons, produce no header either.
		if(strCode.equals(""))
			return "";   // No jcombo boxes (for example)
		strNames = strNames.trim() + "\n";
		// The trim and single newline keep the block free of a trailing blank line.
		strCode = strCode.trim() + "\n";
		strCode = strNames + strCode;
		
		return strCode;
	}
	
	/**
	 * Create the prob specs text: a "!! type>" line naming the components,
	 * followed by one line with a default spec per component.
	 * 
	 * @return strCode	Code segment.
	 */
	private String createSpecsProbText() {
		String strCode = "";
		if(strComponentType.equals("JEconLabSearch"))
			return strCode;  // Excluded
		
		// The ">" separator distinguishes this header from the lab-spec header, which uses ":".
		String strNames = "!! " + strComponentType + ">";
		for(int i=0; i < strComponentNames.length; i++) {
			strNames += " " + strComponentNames[i];
			
			// Scroll bars get "B"; labels, buttons and combo boxes get "TT"; other types get
			// "TTT", matching the flag counts read by setupNonSliderComponent.
			if(strComponentType.equals("JEconLabScrollBar"))
				strCode += "B ";
			else {
				String strType = "TTT ";
				// TTT?
				if(strComponentType.equals("JLabel") ||
					strComponentType.equals("JButton") ||
					strComponentType.equals("JComboBox")) 
					strType = "TT ";
				else {
					if(strComponentType.equals("JEconLabSearch")) {
						strType = "T ";
					}
				}
				strCode += strType;
			}
		}
		// Example for two buttons: "!! JButton> buttonA buttonB" followed by "TT TT".
		strNames = strNames.trim() + "\n";
		strCode = strCode.trim() + "\n";
		strCode = strNames + strCode;
		return strCode;
	}
}
