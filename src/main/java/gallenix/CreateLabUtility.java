package gallenix;

import fwgeneral.Split;

import java.io.File;
import java.util.Vector;

/**
 * 
 * Create lab specific information 
 *
 */

class CreateLabUtility {
	
	//Columns: 0 component type, 1 class, 2 name prefix
	static String[][] strAllEconLabTypesAndPrefixes = {
		{"JEconLabScrollBar",  	"JEconLabScrollBar", 	"econBar"},
		{"JEconLabSearch",    	"JEconLabSearch", 		"econMsg"},
		{"JLabel", 	   			"JEconLabBarLabel", 	"labEVal"},
		{"JLabel", 	   			"JEconLabMsgLabel", 	"labEMsg"},
		{"JScrollBar",      	"JScrollBar", 			"scrollBar"},
		{"JLabel",          	"JLabel",       		"label"},
		{"JCheckBox",     		"JCheckBox",  			"checkBox"},
		{"JComboBox",   		"JComboBox",  			"comboBox"},
		{"JRadioButton", 		"JRadioButton",    		"radioButton"},
		{"JButton",   			"JButton", 				"button"},
		{"JLabel",   			"JGraph", 				"graph"},
	};   
	
	/**
	 * Returns the distinct values of column 0 in first-seen order. JLabel fills four rows but
	 * appears once, so this table yields eight types.
	 */
	protected static String[] getAllComponentTypes() {
		
		//Load the distinct component types into a vector
		Vector<String> vecAllComponentTypes = new Vector<String>(0);
		for(int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			String strTypeName = strAllEconLabTypesAndPrefixes[i][0];
			for(int j = 0; j < vecAllComponentTypes.size(); j++) {
				if(strTypeName.equals(vecAllComponentTypes.elementAt(j))) {
					// Nulling the name marks it as already present, so the add below is skipped.
					strTypeName = null;
					break;
				} 
			}
			if(strTypeName != null) {
				vecAllComponentTypes.addElement(strTypeName);
			}
		}
		
		//Transfer vector to string array.
		String[] strAllComponentTypes = new String[vecAllComponentTypes.size()];
		for(int i = 0; i < strAllComponentTypes.length; i++) {
			strAllComponentTypes[i] = vecAllComponentTypes.elementAt(i);
		}
		return strAllComponentTypes;
	}
	
	/**
	 * Determine if a component is named correctly
	 * 
	 * @param strGenericComponentInfo Component type and component name
	 * @return true if the component is named correctly; false if not
	 */
	static boolean isComponentNameValid(String[] strGenericComponentInfo) {
		//Returns true if component name conforms to EconLab naming conventions
		boolean bValid = false;
		//Check that the type matches and the name starts with that type's prefix
		for(int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			// Type and prefix must match on the same row. The first such row decides, so a JLabel
			// named "graphX" passes through the last row.
			if(strGenericComponentInfo[0].equals(strAllEconLabTypesAndPrefixes[i][0]) &&
				strGenericComponentInfo[1].startsWith(strAllEconLabTypesAndPrefixes[i][2])) {
				bValid = true;
				break;
			}
		}
		return bValid;
	}
	
	/**
	 * Matches on column 1 (the class), not column 0, and returns null when no class matches. For
	 * example, "JEconLabBarLabel" gives "labEVal".
	 */
	protected static String getComponentPrefix(String strComponentType) {
		String strComponentPrefix = null;
		for(int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			if(strComponentType.equals(strAllEconLabTypesAndPrefixes[i][1])) {
				strComponentPrefix = strAllEconLabTypesAndPrefixes[i][2];
				break;
			} 
		}
		return strComponentPrefix;
	}

	/**
	 * Parse out the component suffix from a component's name.
	 * @param strComponentName Component name.
	 * @return The name without its prefix, or null if no prefix matches.
	 */
	protected static String getComponentSuffix(String strComponentName) {
		String strComponentSuffix = null;
		for(int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			// The first matching prefix in table order wins, so row order matters.
			// "scrollBarSpeed" gives "Speed", and "labelTitle" skips "labEVal" (case differs) to
			// give "Title".
			if(strComponentName.startsWith(strAllEconLabTypesAndPrefixes[i][2])) {
				strComponentSuffix = strComponentName.substring(strAllEconLabTypesAndPrefixes[i][2].length());
				break;
			} 
		}
		return strComponentSuffix;
	}
	
	/**
	 * Each row is the same array held in the vector, not a copy. An empty vector gives a
	 * zero-length array.
	 */
	protected static String[][] convertVectorToString(Vector <String[]> vector) {
		//Transfer vector to a string array.
		String[][] strVector = new String[vector.size()][];
		for(int i = 0; i < vector.size(); i++) {
			strVector[i] = vector.elementAt(i);
		}
		return strVector;
	}
	
	protected static String[] fileSeparatorSplit (String strPath) {
		//Purpose: Split paths on non-canonical systems
	    String [] strPathVec = null;
	    // Turns the platform separator into '/' before splitting, so "a\b\c" on Windows is split
	    // on '/' like "a/b/c" elsewhere.
	    char [] cPath = strPath.toCharArray();
	    for(int i = 0; i < strPath.length(); i++) {
		    if (cPath[i] == File.separatorChar) {
		        cPath[i] = '/';
	 	    } 
	    }
	    String strPathConverted = String.valueOf(cPath); 
	    strPathVec = Split.toString(strPathConverted, "/");		

        return strPathVec;
	}
}
