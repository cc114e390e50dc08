/*
 * Moves a lab's Java and specs text files between the template, the temporary working copies and
 * the Eclipse project, using the paths built by CreateLabConstructFilePaths. Two entry points fill
 * the unedited working copy, one from the template and one from Eclipse. Both finish by scanning
 * the unedited Java file for component declarations and return one row per component as type, name
 * and text. Copy errors are printed and shown in a dialog rather than thrown, so callers carry on
 * after a failed copy.
 */
package gallenix;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileAsciiWrite;
import fwgeneral.FileUtility;
import fwgeneral.Split;
import fwgeneral.swing.JWindowUtility;

import java.util.Vector;

class CreateLabCopyFiles {
	
	CreateLabConstructFilePaths filePaths;
	String[] strComponentTypes;
	String strChildFolderPath;
	
	
	CreateLabCopyFiles(	CreateLabConstructFilePaths filePaths
											,String[] strComponentTypes
											,String strChildFolderPath ) {
		this.filePaths = filePaths;
		this.strComponentTypes = strComponentTypes;
		this.strChildFolderPath = strChildFolderPath;
	}
	
	
	protected String[][] fromTemplateToUnedited( String strLabName
			,String strPackageName ) {
		String strTemplateJavaCodeFilePath;
		String strTemplateSpecsTextFilePath;
		String strTemporary =
				FileUtility.constructFilePath( strChildFolderPath );
		// The child folder must exist before the template copies below write into it.
		if ( !FileUtility.isDirectory( strTemporary ) )
			FileUtility.createDirectory( strTemporary );
		
		strTemplateJavaCodeFilePath = filePaths.getTemplateJavaCodeFilePath();
		strTemplateSpecsTextFilePath = filePaths.getTemplateSpecsTextFilePath();
		copyFileAndReplace( strTemplateJavaCodeFilePath
												,filePaths.getTempUneditedJavaCodeFilePath()
												,strLabName
												,strPackageName );
		copyFileAndReplace( strTemplateSpecsTextFilePath
												,filePaths.getTempUneditedSpecsTextFilePath()
												,strLabName
												,strPackageName );
		// This runs after the copies because it reads the unedited Java file written above.
		String[][] strGenericComponentInfo = getGenericComponentInfo();
		return strGenericComponentInfo;
	}
	
	
	protected String[][] fromEclipseToUnedited() {
		try {
			FileUtility.copyFile( filePaths.getEclipseJavaCodeFilePath(),
																		filePaths.getTempUneditedJavaCodeFilePath() );
			FileUtility.copyFile( filePaths.getEclipseSpecsTextFilePath(),
																		filePaths.getTempUneditedSpecsTextFilePath() );		
		} catch (Exception e) {
			e.printStackTrace();			
			JWindowUtility.reportException( "Error: fromEclipseToUnedited()", e );
		}
		// Parsing runs even if a copy failed, and then reads whatever unedited Java file is
		// already in the child folder.
		String[][] strGenericComponentInfo = getGenericComponentInfo();
		return strGenericComponentInfo;
	}
		
	
	private String[][] getGenericComponentInfo() {
		String str;
		String[] strComponentAll;
		String[][] strGenericComponentInfo;
		Vector<String[]> vectorGenericComponentInfo = new Vector<String[]>(0);
		String strIncorrectNames = "";
	
		try ( FileAsciiRead far = new FileAsciiRead
					( filePaths.getTempUneditedJavaCodeFilePath() ) ) {
			str = "";
			while ( ((str=far.readLine())!=null) ) {
				strComponentAll = getComponentSpecs( str );
				if ( strComponentAll != null ) {
					vectorGenericComponentInfo.addElement( strComponentAll );
				}
			}
			far.close();
		} catch (Exception e) {
			e.printStackTrace();
			vectorGenericComponentInfo = null;
		}
		if ( !strIncorrectNames.equals("") ) {
			String strMessage =
					"The following component(s) have been named incorrectly:\n";
			strMessage += strIncorrectNames + "\n";
			strMessage += "Correct the names and try again.";
			JWindowUtility.reportMessage( "Component Name Error",	strMessage );
			System.exit(0);
		}
		strGenericComponentInfo =
				CreateLabUtility.convertVectorToString( vectorGenericComponentInfo );
		String strErrors = "";
		
		// Each invalid name adds a line "type: name" to a single message, but every row, valid or
		// not, is still returned.
		for ( int i=0; i<strGenericComponentInfo.length; i++ )
			if ( !CreateLabUtility.isComponentNameValid(strGenericComponentInfo[i])){
				strErrors += strGenericComponentInfo[i][0] + ": "
													+ strGenericComponentInfo[i][1] + "\n";
			}
		if ( strErrors.length() > 0 )
			JWindowUtility.reportMessage( "Component Name Error", strErrors );
		return strGenericComponentInfo;
	}
	
	
	private String[] getComponentSpecs(String str) {
		int i;
		String	strComponentName;
		String[] strVector;
		String strTrim, strComponentText;
		
		if ( str.indexOf(" new ") < 0 )	// not component
			return null;
		
		if ( str.indexOf(" labelProblemTitle ") >= 0 )	// component to ignore
			return null;
		
		strTrim = str.trim();
		if ( strTrim.startsWith("!!") ) 	// skip this component
			return null;
		
		// A line counts only when, after "<String>" is removed, it starts with a listed type and a
		// space; for example, "JComboBox<String> comboBox_ = new JComboBox<String>();" becomes
		// "JComboBox comboBox_ = new JComboBox();".
		for (i=0; i<strComponentTypes.length; i++ ) {
			strTrim = strTrim.replaceAll("<String>", "");
			if ( strTrim.startsWith(strComponentTypes[i] + " ") ) {
				// drop the trailing character of the statement
				strTrim = strTrim.substring(0,strTrim.length()-1);
				// Token 1 is the name: "JLabel label_ = new JLabel("label")" splits into JLabel,
				// label_, =, new and JLabel("label"), giving the row {JLabel, label_, label}.
				strVector = Split.toString(strTrim, " ");
				strComponentName = strVector[1];
				strComponentText = getComponentText(str);
				String[] strSpecs = { strComponentTypes[i]
																,strComponentName
																,strComponentText };
				return strSpecs;	
			} // if
		} // end-for i
		return null;
	}
	

	// Text between the first and last double quote of the line, or null
	private String getComponentText( String strCodeLine ) {
		String strLabelText = null;
		
		int iFirstDoubleQuote = strCodeLine.indexOf( "\"" );
		int iLastDoubleQuote = strCodeLine.lastIndexOf( "\"" );
		// For JButton("button") the quotes give the text "button"; with no quote both indexes are
		// -1, and with one quote they are equal, so in either case the result stays null.
		if ( iLastDoubleQuote > iFirstDoubleQuote )
			strLabelText =
					strCodeLine.substring( iFirstDoubleQuote + 1, iLastDoubleQuote );
		
		return strLabelText;
	}
	

	
	/**
	 * Copies the edited working files onto the Eclipse Java and specs paths, then deletes the
	 * edited copies; if a copy fails, the deletes are skipped and the error is reported.
	 */
	protected void fromEditedToUneditedAndDeletedEdited() {
		try {
			FileUtility.copyFile( filePaths.getTempEditedJavaCodeFilePath(),
					filePaths.getEclipseJavaCodeFilePath() );
			FileUtility.copyFile( filePaths.getTempEditedSpecsTextFilePath(),
					filePaths.getEclipseSpecsTextFilePath() );
			FileUtility.deleteFile( filePaths.getTempEditedJavaCodeFilePath() );
			FileUtility.deleteFile( filePaths.getTempEditedSpecsTextFilePath() );
		} catch (Exception e) {
			e.printStackTrace();			
			JWindowUtility.reportException(
					"Error: fromEditedToUneditedAndDeletedEdited()", e );
		}
	}
	
	
	/**
	 * Overwrites the Eclipse Java and specs files with the unedited working copies; a failure on
	 * the Java copy skips the specs copy.
	 */
	protected void fromTempToEclipse() {
		try {
			FileUtility.copyFile( filePaths.getTempUneditedJavaCodeFilePath(),
					filePaths.getEclipseJavaCodeFilePath() );
			FileUtility.copyFile( filePaths.getTempUneditedSpecsTextFilePath(),
					filePaths.getEclipseSpecsTextFilePath() );
		} catch (Exception e) {			
			e.printStackTrace();			
			JWindowUtility.reportException( "Error: fromTempToEclipse()", e );
		}
	}
	
	
	private void copyFileAndReplace(String strTemplateFilePath
			,String strDestinationFilePath
			,String strFileName, String strPackageName) {
		try ( FileAsciiRead far = new FileAsciiRead( strTemplateFilePath );
				FileAsciiWrite faw =
					new FileAsciiWrite( strDestinationFilePath ) ) {
			String str = "";
			while ( (str=far.readLine()) != null ) {
				// TEMPLATEPACKAGE must be replaced first, because replacing TEMPLATE first would
				// turn it into the lab name followed by "PACKAGE", for example "Lab1PACKAGE".
				str = str.replaceAll( "TEMPLATEPACKAGE", strPackageName );
				str = str.replaceAll( "TEMPLATE", strFileName );
				// Each line is written back with a "\n" ending.
				faw.write( str + "\n" );
			}
			far.close();
			faw.flush();
			faw.close();
		} catch (Exception e) {
			e.printStackTrace();
			JWindowUtility.reportException(
					"Error: copyFileAndReplace(...)", e );
		}
	}
		

	/**
	 * Removes all four working files for this lab, both edited and unedited.
	 */
	protected void deleteTempFiles() {
		FileUtility.deleteFile( filePaths.getTempEditedJavaCodeFilePath() );
		FileUtility.deleteFile( filePaths.getTempEditedSpecsTextFilePath() );
		FileUtility.deleteFile( filePaths.getTempUneditedJavaCodeFilePath() );
		FileUtility.deleteFile( filePaths.getTempUneditedSpecsTextFilePath() );
	}
	
	
} // CreateLabCopyFiles
