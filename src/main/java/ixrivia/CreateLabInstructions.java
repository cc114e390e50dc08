package ixrivia;

import fwgeneral.swing.JWindowUtility;

import javax.swing.JOptionPane;

/**
 * Display instruction dialog boxes. Instructions
 * are based on changes to the Java file.
 *
 */
class CreateLabInstructions {	
	/**
	 * Give instructions to create an 
	 * Eclipse project and package.
	 */
	protected static void instructionCheckForProjectAndPackage() {
		//Give user instructions concerning creating an 
		//an Eclipse projectg and package. Continue or
		//Quit
		String strMessage;
        strMessage = "Have you created a Ecilpse project and package for the lab?" + "\n" +
      	             "If not, click No. Then go to Eclipse and do so.";
        
      	// Only reply 1 ("No") ends the whole application; any other reply continues.
      	int iOption = JWindowUtility.optionBox("Ecilpse Project and Package", strMessage, "Yes No", JOptionPane.ERROR_MESSAGE);
      	if(iOption == 1) {
      	    System.exit(0);
      	}
	}
	
	/**
	 * Instructions for copying new components into the lab.
	 * 
	 * @param strProjectName Eclipse project name
	 * @param strPackageName Eclipse package name
	 * @param strLabName Lab App name
	 * @return Instructions to copy new components 
	 */
	protected static String instructionCopyComponents(String strProjectName, 	
			                                          String strPackageName, 
			                                          String strLabName) {
		// A path relative to the documents folder, shown as text only.
		String strLabComponentsFilePath = "Eclipse/GalleNix/src/gallenix/CreateLabComponents.java";
	    
		// For project "Labs", package "supply" and lab "Demand", this gives
		// "Eclipse/Labs/src/supply/Demand.java".
		String strJavaFilePath = "Eclipse/" + strProjectName + 
								 "/src/" +  strPackageName  + 
								 "/" + strLabName + ".java";

		// The backquoted tokens are formatting codes for the display that shows this string. Each
		// one is kept paired around the text it applies to.
		String strInstructionCopyComponents = 
				   "`RED`BLDAdding new components:`BLD`BLK" + "\n" +
    			   "  1. If you have not done so already, open the following files with in " +
    			   "`BLDEclipse`BLD with `BLDWindowBuilder`BLD:\n" +
				   "          " + "`BLD" + strJavaFilePath + "`BLD"+ "\n" +
				   "     and " + "\n" +
				   "          " + "`BLD" + strLabComponentsFilePath + "`BLD"+ "\n" +
				   "     Then click the " + "`BLDDesign`BLD"+ " tab for each.\n" +
				   "  2. Copy the components you want from " + 
				   "`BLDCreateLabComponents.java`BLD" + 
				   " and " + "paste them into " + "`BLD" + strLabName + ".java`BLD.\n" + 
				   "  3. Rename the new " + "`BLD" + strLabName + ".java`BLD" + " components.\n" +
				   "          " + "`BLDNB: Do not disturb the component's prefix, the characters to the left of the underscore(s), _.`BLD" + "\n" +
				   "  4. Save " + "`BLD" + strLabName + ".java`BLD" + " by striking " +
				   "`BLDCommand-s (Mac) or Ctrl-s (PC)`BLD.\n" + 
				   "          " + "`BLDNB: Do not forget to save " + strLabName + ".java`BLD" + ".\n" + 
      		   	   "`RED`BLDThen, return here and click Continue`BLD`RED.";
		return strInstructionCopyComponents;
	}
	
	/**
	 * The list in which the new component names and properties are shown.
	 * 
	 * @return Instructions to process components
	 */
	protected static String instructionProcessComponents() {
		// Uses the same backquoted formatting codes as instructionCopyComponents.
		String strInstructionProcessComponents =  	
  	    	   "`RED`BLDFor each row: Check the component specifications.`BLD`BLK\n" +
	           "  1. " + "`BLDif correct`BLD" + ":\n" +
	           "       " + "`0x2022 Click on the row (this row will disappear).\n" + 
	           "  2. " + "`BLDif incorrect`BLD" + ":\n" + 
	           "        " + "`0x2022 Click the File menu item and then click on Close.\n" +
	           "        " + "`0x2022 Return to Eclipse and delete the component.\n";
    
		return strInstructionProcessComponents;
	}

}
