package ixrivia;

import bellemex.CreateLabConstructFilePaths;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileAsciiWrite;
import fwgeneral.FileUtility;
import fwgeneral.Split;
import fwgeneral.swing.JWindowUtility;

import java.util.Vector;

/**
 * 
 * Reads information and files to produce Java code and 
 * Java Code specification text files required by EconLab.
 *
 */
class CreateLabCopyFiles {
	CreateLabConstructFilePaths filePaths;
	String[] strComponentTypes;
	String strChildFolderPath;
	
    /**
     * Holds the given references; the type array decides which declarations getComponentSpecs
     * recognises.
     */
    CreateLabCopyFiles(CreateLabConstructFilePaths filePaths, 
    		           String[] strComponentTypes,
    		           String strChildFolderPath) { //Constructor
    	//Store a set of file paths
    	this.filePaths = filePaths;
    	this.strComponentTypes = strComponentTypes;
    	this.strChildFolderPath = strChildFolderPath;
    }
	
    /**
     * Create new temporary unedited Java and Text files from the templates.
     * Replaces TEMPLATEPACKAGE and TEMPLATE within the java file and text file.
     * 
     * @param strLabName Lab name
     * @param  strPackageName Package name
     * @return Component specs 
     */
	protected String[][] fromTemplateToUnedited(String strLabName, String strPackageName) {
		//Construct the temporary folder if necessary
		String strTemporary = FileUtility.constructFilePath(strChildFolderPath);
		// The folder must exist before the two copies below write into it.
		boolean isDirectory = FileUtility.isDirectory(strTemporary);
		if(!isDirectory) {
			FileUtility.createDirectory(strTemporary);
		}
		
	    //Copy the template Java and Text files to temporary new 
		//unedited Java and Text files and replace the template placeholders.
		copyFileAndReplace(filePaths.getTemplateJavaCodeFilePath(), 
		                   filePaths.getTempUneditedJavaCodeFilePath(), 
		                   strLabName, strPackageName);
		// Both copies finish before the scan, since the scan reads the unedited Java copy.
		copyFileAndReplace(filePaths.getTemplateSpecsTextFilePath(), 
		                   filePaths.getTempUneditedSpecsTextFilePath(), 
		                   strLabName, strPackageName);
		
		//Scan the lab and create a list of components names in the lab.
		// and a label for each component
		String[][] strGenericComponentInfo = getGenericComponentInfo();
		return strGenericComponentInfo;
	}
	
    /**
     * Create new temporary unedited Java and Text files from existing 
     * Eclipse project files.
     * 
     * @return Component specs
     */
	protected String[][] fromEclipseToUnedited() {
		//Copy already existing Java and Text document files
		//to their respective temporary unedited Java and Text files.
		try {
			// If a copy fails, the error is reported but the scan still runs on whatever unedited
			// Java file exists.
			FileUtility.copyFile(filePaths.getEclipseJavaCodeFilePath(), 
                                 filePaths.getTempUneditedJavaCodeFilePath());
			FileUtility.copyFile(filePaths.getEclipseSpecsTextFilePath(), 
                                 filePaths.getTempUneditedSpecsTextFilePath());
		} catch (Exception e) {
			e.printStackTrace();
			JWindowUtility.reportException("Error: fromEclipseToUnedited()", e);
		}
		
		//Scan the lab and create a list of components names in the lab.
		// and a label for each component
		String[][] strGenericComponentInfo = getGenericComponentInfo();
		return strGenericComponentInfo;
	}
	
	//Scan the lab and create a list of components names in the lab.
	private String[][] getGenericComponentInfo() {
		Vector<String[]> vectorGenericComponentInfo = new Vector<String[]>(0);
		String[][] strGenericComponentInfo; 
		String strIncorrectNames = "";
		try (FileAsciiRead fileReader = new FileAsciiRead(filePaths.getTempUneditedJavaCodeFilePath())) {
			String strLine = "";
			while((strLine = fileReader.readLine()) != null) {
				String[] strComponentAll = getComponentSpecs(strLine);
				if(strComponentAll != null) {
					vectorGenericComponentInfo.addElement(strComponentAll);
				}
			}
			fileReader.close();
		} catch (Exception e) {
			e.printStackTrace();
			vectorGenericComponentInfo = null;
		}
		
		if(!strIncorrectNames.equals("")) {
			String strMessage = "The following component(s) have been named incorrectly:\n" + 
					             strIncorrectNames + "\n"; 
			strMessage += "Correct the names and try again.";
			JWindowUtility.reportMessage("Component Name Error", strMessage);
			System.exit(0);
		}
		
		//Transfer vector to a string array.
		strGenericComponentInfo = CreateLabUtility.convertVectorToString(vectorGenericComponentInfo);
		
		//Check for incorrect common names
		String strErrors = "";
		// Bad names are collected into one message but still returned, so the caller gets every
		// row. A line looks like "JButton: btnGo".
		for(int i = 0; i < strGenericComponentInfo.length; i++) {

			if(!CreateLabUtility.isComponentNameValid(strGenericComponentInfo[i])) {
				strErrors += strGenericComponentInfo[i][0] + ": " + strGenericComponentInfo[i][1] + "\n";
			}
		}
		if(strErrors.length() > 0) { //There are errors
			JWindowUtility.reportMessage("Component Name Error", strErrors);
		}
		return strGenericComponentInfo;
	}
	
	/**
	 * Return the component specifications
	 * 
	 * @param strCodeLine A line from a Java code file
	 * @return A string array {component type, name, label}
	 */
	private String[] getComponentSpecs(String strCodeLine) {
		
		// Only lines containing " new " with spaces around it count; the title label and lines
		// starting with "!!" are skipped.
		if(strCodeLine.indexOf(" new ") < 0) {return null;}
		if(strCodeLine.indexOf(" labelProblemTitle ") >= 0) {return null;}
		String strTrim = strCodeLine.trim();
		if(strTrim.startsWith("!!")) {return null;}
		for(int i = 0; i < strComponentTypes.length; i++) {
			// Dropping "<String>" lets "JComboBox<String> comboBoxX" start with "JComboBox ".
			strTrim = strTrim.replaceAll("<String>", "");
			// The trailing space stops a type from matching a longer type name. The type must be
			// the first token, so a line starting with a modifier such as "private" is not
			// matched.
			if(strTrim.startsWith(strComponentTypes[i] + " ")) { 
				//Drop the trailing character before splitting
				strTrim = strTrim.substring(0, strTrim.length() -1);
				String[] strVector = Split.toString(strTrim, " ");
				String strComponentName = strVector[1];
				// The text is read from the untrimmed line, which still holds the quotes.
				String strComponentText = getComponentText(strCodeLine); 
				String [] strSpecs = new String[] {strComponentTypes[i], 
						                           strComponentName, 
						                           strComponentText};
				return strSpecs;
			}
		}
		return null;
	}
	
	/**
	 * Get the contents of a string between double quotes.
	 * 
	 * @param strCodeLine A line from a Java code file
	 * @return Text within double quotes
	 */
	private String getComponentText(String strCodeLine) {
		String strLabelText = null; 
		// Takes everything between the first and last quote, so inner quotes stay in the text.
		// With no quote or only one, the result is null.
		int iFirstDoubleQuote = strCodeLine.indexOf("\"");
	    int iLastDoubleQuote  = strCodeLine.lastIndexOf("\"");
	    if (iLastDoubleQuote > iFirstDoubleQuote) {
	        strLabelText = strCodeLine.substring(iFirstDoubleQuote  + 1, 
	                                             iLastDoubleQuote);
	    } 
		return strLabelText;
	}
	
	//Copy the edited temporary files to the Eclipse files.
	//Then delete the edited temporary files.
	protected void fromEditedToUneditedAndDeletedEdited() {
		//Copy the temporary files over the Eclipse Java and Text files.
		  try {
				// Both copies run before any delete, so an exception leaves the edited files in
				// place.
				FileUtility.copyFile(filePaths.getTempEditedJavaCodeFilePath(), 
					                 filePaths.getEclipseJavaCodeFilePath());
				FileUtility.copyFile(filePaths.getTempEditedSpecsTextFilePath(), 
					                 filePaths.getEclipseSpecsTextFilePath());
				//The temporary files are no longer needed; delete them.
				FileUtility.deleteFile(filePaths.getTempEditedJavaCodeFilePath());
				FileUtility.deleteFile(filePaths.getTempEditedSpecsTextFilePath());
			} catch (Exception e) {
				e.printStackTrace();
				JWindowUtility.reportException("Error: fromEditedToUneditedAndDeletedEdited()", e);
			}
	}
	
	//Copy the unedited temporary files to the Eclipse files. 
	protected void fromTempToEclipse() {
		//Copy the temporary files over the Eclipse Java and Text files.
		try {
			FileUtility.copyFile(filePaths.getTempUneditedJavaCodeFilePath(), 
                                 filePaths.getEclipseJavaCodeFilePath());
			FileUtility.copyFile(filePaths.getTempUneditedSpecsTextFilePath(), 
                                 filePaths.getEclipseSpecsTextFilePath());
		} catch (Exception e) {
			e.printStackTrace();
			JWindowUtility.reportException("Error: fromTempToEclipse()", e);
		}
	}

	/**
	 * Create a new Java or Specs text file from 
	 * their respective Templates.
	 * @param strTemplateFilePath Folder path, file name and suffix for the template file.
	 * @param strDestinationFilePath Folder path, file name and suffix for the copy file.
	 * @param strFileName File name without path or suffix.
	 * @param strPackageName Package name.
	 */
	private void copyFileAndReplace(String strTemplateFilePath, 
			                        String strDestinationFilePath, 
			                        String strFileName, 
			                        String strPackageName) {
		try (FileAsciiRead  fileReader = new FileAsciiRead(strTemplateFilePath); 
			FileAsciiWrite fileWriter = new FileAsciiWrite(strDestinationFilePath)) {
			String strLine = "";
			while((strLine = fileReader.readLine()) != null) {
				// TEMPLATEPACKAGE must be replaced first; otherwise TEMPLATE inside it becomes
				// "<lab>PACKAGE". Both calls use regex replacement, so '$' or '\' in a name is not
				// copied literally.
				strLine = strLine.replaceAll("TEMPLATEPACKAGE", strPackageName);
				strLine = strLine.replaceAll("TEMPLATE", strFileName);				
				fileWriter.write(strLine + "\n");
			}
			fileReader.close();
			fileWriter.flush();
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		    JWindowUtility.reportException("Error: copyFileAndReplace(...)", e);
		}
	}
	
	//Delete temporary files.
	protected void deleteTempFiles() {
		// Removes all four temporary files, including the unedited ones.
		FileUtility.deleteFile(filePaths.getTempEditedJavaCodeFilePath());
		FileUtility.deleteFile(filePaths.getTempEditedSpecsTextFilePath());
		FileUtility.deleteFile(filePaths.getTempUneditedJavaCodeFilePath());
		FileUtility.deleteFile(filePaths.getTempUneditedSpecsTextFilePath());
	}
}
