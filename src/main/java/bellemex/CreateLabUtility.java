/*
 * Keeps one table that ties each Swing component class to a lab component type and to the prefix a
 * component variable's name must start with, plus static lookups over it. getAllComponentTypes and
 * isComponentNameValid read the first column, getComponentPrefix matches the second, and
 * getComponentSuffix strips the third from a name; the remaining methods are standalone helpers.
 */
package bellemex;

import fwgeneral.Split;

import java.awt.EventQueue;
import java.io.File;
import java.util.Vector;

class CreateLabUtility {
	
	/**
	 * Each row is {component class, lab type, name prefix}; row order matters because the lookups
	 * below stop at the first match, and a class such as JLabel appears in several rows.
	 */
	static String [][] strAllEconLabTypesAndPrefixes =	{
		{ 	"JEconLabScrollBar", 			"JEconLabScrollBar", 		"econBar" 	},
		{ 	"JEconLabSearch", 			"JEconLabSearch", 			"econMsg" 	},
		{ 	"JLabel", 						"JEconLabBarLabel", 		"labEVal" 	},
		{ 	"JLabel", 						"JEconLabMsgLabel", 		"labEMsg" 	},
		{ 	"JScrollBar", 					"JScrollBar", 					"scrollBar" },
		{ 	"JLabel", 						"JLabel", 					"label" 	},
		{ 	"JCheckBox", 					"JCheckBox", 				"checkBox" 	},
		{ 	"JComboBox", 					"JComboBox", 				"comboBox" 	},
		{ 	"JRadioButton", 				"JRadioButton", 			"radioButton" 	},
		{ 	"JButton", 					"JButton", 					"button" 	},
		{ 	"JLabel", 						"JGraph", 					"graph" 	}
	} ;

  	/**
  	 * Collects the first column without repeats, keeping first-seen order, so the eleven rows
  	 * yield eight names, starting JEconLabScrollBar, JEconLabSearch, JLabel.
  	 */
  	protected static String [] getAllComponentTypes() {
		Vector<String> vecAllComponentTypes = new Vector<String>(0) ;		
		for (int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			String strTypeName = strAllEconLabTypesAndPrefixes[i][0] ;
			for (int j = 0; j < vecAllComponentTypes.size(); j++) {
				if (strTypeName.equals(vecAllComponentTypes.elementAt(j))) {
					strTypeName = null ;
					break ;
				}
			}
			if (strTypeName != null) {
				vecAllComponentTypes.addElement(strTypeName) ;
			}
		}
		String [] strAllComponentTypes = new String[vecAllComponentTypes.size()] ;
		for (int i = 0; i < strAllComponentTypes.length; i++) {
			strAllComponentTypes[i] = vecAllComponentTypes.elementAt(i) ;
		}
		return strAllComponentTypes ;
		
 	}
									
  	/**
  	 * Valid when some row has the given class in element 0 and element 1 starts with that row's
  	 * prefix, so {"JLabel", "labEVal2"} passes while {"JButton", "labEVal2"} fails.
  	 */
  	static boolean isComponentNameValid(String[] strGenericComponentInfo) {
		boolean bValid = false ;		
		for (int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			if (strGenericComponentInfo[0].equals(strAllEconLabTypesAndPrefixes[i][0]) &&
					strGenericComponentInfo[1].startsWith(strAllEconLabTypesAndPrefixes[i][2])) {
				bValid = true ;
				break ;
			}
		}
		return bValid ;
	}
	
 	/**
 	 * Maps a lab type to its prefix, for example JGraph to graph, and returns null when no row
 	 * matches.
 	 */
 	protected static String getComponentPrefix(String strComponentType) {
		String strComponentPrefix = null ;		
		for (int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			if (strComponentType.equals(strAllEconLabTypesAndPrefixes[i][1])) {
				strComponentPrefix = strAllEconLabTypesAndPrefixes[i][2] ;
				break ;
			}
		}
		return strComponentPrefix ;
	}
	
 	/**
 	 * Returns what follows the first matching prefix, so checkBox3 gives 3, or null when the name
 	 * starts with no prefix.
 	 */
 	protected static String getComponentSuffix(String strComponentName) {
		String strComponentSuffix = null ;		
		for (int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			if (strComponentName.startsWith(strAllEconLabTypesAndPrefixes[i][2])) {
				strComponentSuffix = strComponentName.substring(strAllEconLabTypesAndPrefixes[i][2].length()) ;
				break ;
			}
		}
		return strComponentSuffix ;
	}
	
	/**
	 * Copies references only, so each row of the result is the same array held by the vector.
	 */
	protected static String [][] convertVectorToString(Vector<String[]> vector) {
		String [][] strVector = new String[vector.size()][] ;	
		for (int i = 0; i < vector.size(); i++) {
			strVector[i] = vector.elementAt(i) ;
		}
		return strVector ;
	}
	
 	protected static String [] fileSeparatorSplit(String strPath) {
		String [] strPathVec = null ;
		
		// Each platform separator becomes a slash first, so the single split on slash handles both
		// separator styles.
		char [] cPath = strPath.toCharArray() ;
		for (int i = 0; i < strPath.length(); i++) {
			if (cPath[i] == File.separatorChar) {
				cPath[i] = '/' ;
			}
		}
		String strPathConverted = String.valueOf(cPath) ;			
		strPathVec = Split.toString(strPathConverted, "/") ;
		
		return strPathVec ;
	}
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					CreateServerJar frame = new CreateServerJar();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
