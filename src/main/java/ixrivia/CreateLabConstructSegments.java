/*
 * Turns a list of selected components of one type into eleven text segments of generated Java code
 * and spec text, in the fixed slot order listed below. constructCodeSegments fills three parallel
 * arrays (component names, texts and derived variable names). It counts existing spec entries in
 * the lab's "~"-prefixed source file to seed two running indexes, then getCodeSegments calls one
 * builder per slot. The builders share those arrays, the type fields and the two index counters,
 * which each use advances. They also share strFiredMethods, which the view constructor builder
 * fills and getFiredMethodsCode later drains, so the call order in getCodeSegments matters.
 */
package ixrivia;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

// Class to construct Java segments of code to be used in template when
// constructing a BAG Java class

// strCodeSegments is an array of strings as follows:
//	strCodeSegments[0] = Model - Global variables Code
//	strCodeSegments[1] = Model - Constructor Code
//	strCodeSegments[2] = Model - Lab Code
//	strCodeSegments[3] = Model - Prob Code
//	strCodeSegments[4] = Model - Fired Methods Code
//	strCodeSegments[5] = Controller - Global variables Code
//	strCodeSegments[6] = Controller - Getter and Setter Code
//	strCodeSegments[7] = View - Create Results Code
//	strCodeSegments[8] = View - Create Graph Code
//	strCodeSegments[9] = Specs - Lab text
//	strCodeSegments[10] = Specs - Prob text

// This class assumes that the name of each component in a file begins with the
// component class prefix.
class CreateLabConstructSegments {
	/**
	 * strLabName names the lab whose "~"-prefixed .java file is scanned for existing spec entries,
	 * and strChildFolderPath is the folder that holds it.
	 */
	String strLabName, strChildFolderPath;
	/**
	 * Parallel arrays: entry i of each belongs to the i-th selected component, and all three are
	 * rebuilt on each constructCodeSegments call.
	 */
	String[]	strComponentNames, strComponentTexts, strComponentVblNames;  
	String	strComponentType, strComponentVblType;
	/**
	 * Next spec indexes to emit, seeded by setSpecIndexes and advanced by one on each
	 * getLabSpecIndex or getProbSpecIndex call.
	 */
	int iLabSpecIndex, iProbSpecIndex;
	/**
	 * Accumulates generated Fired() method stubs until getFiredMethodsCode returns and clears
	 * them.
	 */
	String strFiredMethods = "";
	
	CreateLabConstructSegments(String strLabName, String strChildFolderPath) {
		this.strLabName = strLabName;
		this.strChildFolderPath = strChildFolderPath;
	}

	/**
	 * Each row of strSelectedComponents supplies the name in column 1 and the label text in column
	 * 2, which may be null for scroll bars; column 0 is not read here.
	 */
	protected String[] constructCodeSegments(String strComponentType, String[][] strSelectedComponents) {
		this.strComponentType = strComponentType;
        int i;

        strComponentNames = new String[strSelectedComponents.length];
        strComponentTexts = new String[strSelectedComponents.length];
        strComponentVblNames = new String[strSelectedComponents.length];

        // Remove the component prefix from the component name when
        // constructing the variable name.
        int iComponentPrefixLength = strComponentType.length() -1;
        // The default cut is one less than the type name's length, so JCheckBox (9 letters) drops
        // 8 characters and a name such as "checkBoxShow" yields "bCheckBoxShow"; the two JEconLab
        // types drop 9 instead.
        if (strComponentType.equals("JEconLabScrollBar")) {
        	iComponentPrefixLength = 9;
        } else if(strComponentType.equals("JEconLabSearch")) {
        	iComponentPrefixLength = 9;
        }

        // Construct component names, text, and variable names
        for (i=0; i<strSelectedComponents.length; i++) {
        	strComponentNames[i] = strSelectedComponents[i][1];
        	strComponentTexts[i] = strSelectedComponents[i][2];
        	// The variable type depends only on the component type, so every entry gets the same
        	// value.
        	this.strComponentVblType = constructVblType(strComponentType);
        	
        	// For JLabel 5 characters are cut, so a name such as "graphPrice" becomes "bLabel" +
        	// "Price".
        	strComponentVblNames[i] =
				constructVblPrefix(strComponentType) + strComponentNames[i].substring(iComponentPrefixLength);
        }       

		// The variable of each JLabel that contains a graph uses Graph instead of Label
        if (strComponentType.equals("JLabel")) {
        	// Determine the global variable names
        	for(i=0; i<strComponentNames.length; i++) {
        		// Continuing the example, "bLabelPrice" becomes "bGraphPrice"; replaceAll changes
        		// every "Label" in the name, not just the one in the prefix.
        		if(strComponentNames[i].startsWith("graph")) {
        			strComponentVblNames[i] =	strComponentVblNames[i].replaceAll("Label", "Graph");
        		}
        	}
        }
        
        // Each JEconLabScrollBar is renamed to the JEconLabScrollBar prefix
        // followed by the suffix of its original name.
        if(strComponentType.equals("JEconLabScrollBar")) {
        	for(i=0; i<strComponentNames.length; i++) {
        		// Variable names were already derived from the original names above, while every
        		// builder called below sees this renamed form.
        		strComponentNames[i] = CreateLabUtility.getComponentPrefix("JEconLabScrollBar") +
					CreateLabUtility.getComponentSuffix(strComponentNames[i]);
        	}
        }

        // Each JEconLabSearch is renamed to the JEconLabSearch prefix
        // followed by the suffix of its original name.
        if(strComponentType.equals("JEconLabSearch")) {
        	for(i=0; i<strComponentNames.length; i++) {
        		strComponentNames[i] = CreateLabUtility.getComponentPrefix("JEconLabSearch") +
					CreateLabUtility.getComponentSuffix(strComponentNames[i]);
        	}
        }

        // Get the current specification indexes
        setSpecIndexes(strLabName);
        
        // Must run after setSpecIndexes, since the lab and prob builders consume the counters it
        // seeds.
        String[] strCodeSegments = getCodeSegments();

        return strCodeSegments;
	} // constructCodeSegments(String strComponentType, String[][] strSelectedComponents)
	
	private String[] getCodeSegments() {
		String[]	strCodeSegments = new String[11];

		strCodeSegments[0] = createViewGlobalCode();
		// Slot 1 must be built before slot 4, because this builder fills strFiredMethods and
		// getFiredMethodsCode then drains it.
		strCodeSegments[1] = createViewConstructorCode();
		// Advances iLabSpecIndex once per scroll bar, search or combo box component, and slot 3
		// then advances iProbSpecIndex.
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
	} // getCodeSegments()

    // Construct Variable Type Class name
    // E.g., JEconLabScrollBar becomes double
	private static String constructVblType(String strComponentType) {
    	// Only scroll bars map to a primitive; search and combo box keep their own class as the
    	// type, and every other type, including JLabel, becomes boolean.
    	String strVblType = "";
    	
        if (strComponentType.equals("JEconLabScrollBar")) {
            strVblType = "double";
        } else if (strComponentType.equals("JEconLabSearch")) {
            strVblType = "JEconLabSearch";
        } else if (strComponentType.equals("JComboBox")) {
        	strVblType = "JComboBox";
        } else {
        	strVblType = "boolean";
        }
		
        return strVblType;
	}
	
    // Construct Variable Prefix, i.e., whatever is displayed directly preceding
    // the suffix of a Vbl Name
    // E.g., JEconLabScrollBar becomes dEconLabValue
	private static String constructVblPrefix(String strComponentType) {
    	// Types not listed yield a marker string, which then becomes the start of each generated
    	// variable name.
    	String strVblPrefix = "";
    	
        if (strComponentType.equals("JEconLabScrollBar")) {
            strVblPrefix = "dEconLabValue";
        } else if (strComponentType.equals("JEconLabSearch")) {
            // For search components the variable prefix is the component's own prefix, matching
            // how search names are rewritten in constructCodeSegments.
            strVblPrefix = CreateLabUtility.getComponentPrefix("JEconLabSearch");
        } else if (strComponentType.equals("JButton")) {
        	strVblPrefix = "bButton";
        } else if (strComponentType.equals("JCheckBox")) {
        	strVblPrefix = "bCheckBox";
        } else if (strComponentType.equals("JRadioButton")) {
        	strVblPrefix = "bRadioButton";
        } else if (strComponentType.equals("JLabel")) {
        	strVblPrefix = "bLabel";
        } else if (strComponentType.equals("JComboBox")) {
        	strVblPrefix = "bComboBox";
        } else {
            strVblPrefix = "ErrorMethodconstructVblPrefix(String strComponentType)";
        }
		
        return strVblPrefix;
	}
	
	private void setSpecIndexes(String strJavaCodeName) {
		// For a lab named "Demand", for example, this reads "~Demand.java" in the child folder.
		String	strJavaCodePath = FileUtility.constructFilePath(strChildFolderPath, "~" + strJavaCodeName + ".java");

		// With these starting values, n lines mentioning "strLabSpecs[" leave the next lab index
		// at n, and m lines mentioning "strProbSpecs[iProblem][" leave the prob counter at m-2.
		iLabSpecIndex = 0;
		iProbSpecIndex = -2;
		
		try (FileAsciiRead far = new FileAsciiRead(strJavaCodePath)) {
			String	strLine;

			while((strLine = far.readLine()) != null) {
				strLine = strLine.trim();
				// Lines starting with "!!" are skipped, the same marker that the spec headers
				// built by createSpecsLabText and createSpecsProbText begin with. Each line counts
				// at most once, and a line matching both patterns counts only as a lab line.
				if(!strLine.startsWith("!!")) {
					if(strLine.indexOf("strLabSpecs[") >= 0) {
						iLabSpecIndex++;
					} else if(strLine.indexOf("strProbSpecs[iProblem][") >= 0) {
						iProbSpecIndex++;
					}
				}
			} // while()
			far.close();
		} catch(Exception e) {
			// On a read failure the counters keep whatever counts were reached, and code
			// generation still proceeds.
			e.printStackTrace();
			JWindowUtility.reportException("setSpecIndexes", e);
		}
	} // setSpecIndexes(String strJavaCodeName)

	private String createControllerGlobalCode() {
		// Search components get no controller variable, so this slot is empty for them.
		if(strComponentType.equals("JEconLabSearch")) {
			return "";
		}		
		String	strCode = "	" + strComponentVblType;

		for(int i=0; i<strComponentVblNames.length; i++) {
			strCode += " " + strComponentVblNames[i] + ",";
		}
		// Removes the trailing comma: type boolean with names bButtonA and bButtonB gives a tab
		// followed by "boolean bButtonA, bButtonB;" and a newline.
		strCode = strCode.substring(0, strCode.length()-1) + ";\n";

		return strCode;
	} // createControllerGlobalCode()
	
	private String createControllerGetSetCode() {
		// When strComponentType.equals("JEconLabSearch") there can be no global variables
		// and therefore no getters or setters will be constructed
		if(strComponentType.equals("JEconLabSearch")) {
			return "";
		}		

		// The VBLTYPE and VBLNAME placeholders are filled for each variable, giving one getter and
		// one setter per variable.
		String[] strGetterSetterTemplate = {
				"	protected VBLTYPE getVBLNAME() {\n",
				"		return VBLNAME;\n",
				"	}\n",
				"	protected void setVBLNAME(VBLTYPE VBLNAME) {\n",
				"		this.VBLNAME = VBLNAME;\n",
				"	}\n"
		};

		String	strCode = "";

		for(int i=0; i<strComponentVblNames.length; i++) {
			for(int j=0; j<strGetterSetterTemplate.length; j++) {
				strCode += strGetterSetterTemplate[j].replace("VBLTYPE", strComponentVblType);
				// Replacing across the whole accumulated text has no effect on earlier entries,
				// since they no longer contain the VBLNAME placeholder.
				strCode = strCode.replace("VBLNAME", strComponentVblNames[i]);
			}
		}

		return strCode;
	} // createControllerGetSetCode()
	
	private String createViewGlobalCode() {
		// Declares all view components in one statement of the component type, trimming the
		// trailing comma as the controller version does.
		String	strCode = "	" + strComponentType;

		for(int i=0; i<strComponentNames.length; i++) {
			strCode += " " + strComponentNames[i] + ",";
		}
		strCode = strCode.substring(0, strCode.length()-1) + ";\n";

		return strCode;
	} // createViewGlobalCode()

	private String createViewConstructorCode() {
		String	strCode = "";

		// Each builder covers all components, so it is called only once
		if(strComponentNames.length > 0) {
			if(strComponentType.equals("JEconLabScrollBar")) {
				strCode = createViewEconBarGlobalVblCode();
			} else if(strComponentType.equals("JEconLabSearch")) {
				strCode = createViewEconMsgGlobalVblCode();
			} else if(strComponentType.equals("JButton")) {
				strCode = createViewButtonGlobalVblCode();
			} else if(strComponentType.equals("JCheckBox") || strComponentType.equals("JRadioButton")) {
				strCode = createViewCheckBoxRadioButtonGlobalVblCode();
			} else if(strComponentType.equals("JComboBox")) {
				strCode = createViewComboBoxGlobalVblCode();
			} else {
				strCode = createViewLabelGlobalVblCode();
			}
		}

		return strCode;
	} // createViewConstructorCode()
	
	private String createViewEconMsgGlobalVblCode() {
		String strSearchCodeTemplateLabel =
				"		SEARCHNAME =  new JEconLabSearch(ECONSCROLLBARNAME, LABELNAME);\n";

		String	strCode = "";
		String	strCodeLine;

		for(int i=0; i<strComponentNames.length; i++) {
			String strComponentVblName, strSliderName, strLabelName;

			strComponentVblName= strComponentVblNames[i];
			// Both names are built from the suffix of the search variable name, so the scroll bar
			// and message label must share that suffix with the search component.
			strSliderName = CreateLabUtility.getComponentPrefix("JEconLabScrollBar") +
					CreateLabUtility.getComponentSuffix(strComponentVblName);
			strLabelName = CreateLabUtility.getComponentPrefix("JEconLabMsgLabel") +
					CreateLabUtility.getComponentSuffix(strComponentVblName);

			strCodeLine = strSearchCodeTemplateLabel.replaceAll("SEARCHNAME", strComponentVblName);
			strCodeLine = strCodeLine.replaceAll("ECONSCROLLBARNAME", strSliderName);
			strCodeLine = strCodeLine.replaceAll("LABELNAME", strLabelName);

			strCode += strCodeLine;
		} // for(int i=0; i<strComponentNames.length; i++)

		return strCode;
	} // createViewEconMsgGlobalVblCode()
	
	private String createViewEconBarGlobalVblCode() {
		// Used when the row carried label text, so the wrapper is built with its label and text.
		// The listener pushes the slider value to the controller setter, calls the component's
		// Fired method and repaints.
		String[] strSliderCodeMatchingLabelTemplate = {
				"		ECONBARNAME =  new JEconLabScrollBar(SCROLLBARNAME, LABELNAME, \"LABELTEXT\");\n",
				"		SCROLLBARNAME.addAdjustmentListener(new AdjustmentListener() {\n",
				"			public void adjustmentValueChanged(AdjustmentEvent e) {\n",
				"				c.setVBLNAME(ECONBARNAME.getSliderDouble());	// Controller setter\n",
				"				fired.ECONBARNAMEFired();\n",
				"				repaint(ECONBARNAME);\n",
				"			}\n",
				"		});\n"
		};
		String[] strSliderCodeNoMatchingLabelTemplate = {
				"		ECONBARNAME =  new JEconLabScrollBar(SCROLLBARNAME);\n",
				"		SCROLLBARNAME.addAdjustmentListener(new AdjustmentListener() {\n",
				"			public void adjustmentValueChanged(AdjustmentEvent e) {\n",
				"				c.setVBLNAME(ECONBARNAME.getSliderDouble());	// Controller setter\n",
				"				fired.ECONBARNAMEFired();\n",
				"				repaint(ECONBARNAME);\n",
				"			}\n",
				"		});\n"
		};

		String	strCode = "";
		String	strCodeLine;

		for(int i=0; i<strComponentNames.length; i++) {
			String strEconBarName, strScrollBarName, strLabelName, strLabelText, strVblName;
			String[] strSliderCodeTemplate;

			strEconBarName = strComponentNames[i];
			strScrollBarName = CreateLabUtility.getComponentPrefix("JScrollBar") +
					CreateLabUtility.getComponentSuffix(strEconBarName);
			strLabelName = CreateLabUtility.getComponentPrefix("JEconLabBarLabel") +
					CreateLabUtility.getComponentSuffix(strEconBarName);
			strLabelText = strComponentTexts[i];
			strVblName = strComponentVblNames[i]; 

			strSliderCodeTemplate = strSliderCodeMatchingLabelTemplate;
			// A null text selects the shorter template, which names only the scroll bar; its lines
			// hold no LABELNAME or LABELTEXT, so those replacements are skipped.
			if(strLabelText == null) {
				strSliderCodeTemplate = strSliderCodeNoMatchingLabelTemplate;
			}
			for(int j=0; j<strSliderCodeTemplate.length; j++) {
				// ECONBARNAME is replaced first, so "fired.ECONBARNAMEFired()" becomes the
				// component name followed by "Fired()", matching the stub appended below.
				strCodeLine = strSliderCodeTemplate[j].replace("ECONBARNAME", strEconBarName);
				strCodeLine = strCodeLine.replace("SCROLLBARNAME", strScrollBarName);
				if(strLabelText != null) {
					strCodeLine = strCodeLine.replace("LABELNAME", strLabelName);
					strCodeLine = strCodeLine.replace("LABELTEXT", strLabelText);
				}
				strCodeLine = strCodeLine.replace("VBLNAME", strVblName);

				strCode += strCodeLine;
			}

			// Each scroll bar contributes one stub to strFiredMethods, which is later emitted in
			// slot 4.
			strFiredMethods += createFiredMethodsCode(strComponentNames[i]);

		} // for(int i=0; i<strComponentNames.length; i++)

		return strCode;
	} // createViewEconBarGlobalVblCode()
	
	private String createViewButtonGlobalVblCode() {
		// Per button: an action listener that calls its Fired method and repaints, then an
		// assignment to the field of the same name.
		String[] strTemplate = {
				"		COMPONENTNAME.addActionListener(new ActionListener() {\n",
				"			public void actionPerformed(ActionEvent e) {\n",
				"				fired.COMPONENTNAMEFired();\n",
				"				repaint();\n",
				"			}\n",
				"		});\n",
				"		this.COMPONENTNAME = COMPONENTNAME;\n"
		};

		String	strCode = "";

		for(int i=0; i<strComponentNames.length; i++) {
			for(int j=0; j<strTemplate.length; j++) {
				strCode += strTemplate[j].replaceAll("COMPONENTNAME", strComponentNames[i]);
			}
			strFiredMethods += createFiredMethodsCode(strComponentNames[i]);
		}
		return strCode;
	} // createViewButtonGlobalVblCode()

	private String createViewGraphCode() {
		// Reads only the first component name, so the selection must not be empty, and the graph
		// setup is emitted at most once, only when that first name starts with "graph".
		String strComponent = strComponentNames[0];
		String	strCode = "";

		if(strComponent.startsWith("graph")) {
			strCode =
			"		strAxisDataRange = \"0 0 100 100\";\n" +
			"		strAxisNames = \"X Y\";\n" +
			"		graph = new JGraph(view." + strComponent + ", strAxisDataRange, strAxisNames);\n" +
			"		graph.drawAxes();\n" +
			"\n";
		}

		return strCode;
	} // createViewGraphCode()
	
	private String createViewCheckBoxRadioButtonGlobalVblCode() {
		// Same shape as the button template but with an item listener, which repaints before
		// calling the Fired method.
		String[] strTemplate = {
				"		COMPONENTNAME.addItemListener(new ItemListener() {\n",
				"			public void itemStateChanged(ItemEvent arg0) {\n",
				"				repaint();\n",
				"				fired.COMPONENTNAMEFired();\n",
				"			}\n",
				"		});\n",
				"		this.COMPONENTNAME = COMPONENTNAME;\n"
		};

		String	strCode = "";

		for(int i=0; i<strComponentNames.length; i++) {
			for(int j=0; j<strTemplate.length; j++) {
				strCode += strTemplate[j].replaceAll("COMPONENTNAME", strComponentNames[i]);
			}
			strFiredMethods += createFiredMethodsCode(strComponentNames[i]);
		}
		return strCode;
	} // createViewCheckBoxRadioButtonGlobalVblCode()
	
	private String createViewComboBoxGlobalVblCode() {
		// Like the check box template, but the listener calls the Fired method before repainting,
		// and a blank line follows each combo box.
		String[] strTemplate = {
				"		COMPONENTNAME.addItemListener(new ItemListener() {\n",
				"			public void itemStateChanged(ItemEvent arg0) {\n",
				"				fired.COMPONENTNAMEFired();\n",
				"				repaint();\n",
				"			}\n",
				"		});\n",
				"		this.COMPONENTNAME = COMPONENTNAME;\n",
				"\n"
		};

		String	strCode = "";

		for(int i=0; i<strComponentNames.length; i++) {
			for(int j=0; j<strTemplate.length; j++) {
				strCode += strTemplate[j].replaceAll("COMPONENTNAME", strComponentNames[i]);
			}
			strFiredMethods += createFiredMethodsCode(strComponentNames[i]);
		}
		return strCode;
	} // createViewComboBoxGlobalVblCode()

	private String createViewLabelGlobalVblCode() {
		// Labels get only a field assignment, with no listener and no Fired stub.
		String	strViewNonSliderTemplate = "		this.COMPONENTNAME = COMPONENTNAME;\n";
		String	strCode = "";

		for(int i=0; i<strComponentVblNames.length; i++) {
			strCode += strViewNonSliderTemplate.replace("COMPONENTNAME", strComponentNames[i]);
		}

		return strCode;
	} // createViewLabelGlobalVblCode()
	
	private String createViewLabCode() {
		String	strCode = "";

		for(int i=0; i<strComponentNames.length; i++) {
			// Each matching component consumes one lab index in component order; with the counter
			// at 2, two scroll bars read strLabSpecs[2] and strLabSpecs[3].
			if(strComponentType.equals("JEconLabScrollBar") || strComponentType.equals("JEconLabSearch")) {
				strCode += "			" + strComponentNames[i] + ".init(strLabSpecs[" + getLabSpecIndex() + "]);\n";
			} else if(strComponentType.equals("JComboBox")) {
				// The spec line is split on spaces into combo box items, so the default "Line1
				// Line2" written by createSpecsLabText gives two items.
				strCode += "		strComboBoxLines = Split.toString(strLabSpecs[" + getLabSpecIndex() + "], \" \");\n";
				strCode += "		for(int i=0; i<strComboBoxLines.length; i++) {\n";
				strCode += "			" + strComponentNames[i] + ".addItem(strComboBoxLines[i]);\n";
				strCode += "		}\n";
			}
		}

		return strCode;
	} // createViewLabCode()
	
	private String createViewProbCode() {
		String	strCode = "";

		// Only scroll bars use the token form, and every other type uses the T/F flag form; a
		// blank line is always appended, even when nothing else was generated.
		if(strComponentType.equals("JEconLabScrollBar")) {
			strCode += createViewSliderProbCode();
		} else {
			strCode += createViewNonSliderProbCode();
		}
		strCode += "\n";

		return strCode;
	} // createViewProbCode()

	private String createViewSliderProbCode() {
		String	strCode = "";
		String	strProbSpecsLine, strComponentName;
		
		// This call's value is discarded, so the first component uses the counter plus one: with
		// three matching lines the counter is 1, this call takes 1, and the components use 2, 3
		// and so on.
		getProbSpecIndex();
		strComponentName = "";
		for(int i=0; i<strComponentNames.length; i++) {
			strComponentName = strComponentNames[i];
			strProbSpecsLine = "strProbSpecs[iProblem][" + getProbSpecIndex() + "].toUpperCase()";

			strCode += "			strVector = Split.toString(" + strProbSpecsLine + ", \" \");\n";
			// A first token of "-" leaves the slider untouched; any other token is passed to
			// setSliderVisible, and the default value is then restored.
			strCode += "			if(!strVector[0].equals(\"-\")) {\n";
			strCode += "				" + strComponentName + ".setSliderVisible(strVector[0]);\n";
			strCode += "				" + strComponentName + ".setSliderDefault();\n";
			strCode += "			}\n";
		}

		return strCode;
	} // createViewSliderProbCode()

	private String createViewNonSliderProbCode() {
		String	strCode = "";
		// The same discarded call as in the slider version, so both paths skip one prob index
		// before the first component.
		getProbSpecIndex();
		for(int i=0; i<strComponentNames.length; i++) {
			strCode += setupNonSliderComponent(strComponentType, strComponentNames[i]);
		}
		return strCode;
	} // createViewNonSliderProbCode()
	
	private String setupNonSliderComponent(
			String strComponentType,
			String strComponentName) {
		String	strCode = "";
		
		// When strComponentType.equals("JEconLabSearch") there can be no representation
		// in a prob spec, and therefore no prob code is constructed
		if(strComponentType.equals("JEconLabSearch")) {
			return strCode;
		}

		// The flag count sets how many characters of the first spec token are checked: position 0
		// drives visibility, 1 the enabled state and 2 the selection. Labels, buttons and combo
		// boxes use two, and check boxes and radio buttons fall to three.
		int iLength = 3;
		if(strComponentType.equals("JLabel") ||
				strComponentType.equals("JButton") ||
				strComponentType.equals("JComboBox")) {
			iLength = 2;
		} else if(strComponentType.equals("JEconLabSearch")) {
			iLength = 1;
		}
		
		String strProbSpecsLine;
		
		strProbSpecsLine = "strProbSpecs[iProblem][" + getProbSpecIndex() + "].toUpperCase()";

		strCode = "			strVector = Split.toString(" + strProbSpecsLine + ", \" \");\n";
		strCode += "			cValues = strVector[0].toCharArray();\n";
		// The spec text is uppercased first, so lowercase t and f work too, and any other
		// character leaves that property unchanged.
		strCode += "			if(cValues[0] == 'F' || cValues[0] == 'T') {\n";
		strCode += "				bValue = cValues[0] == 'T';\n";
		strCode += "				" + strComponentName + ".setVisible(";
		strCode += "bValue);\n";
		strCode += "			}\n";
		
		if(iLength >= 2) {
			strCode += "			if(cValues[1] == 'F' || cValues[1] == 'T') {\n";
			strCode += "				bValue = cValues[1] == 'T';\n";
			strCode += "				" + strComponentName + ".setEnabled(";
			strCode += "bValue);\n";
			strCode += "			}\n";
		}
			
		if(iLength >= 3) {
			strCode += "			if(cValues[2] == 'F' || cValues[2] == 'T') {\n";
			String strToggleComponentName = "toggleComponent_" + strComponentName;
			strCode += "				bValue = cValues[2] == 'T';\n";
			// The selection flag casts the component to JToggleButton, which check boxes and radio
			// buttons extend; the local name includes the component name, so several such blocks
			// can be emitted in one method.
			strCode += "				JToggleButton " + strToggleComponentName + " = (JToggleButton) " + strComponentName + ";\n";
			strCode += "				" + strToggleComponentName + ".setSelected(";
			strCode += "bValue);\n";
			strCode += "			}\n";
		}
		
		return strCode;
	} // setupNonSliderComponent(...)

	private String getFiredMethodsCode() {
		// Clearing means a later call on the same instance does not emit these stubs again.
		String	strCode = strFiredMethods;
		strFiredMethods = "";
		return strCode;
	} // getFiredMethodsCode()
	
	private String createFiredMethodsCode(String strComponentName) {
		// Each stub returns early until view.bProbSpecsRead is set, and it leaves a placeholder
		// for the handler body.
		String	strCode = "	protected void " + strComponentName + "Fired() {\n";
		strCode += "		if(!view.bProbSpecsRead) {\n";
		strCode += "			return;\n";
		strCode += "		};\n\n";
		strCode += "		// Add code here;\n\n";
		strCode += "		return;\n";
		strCode += "	}\n";
		return strCode;
	} // createFiredMethodsCode(String strComponentName)

	private String getLabSpecIndex() {
		// Returns the current value and then advances it, so calls must happen in the order the
		// components are emitted.
		String strLabSpecIndex = Integer.toString(iLabSpecIndex);
		iLabSpecIndex++;
		return strLabSpecIndex;
	} // getLabSpecIndex()
	
	private String getProbSpecIndex() {
		String strProbSpecIndex = Integer.toString(iProbSpecIndex);
		iProbSpecIndex++;
		return strProbSpecIndex;
	} // getProbSpecIndex()
	
	private String createViewResultsCode() {
		String	strCode = "";
		String	strText;

		for(int i=0; i<strComponentNames.length; i++) {
			// For a text label, emits a line that sets the label named by the JLabel prefix plus
			// this name's suffix to the current text of this component; graph labels get nothing.
			if(strComponentType.equals("JLabel") && !strComponentNames[i].startsWith("graph")) {
				strText = strComponentNames[i] + ".getText()";
				strCode += "			view." + CreateLabUtility.getComponentPrefix("JLabel") +
						CreateLabUtility.getComponentSuffix(strComponentNames[i]) +
						".setText(view." + strText + ");\n";
			} else if(strComponentType.equals("JEconLabSearch")){
				// Each search component gets an isSliderValueOptimal(70) call, and other types
				// emit nothing here.
				strCode += "			view." + CreateLabUtility.getComponentPrefix("JEconLabSearch") +
						CreateLabUtility.getComponentSuffix(strComponentNames[i]) +
						".isSliderValueOptimal(70);\n";
			}
		} // for(...)
		
		return strCode;
	} // createViewResultsCode()

	private String createSpecsLabText() {
		// The header ends with ":" here and ">" in the prob version; one combo box named cbSize
		// gives "!! JComboBox: cbSize" and then "Line1 Line2", each on its own line.
		String	strNames = "!! " + this.strComponentType + ":";
		String	strCode = "";

		for(int i=0; i<strComponentNames.length; i++) {
			strNames += " " + this.strComponentNames[i];

			// One default line per component, only for the three types that read a lab spec in
			// createViewLabCode.
			if(strComponentType.equals("JEconLabScrollBar")) {
				strCode += "0 100 10 50\n";
			}

			if(strComponentType.equals("JEconLabSearch")) {
				strCode += "<_0 =_0 >_0\n";
			}

			if(strComponentType.equals("JComboBox")) {
				strCode += "Line1 Line2\n";
			}
		}

		// Component types without a representation in the Spec lab items
		// return with no text (null cannot be returned)
		if(strCode.equals("")) {
			return "";
		}

		// trim strips the space or newline left after the last entry before one newline is added.
		strNames = strNames.trim() + "\n";
		strCode = strCode.trim() + "\n";

		return strNames + strCode;
	} // createSpecsLabText()

	private String createSpecsProbText() {
		String	strCode = "";
		String	strType = "";
		
		// When strComponentType.equals("JEconLabSearch") there can be no representation
		// in the Spec prob items and so return with no text (null cannot be returned)
		if(strComponentType.equals("JEconLabSearch")) {
			return strCode;
		}

		String	strNames = "!! " + this.strComponentType + ">";

		for(int i=0; i<strComponentNames.length; i++) {
			strNames += " " + this.strComponentNames[i];

			// One token per component: "B" for scroll bars, otherwise a T string whose length
			// matches the flags setupNonSliderComponent checks, so two check boxes give "TTT TTT".
			if(strComponentType.equals("JEconLabScrollBar")) {
				strCode += "B ";
			} else {
				strType = "TTT ";
				if(strComponentType.equals("JLabel") ||
						strComponentType.equals("JButton") ||
						strComponentType.equals("JComboBox")) {
					strType = "TT ";
				} else 	if(strComponentType.equals("JEconLabSearch")){
					strType = "T ";
				}
				strCode += strType;
			}
		}

		strNames = strNames.trim() + "\n";
		strCode = strCode.trim() + "\n";

		return strNames + strCode;
	} // createSpecsProbText()
} //class CreateLabConstructSegments
