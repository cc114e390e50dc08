/*
 * Generates Java source snippets and spec-file text for one kind of component in a lab.
 * constructCodeSegments takes the component type and the selected rows, with the name in column 1
 * and the text in column 2. It derives field and variable names, scans the lab's '~<lab>.java'
 * file to seed the next lab and problem spec indexes, then getCodeSegments builds eleven strings
 * in a fixed order. The view constructor builders queue Fired() stubs in strFiredMethods, which
 * segment 4 drains, and the lab and problem builders draw indexes from two counters that each
 * request advances, so segment order decides which index each component gets.
 */
package gallenix;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

class CreateLabConstructSegments {
	/**
	 * Base name of the lab; setSpecIndexes reads '~' + this name + '.java' inside
	 * strChildFolderPath.
	 */
	String strLabName;
	String strChildFolderPath;
	/**
	 * Parallel arrays with one slot per selected row: the view field name, its text (column 2,
	 * which may be null for sliders) and the derived variable name used in controller code.
	 */
	String[] strComponentNames;
	String[] strComponentTexts;
	String[] strComponentVblNames;
	String strComponentType;
	/**
	 * Controller field type for the current batch, chosen by constructVblType.
	 */
	String strComponentVblType;
	/**
	 * Next spec indexes to hand out; seeded by setSpecIndexes and advanced by getLabSpecIndex and
	 * getProbSpecIndex.
	 */
	int iLabSpecIndex;
	int iProbSpecIndex;
	/**
	 * Accumulates Fired() stubs while view constructor code is built; getFiredMethodsCode returns
	 * and clears it.
	 */
	String strFiredMethods = "";
	
	CreateLabConstructSegments(String strLabName, String strChildFolderPath)
	{
		this.strLabName = strLabName;
		this.strChildFolderPath = strChildFolderPath;
	}
	
	/**
	 * Each row needs at least three columns, and each name must be at least iComponentPrefixLength
	 * characters long, or substring throws StringIndexOutOfBoundsException.
	 */
	protected String[] constructCodeSegments(String strComponentType, String[][] strSelectedComponents) {
		this.strComponentType = strComponentType;
		this.strComponentNames = new String[strSelectedComponents.length];
		this.strComponentTexts = new String[strSelectedComponents.length];
		this.strComponentVblNames = new String[strSelectedComponents.length];

		// Strips the type's length minus one from each selected name: for JButton, length 7 gives
		// 6, so 'buttonGo' becomes 'Go' and its variable 'bButtonGo'. Both JEconLab types use a
		// fixed 9 instead.
		int iComponentPrefixLength = strComponentType.length() - 1;
		if (strComponentType.equals("JEconLabScrollBar"))
			iComponentPrefixLength = 9;
		else {
			if (strComponentType.equals("JEconLabSearch")) {
				iComponentPrefixLength = 9;
			}
		}
		for (int i = 0; i < strSelectedComponents.length; i++) {
			this.strComponentNames[i] = strSelectedComponents[i][1];
			this.strComponentTexts[i] = strSelectedComponents[i][2];
			// Yields the same value on every pass; with no rows it is never set and keeps its
			// earlier value, which is null on first use.
			this.strComponentVblType = constructVblType(strComponentType);
			this.strComponentVblNames[i] = (constructVblPrefix(strComponentType) + this.strComponentNames[i].substring(iComponentPrefixLength));
		}

		// Graph labels keep the JLabel type, but their variables use Graph: 'graphChart' gives
		// 'bLabelChart', which becomes 'bGraphChart'. replaceAll changes every 'Label' in the
		// name.
		if (strComponentType.equals("JLabel")) {
			for (int i = 0; i < this.strComponentNames.length; i++) {
				if (this.strComponentNames[i].startsWith("graph")) {
					this.strComponentVblNames[i] = this.strComponentVblNames[i].replaceAll("Label", "Graph");
				}
			}
		}

		// Runs after the variable names are built, so those still come from the selected names;
		// only the field names are rebuilt from the utility's prefix and the selected name's
		// suffix.
		if (strComponentType.equals("JEconLabScrollBar")) {
			for (int i = 0; i < this.strComponentNames.length; i++) {
				this.strComponentNames[i] = (CreateLabUtility.getComponentPrefix("JEconLabScrollBar") + CreateLabUtility.getComponentSuffix(this.strComponentNames[i]));
			}
		}

		if (strComponentType.equals("JEconLabSearch")) {
			for (int i = 0; i < this.strComponentNames.length; i++) {
				this.strComponentNames[i] = (CreateLabUtility.getComponentPrefix("JEconLabSearch") + CreateLabUtility.getComponentSuffix(this.strComponentNames[i]));
			}
		}

		// Must run before getCodeSegments, because it resets both counters that the index getters
		// then advance.
		setSpecIndexes(this.strLabName);
		String[] strCodeSegments = getCodeSegments();
		return strCodeSegments;
	}
	
	/**
	 * Order matters: segment 1 fills strFiredMethods, which segment 4 drains, and segments 2 and 3
	 * consume lab and problem spec indexes in that order.
	 */
	private String[] getCodeSegments() {
		String[] strCodeSegments = new String[11];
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
	 * Returns double for sliders, the component class for search and combo box, and boolean for
	 * every other type.
	 */
	private static String constructVblType(String strComponentType) {
		String strVblType = "";
		if (strComponentType.equals("JEconLabScrollBar")) {
			strVblType = "double";
		} else if (strComponentType.equals("JEconLabSearch")) {
			strVblType = "JEconLabSearch"; } else {
			if (strComponentType.equals("JComboBox")) {
				strVblType = "JComboBox";
			}
			else
				strVblType = "boolean";
		}
		return strVblType;
	}
	
	/**
	 * An unrecognised type yields a marker string naming this method, which then appears inside
	 * the generated variable names.
	 */
	private static String constructVblPrefix(String strComponentType) {
		String strVblPrefix = "";
		if (strComponentType.equals("JEconLabScrollBar")) {
			strVblPrefix = "dEconLabValue";
		} else if (strComponentType.equals("JEconLabSearch")) {
			strVblPrefix = CreateLabUtility.getComponentPrefix("JEconLabSearch");
		}
		else if (strComponentType.equals("JButton")) {
			strVblPrefix = "bButton";
		} else if (strComponentType.equals("JCheckBox")) {
			strVblPrefix = "bCheckBox";
		} else if (strComponentType.equals("JRadioButton")) {
			strVblPrefix = "bRadioButton";
		} else if (strComponentType.equals("JLabel")) {
			strVblPrefix = "bLabel";
		} else if (strComponentType.equals("JComboBox")) {
			strVblPrefix = "bComboBox";
		}
		else {
			strVblPrefix = "ErrorMethodconstructVblPrefix(String strComponentType)";
		}
		return strVblPrefix;
	}
	
	// Counts the lab and problem spec references already present in the lab's source file.
	private void setSpecIndexes(String strJavaCodeName) {
		String strJavaCodePath = FileUtility.constructFilePath(this.strChildFolderPath, "~" + strJavaCodeName + ".java");

		// Counters are reset on every call; the problem counter starts at -2, so five matching
		// problem lines leave it at 3.
		this.iLabSpecIndex = 0;
		this.iProbSpecIndex = -2;
		try (FileAsciiRead far = new FileAsciiRead(strJavaCodePath))
		{
			String str;

			while ((str = far.readLine()) != null) {
				str = str.trim();
				// Lines starting with '!!' are skipped; a line counts once even if it holds
				// several references, and a lab reference takes precedence when a line has both.
				if (!str.startsWith("!!"))
				{
					if (str.indexOf("strLabSpecs[") >= 0) {
						this.iLabSpecIndex += 1;
					}
					else {
						if (str.indexOf("strProbSpecs[iProblem][") < 0)
							continue;
						this.iProbSpecIndex += 1;
					}
				}
			}
			far.close();
		} catch (Exception e) {
			e.printStackTrace();
			JWindowUtility.reportException("setSpecIndexes", e);
		}
	}
	
	/**
	 * Builds one controller declaration such as 'double dEconLabValueA, dEconLabValueB;' by
	 * swapping the last comma for a semicolon. Search components get no controller field.
	 */
	private String createControllerGlobalCode()
	{
		if (this.strComponentType.equals("JEconLabSearch")) {
			return "";
		}
		String strCode = "\t" + this.strComponentVblType;
		for (int i = 0; i < this.strComponentVblNames.length; i++) {
			strCode = strCode + " " + this.strComponentVblNames[i] + ",";
		}
		strCode = strCode.substring(0, strCode.length() - 1) + ";\n";
		return strCode;
	}
	
	/**
	 * Emits a getter and setter per variable. VBLTYPE is replaced line by line, while VBLNAME is
	 * replaced across the whole accumulated text; this works because each earlier component's
	 * placeholders are already filled by then.
	 */
	private String createControllerGetSetCode()
	{
		if (this.strComponentType.equals("JEconLabSearch")) {
			return "";
		}
		String[] strGetterSetterTemplate = {
				"\tprotected VBLTYPE getVBLNAME() {\n", 
				"\t\treturn VBLNAME;\n", 
				"\t}\n", 
				"\tprotected void setVBLNAME(VBLTYPE VBLNAME) {\n", 
				"\t\tthis.VBLNAME = VBLNAME;\n", 
				"\t}\n" };
		String strCode = "";
		for (int i = 0; i < this.strComponentVblNames.length; i++) {
			for (int j = 0; j < strGetterSetterTemplate.length; j++) {
				strCode = strCode + strGetterSetterTemplate[j].replace("VBLTYPE", this.strComponentVblType);

				strCode = strCode.replace("VBLNAME", this.strComponentVblNames[i]);
			}
		}
		return strCode;
	}
	
	/**
	 * View field declaration listing every name under the component type, e.g. 'JButton buttonGo,
	 * buttonStop;'.
	 */
	private String createViewGlobalCode() {
		String strCode = "\t" + this.strComponentType;
		for (int i = 0; i < this.strComponentNames.length; i++) {
			strCode = strCode + " " + this.strComponentNames[i] + ",";
		}
		strCode = strCode.substring(0, strCode.length() - 1) + ";\n";
		return strCode;
	}
	
	/**
	 * JLabel and any type not listed fall through to the plain field-assignment code.
	 */
	private String createViewConstructorCode() {
		String strCode = "";
		// Each builder below already covers all components, so it is called once.
		if (this.strComponentNames.length > 0) {
			if (this.strComponentType.equals("JEconLabScrollBar"))
			{
				strCode = createViewEconBarGlobalVblCode();
			} else if (this.strComponentType.equals("JEconLabSearch"))
			{
				strCode = createViewEconMsgGlobalVblCode();
			}
			else if ((this.strComponentType.equals("JButton"))) {
				strCode = createViewButtonGlobalVblCode(); } else {
				if ((this.strComponentType.equals("JCheckBox")) || (this.strComponentType.equals("JRadioButton")))
				{
					strCode = createViewCheckBoxRadioButtonGlobalVblCode();
				}
				else
				{
					if (this.strComponentType.equals("JComboBox")) {
						strCode = createViewComboBoxGlobalVblCode();
					}
					else {
						strCode = createViewLabelGlobalVblCode();
					}
				}
			}
		}
		return strCode;
	}
	
	/**
	 * For each search component, derives the matching slider and message label names from the
	 * suffix of its variable name, and emits one constructor call joining them.
	 */
	private String createViewEconMsgGlobalVblCode()
	{
		String strSearchCodeTemplateLabel = "\t\tSEARCHNAME =  new JEconLabSearch(ECONSCROLLBARNAME, LABELNAME);\n";
		String strCode = "";
		for (int i = 0; i < this.strComponentNames.length; i++)
		{
			String strComponentVblName = this.strComponentVblNames[i];
			String strSliderName = CreateLabUtility.getComponentPrefix("JEconLabScrollBar") + CreateLabUtility.getComponentSuffix(strComponentVblName);

			String strLabelName = CreateLabUtility.getComponentPrefix("JEconLabMsgLabel") + CreateLabUtility.getComponentSuffix(strComponentVblName);

			String strCodeLine = strSearchCodeTemplateLabel.replaceAll("SEARCHNAME", strComponentVblName);			
			strCodeLine = strCodeLine.replaceAll("ECONSCROLLBARNAME", strSliderName);			
			strCodeLine = strCodeLine.replaceAll("LABELNAME", strLabelName);			
			strCode = strCode + strCodeLine;
		}
		return strCode;
	}
	
	/**
	 * Emits construction plus an adjustment listener per slider; the listener pushes the slider
	 * value into the controller setter, calls the slider's Fired stub and repaints.
	 */
	private String createViewEconBarGlobalVblCode() {
		String[] strSliderCodeMatchingLabelTemplate = {
				"\t\tECONBARNAME =  new JEconLabScrollBar(SCROLLBARNAME, LABELNAME, \"LABELTEXT\");\n", 
				"\t\tSCROLLBARNAME.addAdjustmentListener(new AdjustmentListener() {\n", 
				"\t\t\tpublic void adjustmentValueChanged(AdjustmentEvent e) {\n", 
				"\t\t\t\tc.setVBLNAME(ECONBARNAME.getSliderDouble());\t// Controller setter\n", 
				"\t\t\t\tfired.ECONBARNAMEFired();\n", 
				"\t\t\t\trepaint(ECONBARNAME);\n", 
				"\t\t\t}\n", 
				"\t\t});\n" };

		String[] strSliderCodeNoMatchingLabelTemplate = {
				"\t\tECONBARNAME =  new JEconLabScrollBar(SCROLLBARNAME);\n", 
				"\t\tSCROLLBARNAME.addAdjustmentListener(new AdjustmentListener() {\n", 
				"\t\t\tpublic void adjustmentValueChanged(AdjustmentEvent e) {\n", 
				"\t\t\t\tc.setVBLNAME(ECONBARNAME.getSliderDouble());\t// Controller setter\n", 
				"\t\t\t\tfired.ECONBARNAMEFired();\n", 
				"\t\t\t\trepaint(ECONBARNAME);\n", 
				"\t\t\t}\n", 
				"\t\t});\n" };

		String strCode = "";
		for (int i = 0; i < this.strComponentNames.length; i++)
		{
			String strEconBarName = this.strComponentNames[i];
			String strScrollBarName = CreateLabUtility.getComponentPrefix("JScrollBar") + CreateLabUtility.getComponentSuffix(strEconBarName);

			String strLabelName = CreateLabUtility.getComponentPrefix("JEconLabBarLabel") + CreateLabUtility.getComponentSuffix(strEconBarName);

			String strLabelText = this.strComponentTexts[i];
			String strVblName = this.strComponentVblNames[i];

			// A null text selects the template without label arguments, and the LABELNAME and
			// LABELTEXT replacements below are then skipped.
			String[] strSliderCodeTemplate = strSliderCodeMatchingLabelTemplate;
			if (strLabelText == null) {
				strSliderCodeTemplate = strSliderCodeNoMatchingLabelTemplate;
			}

			for (int j = 0; j < strSliderCodeTemplate.length; j++) {
				// Placeholders are filled per template line before the line is appended, so text
				// already generated for earlier sliders is never scanned again.
				String strCodeLine = strSliderCodeTemplate[j].replace("ECONBARNAME", strEconBarName);

				strCodeLine = strCodeLine.replace("SCROLLBARNAME", strScrollBarName);

				if (strLabelText != null) {
					strCodeLine = strCodeLine.replace("LABELNAME", strLabelName);

					strCodeLine = strCodeLine.replace("LABELTEXT", strLabelText);
				}

				strCodeLine = strCodeLine.replace("VBLNAME", strVblName);
				strCode = strCode + strCodeLine;
			}

			// Queues one Fired stub per slider for segment 4.
			this.strFiredMethods += createFiredMethodsCode(this.strComponentNames[i]);
		}
		return strCode;
	}
	
	/**
	 * Buttons get an action listener that calls the Fired stub and repaints; replaceAll fills
	 * every COMPONENTNAME on each line.
	 */
	private String createViewButtonGlobalVblCode() {
		String[] strTemplate = {
				"\t\tCOMPONENTNAME.addActionListener(new ActionListener() {\n", 
				"\t\t\tpublic void actionPerformed(ActionEvent e) {\n", 
				"\t\t\t\tfired.COMPONENTNAMEFired();\n", 
				"\t\t\t\trepaint();\n", 
				"\t\t\t}\n", 
				"\t\t});\n", 
				"\t\tthis.COMPONENTNAME = COMPONENTNAME;\n" };

		String strCode = "";
		for (int i = 0; i < this.strComponentNames.length; i++) {
			for (int j = 0; j < strTemplate.length; j++) {
				strCode = strCode + strTemplate[j].replaceAll("COMPONENTNAME", this.strComponentNames[i]);
			}
			this.strFiredMethods += createFiredMethodsCode(this.strComponentNames[i]);
		}
		return strCode;
	}
	
	/**
	 * Reads only the first name, so at least one component is required. When that name starts with
	 * 'graph', a JGraph is built on it with a default axis range and axis names and its axes are
	 * drawn; otherwise the result is empty.
	 */
	private String createViewGraphCode() {
		String strComponent = this.strComponentNames[0];
		String strCode = "";
		if (strComponent.startsWith("graph")) {
			strCode = "\t\tstrAxisDataRange = \"0 0 100 100\";\n";
			strCode = strCode + "\t\tstrAxisNames = \"X Y\";\n";
			strCode = strCode + "\t\tgraph = new JGraph(view." + strComponent + ", strAxisDataRange, strAxisNames);\n";
			strCode = strCode + "\t\t";
			strCode = strCode + "graph.drawAxes();\n\n";
		}
		return strCode;
	}
	
	/**
	 * Same shape as the button code but with an item listener, which repaints before it calls the
	 * Fired stub.
	 */
	private String createViewCheckBoxRadioButtonGlobalVblCode() {
		String[] strTemplate = {
				"\t\tCOMPONENTNAME.addItemListener(new ItemListener() {\n", 
				"\t\t\tpublic void itemStateChanged(ItemEvent arg0) {\n", 
				"\t\t\t\trepaint();\n", 
				"\t\t\t\tfired.COMPONENTNAMEFired();\n", 
				"\t\t\t}\n", 
				"\t\t});\n", 
				"\t\tthis.COMPONENTNAME = COMPONENTNAME;\n" };

		String strCode = "";
		for (int i = 0; i < this.strComponentNames.length; i++) {
			for (int j = 0; j < strTemplate.length; j++) {
				strCode = strCode + strTemplate[j].replaceAll("COMPONENTNAME", this.strComponentNames[i]);
			}
			this.strFiredMethods += createFiredMethodsCode(this.strComponentNames[i]);
		}
		return strCode;
	}
	
	/**
	 * Uses an item listener like the check box code, but calls the Fired stub before repainting
	 * and adds a blank line after each combo box.
	 */
	private String createViewComboBoxGlobalVblCode() {
		String[] strTemplate = {
				"\t\tCOMPONENTNAME.addItemListener(new ItemListener() {\n", 
				"\t\t\tpublic void itemStateChanged(ItemEvent arg0) {\n", 
				"\t\t\t\tfired.COMPONENTNAMEFired();\n", 
				"\t\t\t\trepaint();\n", 
				"\t\t\t}\n", 
				"\t\t});\n", 
				"\t\tthis.COMPONENTNAME = COMPONENTNAME;\n", 
				"\n" };

		String strCode = "";
		for (int i = 0; i < this.strComponentNames.length; i++) {
			for (int j = 0; j < strTemplate.length; j++) {
				strCode = strCode + strTemplate[j].replaceAll("COMPONENTNAME", this.strComponentNames[i]);
			}
			this.strFiredMethods += createFiredMethodsCode(this.strComponentNames[i]);
		}
		return strCode;
	}
	
	/**
	 * Labels get only the field assignment and, unlike the other view builders, queue no Fired
	 * stub.
	 */
	private String createViewLabelGlobalVblCode()
	{
		String strViewNonSliderTemplate = "\t\tthis.COMPONENTNAME = COMPONENTNAME;\n";
		String strCode = "";
		for (int i = 0; i < this.strComponentVblNames.length; i++) {
			strCode = strCode + strViewNonSliderTemplate.replace("COMPONENTNAME", this.strComponentNames[i]);
		}
		return strCode;
	}
	
	/**
	 * Sliders and searches each take the next lab spec index for init; a combo box takes one
	 * index, and its spec line is split on spaces into items. Other types consume no index. With
	 * the counter at 4, two sliders read strLabSpecs[4] and strLabSpecs[5].
	 */
	private String createViewLabCode() {
		String strCode = "";
		for (int i = 0; i < this.strComponentNames.length; i++) {
			if ((this.strComponentType.equals("JEconLabScrollBar")) || (this.strComponentType.equals("JEconLabSearch")))
			{
				strCode = strCode + "\t\t\t" + this.strComponentNames[i] + ".init(strLabSpecs[" + getLabSpecIndex() + "]);\n";
			} else if (this.strComponentType.equals("JComboBox")) {
				strCode = strCode + "\t\tstrComboBoxLines = Split.toString(strLabSpecs[" + getLabSpecIndex() + "], \" \");\n";
				strCode = strCode + "\t\tfor(int i=0; i<strComboBoxLines.length; i++) {\n";
				strCode = strCode + "\t\t\t" + this.strComponentNames[i] + ".addItem(strComboBoxLines[i]);\n";
				strCode = strCode + "\t\t}\n";
			}
		}
		return strCode;
	}
	
	/**
	 * A trailing newline is added even when the chosen builder produces nothing.
	 */
	private String createViewProbCode() {
		String strCode = "";
		if (this.strComponentType.equals("JEconLabScrollBar"))
			strCode = strCode + createViewSliderProbCode();
		else {
			strCode = strCode + createViewNonSliderProbCode();
		}
		strCode = strCode + "\n";
		return strCode;
	}
	
	private String createViewSliderProbCode()
	{
		String strCode = "";
		// Advances the problem counter once and discards the value, so with the counter at 3 the
		// first slider reads index 4.
		getProbSpecIndex();
		String strComponentName = "";
		for (int i = 0; i < this.strComponentNames.length; i++) {
			strComponentName = this.strComponentNames[i];
			String strProbSpecsLine = "strProbSpecs[iProblem][" + getProbSpecIndex() + "].toUpperCase()";
			strCode = strCode + "\t\t\tstrVector = Split.toString(" + strProbSpecsLine + ", \" \");\n";
			// In the generated code, a first token of '-' leaves the slider as it is; any other
			// token goes to setSliderVisible, and the slider default is then restored.
			strCode = strCode + "\t\t\tif(!strVector[0].equals(\"-\")) {\n";
			strCode = strCode + "\t\t\t\t" + strComponentName + ".setSliderVisible(strVector[0]);\n";
			strCode = strCode + "\t\t\t\t" + strComponentName + ".setSliderDefault();\n";
			strCode = strCode + "\t\t\t}\n";
		}
		return strCode;
	}
	
	private String createViewNonSliderProbCode() {
		String strCode = "";
		// As in the slider code, one problem index is skipped before the components take theirs.
		getProbSpecIndex();
		for (int i = 0; i < this.strComponentNames.length; i++)
		{
			strCode = strCode + setupNonSliderComponent(this.strComponentType, this.strComponentNames[i]);
		}
		return strCode;
	}
	
	private String setupNonSliderComponent(String strComponentType, String strComponentName)
	{
		String strCode = "";
		// Search components return before requesting a problem index, so they consume none.
		if (strComponentType.equals("JEconLabSearch")) {
			return strCode;
		}

		// Number of flag characters the generated code reads: 2 (visible, enabled) for labels,
		// buttons and combo boxes, and 3 for the rest, which adds the selected state.
		int iLength = 3;
		if ((!strComponentType.equals("JLabel")) && (!strComponentType.equals("JButton")) && (!strComponentType.equals("JComboBox")))
		{
			if (strComponentType.equals("JEconLabSearch")) {
				iLength = 1;
			}
		} else {
			iLength = 2;
		}

		String strProbSpecsLine = "strProbSpecs[iProblem][" + getProbSpecIndex() + "].toUpperCase()";
		strCode = "\t\t\tstrVector = Split.toString(" + strProbSpecsLine + ", \" \");\n";
		strCode = strCode + "\t\t\tcValues = strVector[0].toCharArray();\n";

		// In the generated code only 'T' or 'F' change a property and any other character leaves
		// it unchanged; the spec token must hold at least iLength characters.
		strCode = strCode + "\t\t\tif(cValues[0] == 'F' || cValues[0] == 'T') {\n";
		strCode = strCode + "\t\t\t\tbValue = cValues[0] == 'T';\n";
		strCode = strCode + "\t\t\t\t" + strComponentName + ".setVisible(" + "bValue);\n";
		strCode = strCode + "\t\t\t}\n";

		if (iLength >= 2) {
			strCode = strCode + "\t\t\tif(cValues[1] == 'F' || cValues[1] == 'T') {\n";
			strCode = strCode + "\t\t\t\tbValue = cValues[1] == 'T';\n";
			strCode = strCode + "\t\t\t\t" + strComponentName + ".setEnabled(" + "bValue);\n";
			strCode = strCode + "\t\t\t}\n";
		}

		if (iLength >= 3) {
			strCode = strCode + "\t\t\tif(cValues[2] == 'F' || cValues[2] == 'T') {\n";

			// Appending the component name gives each generated cast variable a distinct name
			// within the same block.
			String strToggleComponentName = "toggleComponent_" + strComponentName;
			strCode = strCode + "\t\t\t\tbValue = cValues[2] == 'T';\n";
			strCode = strCode + "\t\t\t\tJToggleButton " + strToggleComponentName + " = (JToggleButton) " + strComponentName + ";\n";
			strCode = strCode + "\t\t\t\t" + strToggleComponentName + ".setSelected(" + "bValue);\n";
			strCode = strCode + "\t\t\t}\n";
		}
		return strCode;
	}
	
	/**
	 * Returns the stubs queued so far and clears them, so a later constructCodeSegments call on
	 * this instance starts empty.
	 */
	private String getFiredMethodsCode() {
		String strCode = this.strFiredMethods;
		this.strFiredMethods = "";
		return strCode;
	}
	
	/**
	 * The generated stub returns at once until view.bProbSpecsRead is true, and leaves a
	 * placeholder for handler code.
	 */
	private String createFiredMethodsCode(String strComponentName) {
		String strCode = "\tprotected void " + strComponentName + "Fired() {\n";
		strCode = strCode + "\t\tif(!view.bProbSpecsRead) {\n";
		strCode = strCode + "\t\t\treturn;\n";
		strCode = strCode + "\t\t};\n\n";
		strCode = strCode + "\t\t// Add code here;\n\n";
		strCode = strCode + "\t\treturn;\n";
		strCode = strCode + "\t}\n";
		return strCode;
	}
	
	/**
	 * Returns the current index and then advances it, so consecutive calls yield 4, 5, 6 and so
	 * on.
	 */
	private String getLabSpecIndex() {
		String strLabSpecIndex = Integer.toString(this.iLabSpecIndex);
		this.iLabSpecIndex += 1;
		return strLabSpecIndex;
	}
	
	private String getProbSpecIndex() {
		String strProbSpecIndex = Integer.toString(this.iProbSpecIndex);
		this.iProbSpecIndex += 1;
		return strProbSpecIndex;
	}
	
	/**
	 * Non-graph labels get a line copying their text into the view component named by the JLabel
	 * prefix plus the name's suffix; search components get an isSliderValueOptimal(70) call. Other
	 * types yield nothing.
	 */
	private String createViewResultsCode() {
		String strCode = "";
		for (int i = 0; i < this.strComponentNames.length; i++) {
			if ((this.strComponentType.equals("JLabel")) && (!this.strComponentNames[i].startsWith("graph"))) {
				String strText = this.strComponentNames[i] + ".getText()";
				strCode = strCode + "\t\t\tview." + CreateLabUtility.getComponentPrefix("JLabel") + CreateLabUtility.getComponentSuffix(this.strComponentNames[i]) + ".setText(view." + strText + ");\n";
			}
			else if (this.strComponentType.equals("JEconLabSearch")) {
				strCode = strCode + "\t\t\tview." + CreateLabUtility.getComponentPrefix("JEconLabSearch") + CreateLabUtility.getComponentSuffix(this.strComponentNames[i]) + ".isSliderValueOptimal(70);\n";
			}
		}
		return strCode;
	}
	
	/**
	 * Builds lab spec text: a '!! type:' header listing the names, then one default line per
	 * slider, search or combo box. Types with no lab specs return an empty string, header
	 * included.
	 */
	private String createSpecsLabText() {
		String strNames = "!! " + this.strComponentType + ":";
		String strCode = "";
		for (int i = 0; i < this.strComponentNames.length; i++) {
			strNames = strNames + " " + this.strComponentNames[i];
			if (this.strComponentType.equals("JEconLabScrollBar")) {
				strCode = strCode + "0 100 10 50\n";
			}
			if (this.strComponentType.equals("JEconLabSearch")) {
				strCode = strCode + "<_0 =_0 >_0\n";
			}
			if (this.strComponentType.equals("JComboBox")) {
				strCode = strCode + "Line1 Line2\n";
			}
		}
		if (strCode.equals("")) {
			return "";
		}
		strNames = strNames.trim() + "\n";
		strCode = strCode.trim() + "\n";
		return strNames + strCode;
	}
	
	/**
	 * Builds problem spec text: a '!! type>' header, then one token per component on a single
	 * line: 'B' for sliders, 'TT' for labels, buttons and combo boxes, 'TTT' otherwise. These
	 * counts match iLength in setupNonSliderComponent. Searches get no problem specs.
	 */
	private String createSpecsProbText() {
		String strCode = "";
		if (this.strComponentType.equals("JEconLabSearch")) {
			return strCode;
		}
		String strNames = "!! " + this.strComponentType + ">";
		for (int i = 0; i < this.strComponentNames.length; i++)
		{
			strNames = strNames + " " + this.strComponentNames[i];
			if (this.strComponentType.equals("JEconLabScrollBar")) {
				strCode = strCode + "B ";
			}
			else {
				String strType = "TTT ";
				if ((!this.strComponentType.equals("JLabel")) && (!this.strComponentType.equals("JButton")) && (!this.strComponentType.equals("JComboBox")))
				{
					if (this.strComponentType.equals("JEconLabSearch")) {
						strType = "T ";
					}
				}
				else {
					strType = "TT ";
				}
				strCode = strCode + strType;
			}
		}
		// trim drops the trailing space left by the last token.
		strNames = strNames.trim() + "\n";
		strCode = strCode.trim() + "\n";
		return strNames + strCode;
	}
}
