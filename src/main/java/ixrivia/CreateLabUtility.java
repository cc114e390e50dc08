package ixrivia;

import fwgeneral.Split;

import java.io.File;
import java.util.Vector;

class CreateLabUtility {
	
	static String[][] strAllEconLabTypesAndPrefixes = {
		{"JEconLabScrollBar", "JEconLabScrollBar", "econBar"},
		{"JEconLabSearch", "JEconLabSearch", "econMsg"},
		{"JLabel", "JEconLabBarLabel", "labEVal"},
		{"JLabel", "JEconLabMsgLabel", "labEMsg"},

		{"JScrollBar", "JScrollBar", "scrollBar"},
		{"JLabel", "JLabel", "label"},
		{"JCheckBox", "JCheckBox", "checkBox"},
		{"JComboBox", "JComboBox", "comboBox"},
		{"JRadioButton", "JRadioButton", "radioButton"},
		{"JButton", "JButton", "button"},
		{"JLabel", "JGraph", "graph"},
	};
	
	protected static String[] getAllComponentTypes() {
		Vector<String> vecAllComponentTypes = new Vector<String>(0);
		for(int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			String str = strAllEconLabTypesAndPrefixes[i][0];
			for(int j = 0; j < vecAllComponentTypes.size(); j++) {
				if(str.equals(vecAllComponentTypes.elementAt(j))) {
					str = null;
					break;
				}
			}
			if(str != null) vecAllComponentTypes.addElement(str);
			
		}
		String[] strAllComponentTypes = new String[vecAllComponentTypes.size()]; 
		for(int i = 0; i < strAllComponentTypes.length; i++) strAllComponentTypes[i] = (String) vecAllComponentTypes.elementAt(i);
		return strAllComponentTypes;
	}


	static boolean isComponentNameValid(String[] strGenericComponentInfo) {
		boolean bValid = false;
		
		for(int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			if(strGenericComponentInfo[0].equals(strAllEconLabTypesAndPrefixes[i][0])) {
				if(strGenericComponentInfo[1].startsWith(strAllEconLabTypesAndPrefixes[i][2])) {
					bValid = true;
					break;
				}
				else continue;
			}
		}
		return bValid;		
	}
	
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

	protected static String getComponentSuffix(String strComponentName) {
		String strAllComponentSuffix = null;
		for(int i = 0; i < strAllEconLabTypesAndPrefixes.length; i++) {
			if(strComponentName.startsWith(strAllEconLabTypesAndPrefixes[i][2])) {
				strAllComponentSuffix = strComponentName.substring(strAllEconLabTypesAndPrefixes[i][2].length());
				break;
			}
		}
		return strAllComponentSuffix;
	}

	protected static String[][] convertVectorToString(Vector<String[]> vector) {
		
		String[][] strVector = new String[vector.size()][];
		for(int i = 0; i < vector.size(); i++) {
			strVector[i] = (String[]) vector.elementAt(i);
		}
		return strVector;
	}

	protected static String[] fileSeparatorSplit(String strPath) {
		String[] strPathVec = null;
		char[] cPath = (char[]) strPath.toCharArray();
		for(int i = 0; i < strPath.length(); i++) {
			if(cPath[i] == File.separatorChar) cPath[i] = '/';
		} 
		String strPathConverted = String.valueOf(cPath);
 
		strPathVec = Split.toString(strPathConverted, "/");
		
		return strPathVec;
	}	
}
