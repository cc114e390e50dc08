/*
 * Decides which components of one type still need specifications by comparing the rows parsed from
 * the lab's Java file with the names already listed in the unedited specs text file. That specs
 * file is reread on each getComponentsWithSpecs call, and each line of the form "<token> <Type>>
 * name name ..." marks the listed names as done. JEconLabScrollBar and JEconLabSearch entries are
 * matched against plain JScrollBar rows by swapping name prefixes. Scroll bars take their text
 * from companion label rows, found by suffix.
 */
package gallenix;

import fwgeneral.FileAsciiRead;
import fwgeneral.Split;
import fwgeneral.swing.JWindowUtility;

import java.util.Vector;

class CreateLabFillUnprocessedComponentTable {

	String[] strComponentTypes;
	CreateLabConstructFilePaths filePaths;
	String[][] strGenericComponentInfo;
	
	
	CreateLabFillUnprocessedComponentTable(	String[] strComponentTypes
				,CreateLabConstructFilePaths filePaths
				,String[][] strGenericComponentInfo ) {
		this.strComponentTypes = strComponentTypes;
		this.filePaths = filePaths;
		this.strGenericComponentInfo = strGenericComponentInfo;
	}
	

	protected String[][] constructComponentArray(String strComponentType) {
		int i, j;
		String strSpecsComponentName, strGenericComponentType;
		String[] strSpecs;
		
		String[][] strComponentsWithSpecs =
														getComponentsWithSpecs( strComponentType );
		
		strGenericComponentType = "";
		if ( strComponentType.equals("JEconLabScrollBar") 
				|| strComponentType.equals("JEconLabSearch") )
			strGenericComponentType = "JScrollBar";
		else
			strGenericComponentType = strComponentType;
		
		Vector<String[]> vectorArray = new Vector<String[]>(0);
		strSpecs = new String[3];
		for (i=0; i<strGenericComponentInfo.length; i++ ) {
			
			// Rows whose name ends in buttonPrevious or buttonNext are left out for every type.
			if ( strGenericComponentInfo[i][1].endsWith("buttonPrevious")
					|| strGenericComponentInfo[i][1].endsWith("buttonNext") )
				continue;
				
			if ( strGenericComponentInfo[i][0].equals(strGenericComponentType) ) {
				strSpecs = strGenericComponentInfo[i].clone();	// a copy: the text below is this table's
				
				// The text column is replaced: for JEconLabScrollBar with the text of the matching
				// JEconLabBarLabel row, and for JEconLabSearch with the name of the matching
				// JEconLabMsgLabel row; either one is null when no such row exists.
				if ( strComponentType.equals("JEconLabScrollBar") )
					strSpecs[2] = getScrollBarLabelText( strGenericComponentInfo[i][1] );
				else if ( strComponentType.equals("JEconLabSearch") )
					strSpecs[2] = getScrollBarSearchLabelName( strGenericComponentInfo[i][1] );

				for ( j=0; j<strComponentsWithSpecs.length; j++ ) { 
					strSpecsComponentName = strComponentsWithSpecs[j][1];
					// Specs names of the JEconLab types are rebuilt with the JScrollBar prefix and
					// the same suffix, so they compare directly with the Java-file name.
					if ( strComponentType.equals("JEconLabScrollBar")
																	|| strComponentType.equals("JEconLabSearch") )
						strSpecsComponentName = CreateLabUtility.getComponentPrefix("JScrollBar")
								+ CreateLabUtility.getComponentSuffix( strComponentsWithSpecs[j][1] );
					if ( strGenericComponentInfo[i][1].equals(strSpecsComponentName) ) {								
						strSpecs = null; // already entered
						break;
					}
				}
				
				if ( strSpecs != null ) {
					if ( strComponentType.equals("JEconLabSearch") ) {
						boolean bDisplay = shouldSearchComponentBeDisplayed(strSpecs
								,strComponentsWithSpecs);
						if (bDisplay)
							vectorArray.addElement(strSpecs);
					} else if ( strComponentType.equals("JLabel") ) {
						// Only names starting with "label" or "graph" qualify; for example, label_
						// and graph_ pass, but labEVal_ and labEMsg_ do not, since "labE" differs
						// from "labe" in case.
						if ( strSpecs[1].startsWith("label")
								|| strSpecs[1].startsWith("graph") )
							vectorArray.addElement(strSpecs);
					} else
						vectorArray.addElement(strSpecs);
				}
				
			} // end-if
			
		} // end-for i
		
		String[][] strComponentArray =
				CreateLabUtility.convertVectorToString( vectorArray );
		return strComponentArray;
	}
	
	
	/**
	 * A scroll bar is offered for search only when a JEconLabScrollBar with the same suffix is
	 * already in the specs and no search entry for it is. The second test drops the first six
	 * characters of each search name and the first nine of the scroll bar name, so
	 * "scrollBar_Price" becomes "_Price"; names shorter than that make substring throw.
	 */
	private boolean shouldSearchComponentBeDisplayed(String[] strSpecs
			,String[][] strComponentsWithSpecs) {
		int i;
		String strScrollBarTest;
		String[][] strJEconScrollBarsWithSpecs;
		boolean bDisplay;
		
		strJEconScrollBarsWithSpecs = getComponentsWithSpecs( "JEconLabScrollBar" );
		boolean bScrollBarSet = false;
		for (i=0; i<strJEconScrollBarsWithSpecs.length; i++ ) {
			strScrollBarTest = CreateLabUtility.getComponentPrefix("JEconLabScrollBar")
					+ CreateLabUtility.getComponentSuffix( strSpecs[1] );
			if ( strScrollBarTest.equals(strJEconScrollBarsWithSpecs[i][1]) ) {
				bScrollBarSet = true;
				break;
			}
		} // end-for i	
		if ( !bScrollBarSet )
			return false;
		
		boolean bSearchSet = false;
		for (i=0; i<strComponentsWithSpecs.length; i++ ) {
			if ( strComponentsWithSpecs[i][1].substring(6).equals(strSpecs[1].substring(9)) ) {
				bSearchSet = true;
				break;
			}
		}
		
		bDisplay = bScrollBarSet && !bSearchSet;
		return bDisplay;
	}
	
	
	private String getScrollBarLabelText( String strScrollBar ) {
		String strText = null;
		int i;
		
		String strBarValueLabelName = CreateLabUtility.getComponentPrefix("JEconLabBarLabel")
				+ CreateLabUtility.getComponentSuffix( strScrollBar );
		for (i=0; i<strGenericComponentInfo.length; i++) {
			if ( strGenericComponentInfo[i][1].equals(strBarValueLabelName) ) {
				strText = strGenericComponentInfo[i][2];
				break;
			}
		}
		return strText;
	}
	 

	/**
	 * Returns the matched row's name, not its text, so the result is the companion label's
	 * component name.
	 */
	private String getScrollBarSearchLabelName(String strScrollBar) {
		String strLabel = null;
		int i;

		String strBarMessageLabelName = CreateLabUtility.getComponentPrefix("JEconLabMsgLabel")
				+ CreateLabUtility.getComponentSuffix( strScrollBar );
		for (i=0; i<strGenericComponentInfo.length; i++) {
			if ( strGenericComponentInfo[i][1].equals(strBarMessageLabelName)) {
				strLabel = strGenericComponentInfo[i][1];
				break;
			}
		}

		return strLabel;
	}
	

	/**
	 * Rows are {type, name}; on a read failure the error is reported, and whatever was collected
	 * before it is returned.
	 */
	protected String[][] getComponentsWithSpecs(String strComponentType) {
		String str;		
		String[] strSpecs;
		String[][] strComponentsWithSpecs, strWithSpecsComponentsTypeName;
		Vector<String[]> vectorComponentsWithSpecs = new Vector<String[]>(0);
		
		try ( FileAsciiRead far = new FileAsciiRead
				( filePaths.getTempUneditedSpecsTextFilePath() ) ) {
			for ( str=""; (str=far.readLine())!=null; ) {
				strWithSpecsComponentsTypeName = getWithSpecsComponentsTypeName(str);
				for ( int i=0; i<strWithSpecsComponentsTypeName.length; i++ ) {
					if (strWithSpecsComponentsTypeName[i][0].equals(strComponentType) ) {
							strSpecs = new String[] { 
									strWithSpecsComponentsTypeName[i][0], strWithSpecsComponentsTypeName[i][1] };
						vectorComponentsWithSpecs.addElement( strSpecs );
					}
				}
			} // end-for
			far.close();
		} catch (Exception e) {
			e.printStackTrace();		
		JWindowUtility.reportException(
				"Error: CreateLabCopyFiles.fromUneditedToEditedSpecsText()", e );
		}
		strComponentsWithSpecs =
				CreateLabUtility.convertVectorToString( vectorComponentsWithSpecs );
		return strComponentsWithSpecs;
	}
	
	
	/**
	 * For example, a trimmed line with the tokens A, JButton>, button_X and button_Y yields
	 * {{JButton, button_X}, {JButton, button_Y}}. A line with fewer than two tokens, no matching
	 * type, or only the two leading tokens yields an empty array.
	 */
	private String[][] getWithSpecsComponentsTypeName(String str) {
		String strTrim;
		String[] strVector;
		String[][] strWithSpecsComponentsTypeName;
		
		strWithSpecsComponentsTypeName = new String[0][2];
		strTrim = str.trim();
		strVector = Split.toString( strTrim, " " );
		
		if ( strVector.length < 2 )
			return strWithSpecsComponentsTypeName;
		
		for ( int i=0; i<strComponentTypes.length; i++ ) {
			if ( strVector[1].equals(strComponentTypes[i] + ">") ) {
				strWithSpecsComponentsTypeName = new String[strVector.length-2][2];
				for ( int k=2; k<strVector.length; k++ ) {
					strWithSpecsComponentsTypeName[k-2][0] = strComponentTypes[i];
					strWithSpecsComponentsTypeName[k-2][1] = strVector[k];
				} // end-for k
				return strWithSpecsComponentsTypeName;
			} // end-if
		} // end-for
		return strWithSpecsComponentsTypeName;
	}
	
	
} // CreateLabFillUnprocessedComponentTable
