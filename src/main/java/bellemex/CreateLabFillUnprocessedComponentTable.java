/*
 * Builds, for one component type, the rows of a generic component table that the lab's specs text
 * file does not yet name, so they can be offered as unprocessed. constructComponentArray drives
 * the work. It reads the typed names listed in the temporary unedited specs file through
 * getComponentsWithSpecs, walks the generic table, drops rows already specified, and for scroll
 * bar and search types fills the text column from a matching label row. The specs file is reread
 * on every call to getComponentsWithSpecs, so its contents at that moment decide the result.
 */
package bellemex;

import fwgeneral.FileAsciiRead;
import fwgeneral.Split;
import fwgeneral.swing.JWindowUtility;

import java.util.Vector;

public class CreateLabFillUnprocessedComponentTable {
    /**
     * These are the component types a specs line may declare; see getWithSpecsComponentsTypeName
     * for how a line is matched against them.
     */
    String[] strComponentTypes;
    CreateLabConstructFilePaths filePaths;
    /**
     * Each generic row is read by column: 0 is the type, 1 the name and 2 the text.
     */
    String[][] strGenericComponentInfo;
    
    public CreateLabFillUnprocessedComponentTable(String[] strComponentTypes, 
                                           CreateLabConstructFilePaths filePaths, 
                                           String[][] strGenericComponentInfo) {
        this.strComponentTypes = strComponentTypes;
        this.filePaths = filePaths;
        this.strGenericComponentInfo = strGenericComponentInfo;
    }

// protected methods

    public String[][] constructComponentArray(String strComponentType) {
        String[][] strComponentsWithSpecs = getComponentsWithSpecs(strComponentType);
        String strGenericComponentType = "";
        // Both custom scroll bar types are looked up among the generic JScrollBar rows, so one
        // generic scroll bar can yield both a scroll bar row and a search row.
        if (strComponentType.equals("JEconLabScrollBar") || strComponentType.equals("JEconLabSearch")) {
            strGenericComponentType = "JScrollBar";
        } else {
            strGenericComponentType = strComponentType;
        }
        Vector<String[]> vectorArray = new Vector<String[]>(0);
        String[] strSpecs = new String[3];   
        for (int i = 0; i < strGenericComponentInfo.length; i++) {
            // Previous and next buttons are never offered, whatever the type.
            if (strGenericComponentInfo[i][1].endsWith("buttonPrevious") == true ||
                strGenericComponentInfo[i][1].endsWith("buttonNext") == true) {
                continue;
            }
            if (strGenericComponentInfo[i][0].equals(strGenericComponentType) == true) {
                strSpecs = strGenericComponentInfo[i].clone();  // a copy: the text below is this table's
                // For scroll bars, column 2 becomes the text of the matching bar label; for
                // searches it becomes the name of the matching message label. Either is null when
                // no such label row exists.
                if (strComponentType.equals("JEconLabScrollBar") == true) {
                    strSpecs[2] = getScrollBarLabelText(strGenericComponentInfo[i][1]);
                } else if (strComponentType.equals("JEconLabSearch") == true) {
                    strSpecs[2] = getScrollBarSearchLabelName(strGenericComponentInfo[i][1]);
                }
                for (int j = 0; j < strComponentsWithSpecs.length; j++) {
                    String strSpecsComponentName = strComponentsWithSpecs[j][1];
                    // Specified custom scroll bars and searches carry their own prefix, so their
                    // names are rebuilt with the JScrollBar prefix and the same suffix before
                    // being compared with the generic name.
                    if(strComponentType.equals("JEconLabScrollBar") == true || 
                       strComponentType.equals("JEconLabSearch") == true) {
                        strSpecsComponentName = CreateLabUtility.getComponentPrefix("JScrollBar") + CreateLabUtility.getComponentSuffix(strComponentsWithSpecs[j][1]);
                    }
                    if (strGenericComponentInfo[i][1].equals(strSpecsComponentName) == true) {
                        // Null marks the row as already specified. strSpecs is reassigned for each
                        // matching generic row, so the mark never carries over to the next one.
                        strSpecs = null;
                        break;
                    }
                }
                if (strSpecs != null) {
                    if (strComponentType.equals("JEconLabSearch") == true) {
                        boolean bDisplay = shouldSearchComponentBeDisplayed(strSpecs, strComponentsWithSpecs);                      
                        if (bDisplay == true) {
                            vectorArray.addElement(strSpecs);
                        } 
                    } else if (strComponentType.equals("JLabel") == true) {
                        // Of the generic JLabel rows, only those whose names start with label or
                        // graph are kept.
                        if (strSpecs[1].startsWith("label") == true || strSpecs[1].startsWith("graph") == true) {
                            vectorArray.addElement(strSpecs);
                        }
                    } else {
                        vectorArray.addElement(strSpecs);
                    } 
                }                
            }
        }
        String[][] strComponentArray = CreateLabUtility.convertVectorToString(vectorArray); 
        return strComponentArray;
    }

    /**
     * Returns true only when a custom scroll bar with the same suffix as the row's name is already
     * specified and no specified search matches it. The second test compares names from character
     * 6 of each specified search and character 9 of the row, so both names must be at least that
     * long or substring throws.
     */
    private boolean shouldSearchComponentBeDisplayed(String[] strSpecs, String[][] strComponentsWithSpecs) {
        String[][] strJEconScrollBarsWithSpecs = getComponentsWithSpecs("JEconLabScrollBar");
        boolean bScrollBarSet = false;
        for (int i = 0; i < strJEconScrollBarsWithSpecs.length; i++) {
            String strScrollBarTest = CreateLabUtility.getComponentPrefix("JEconLabScrollBar") + CreateLabUtility.getComponentSuffix(strSpecs[1]);
            if (strScrollBarTest.equals(strJEconScrollBarsWithSpecs[i][1])) {
                bScrollBarSet = true;
                break;
            }
        }
        if (bScrollBarSet == false) {
            return false;
        }

        boolean bSearchSet = false;
        for (int i = 0; i < strComponentsWithSpecs.length; i++) {
            if (strComponentsWithSpecs[i][1].substring(6).equals(strSpecs[1].substring(9))) {
                bSearchSet = true;
                break;
            }
        }
        boolean bDisplay = bScrollBarSet && !bSearchSet;
        return bDisplay;
    }

    /**
     * Pairs a scroll bar with its bar label by swapping the prefix and keeping the suffix, then
     * returns the first such label's text, or null if there is none.
     */
    private String getScrollBarLabelText(String strScrollBar) {
        String strText = null;
        String strBarValueLabelName = CreateLabUtility.getComponentPrefix("JEconLabBarLabel") + CreateLabUtility.getComponentSuffix(strScrollBar);
        for (int i = 0; i < strGenericComponentInfo.length; i++) {
            if (strGenericComponentInfo[i][1].equals(strBarValueLabelName)) {
                strText = strGenericComponentInfo[i][2];
                break;
            }
        }
        return strText;
    }

    /**
     * Uses the same pairing with the message label prefix, but returns the label's name rather
     * than its text.
     */
    private String getScrollBarSearchLabelName(String strScrollBar) {
        String strLabel = null;
        String strBarMessageLabelName = CreateLabUtility.getComponentPrefix("JEconLabMsgLabel") + CreateLabUtility.getComponentSuffix(strScrollBar);
        for (int i = 0; i < strGenericComponentInfo.length; i++) {
            if (strGenericComponentInfo[i][1].equals(strBarMessageLabelName)) {
                strLabel = strGenericComponentInfo[i][1];
                break;
            }
        }
        return strLabel;
    }

    /**
     * Collects {type, name} pairs of the given type from each line of the temporary unedited specs
     * file. A read failure is printed and reported in a window, and the pairs gathered before it
     * are still returned.
     */
    protected String[][] getComponentsWithSpecs(String strComponentType) {
        Vector <String[]> vectorComponentsWithSpecs = new Vector<String[]>(0);
        try (FileAsciiRead far = new FileAsciiRead(filePaths.getTempUneditedSpecsTextFilePath())) {
            String strLine = "";
            while ((strLine = far.readLine()) != null) {
                String [][] strWithSpecsComponentsTypeName = getWithSpecsComponentsTypeName(strLine);
                for (int i = 0; i < strWithSpecsComponentsTypeName.length; i++) {
                    if (strWithSpecsComponentsTypeName[i][0].equals(strComponentType)) {
                        String[] strSpecs = {strWithSpecsComponentsTypeName[i][0], strWithSpecsComponentsTypeName[i][1]};
                        vectorComponentsWithSpecs.addElement(strSpecs);
                    }
                }
            }
            far.close();
        } catch (Exception e) {
            e.printStackTrace();
            JWindowUtility.reportException("Error: CreateLabCopyFiles.fromUneditedToEditedSpecsText()", e);
        }
        String[][] strComponentsWithSpecs = CreateLabUtility.convertVectorToString(vectorComponentsWithSpecs);
        return strComponentsWithSpecs;
    }

    /**
     * Parses one specs line split on spaces. The first token is ignored, the second must be a
     * listed type followed by >, and each later token becomes a name of that type. For example, if
     * JButton is listed, the line x JButton> button_a button_b gives {JButton, button_a} and
     * {JButton, button_b}. A line of fewer than two tokens, or one with an unlisted type, gives an
     * empty array.
     */
    private String[][] getWithSpecsComponentsTypeName(String strLine) {
        String[][] strWithSpecsComponentsTypeName = new String[0][2];
        String strTrim = strLine.trim();
        String[] strVector = Split.toString(strTrim, " ");
        if (strVector.length < 2) {
            return strWithSpecsComponentsTypeName;
        }
        for (int i = 0; i < strComponentTypes.length; i++) {
            if (strVector[1].equals(strComponentTypes[i] + ">")) {
                strWithSpecsComponentsTypeName = new String[strVector.length - 2][2];
                for (int j = 2; j < strVector.length; j++) {
                    strWithSpecsComponentsTypeName[j - 2][0] = strComponentTypes[i];
                    strWithSpecsComponentsTypeName[j - 2][1] = strVector[j];
                }
                return strWithSpecsComponentsTypeName;
            }
        }
        return strWithSpecsComponentsTypeName;
    }

}
