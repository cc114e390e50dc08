/*
 * Derives the file paths used while creating a lab from five folder and name strings set once in
 * the constructor. These are the Java and text templates, the unedited (~) and edited (~~)
 * temporary copies in the child folder, and the final Java and text files in the package and
 * project folders. Each getter rebuilds its path on every call through
 * FileUtility.constructFilePath. The template and unedited-temporary getters pass a whole file
 * name, while the others pass the name and extension as separate arguments.
 */
package bellemex;

import fwgeneral.FileUtility;

public class CreateLabConstructFilePaths {
    /**
     * All five fields are set only by the constructor and are read by the getters below; none is
     * checked for null.
     */
    String strPackageFolderPath;
    String strProjectFolderPath;
    String strChildFolderPath;
    String strLabName;
    String strTemplateFolderPath;

    public CreateLabConstructFilePaths(String strPackageFolderPath, String strProjectFolderPath, String strChildFolderPath, 
                                String strLabName, String strTemplateFolderPath) {
        this.strPackageFolderPath = strPackageFolderPath;
        this.strProjectFolderPath = strProjectFolderPath;
        this.strChildFolderPath = strChildFolderPath;
        this.strLabName = strLabName;
        this.strTemplateFolderPath = strTemplateFolderPath;
    }

    protected String getLabName() {
        return strLabName;
    }

    public String getTemplateJavaCodeFilePath() {
        // With a template folder T, the Java template is TEMPLATE.java inside T/Templates; the
        // separator is a literal slash added before the call.
        String strTemplateJavaCodeFilePath = FileUtility.constructFilePath(strTemplateFolderPath + "/" + "Templates", "TEMPLATE.java");
        return strTemplateJavaCodeFilePath;
    }

    public String getTemplateSpecsTextFilePath() {
        String strTemplateSpecsTextFilePath = FileUtility.constructFilePath(strTemplateFolderPath + "/" + "Templates", "TEMPLATE.txt");
        return strTemplateSpecsTextFilePath;
    }    

    /**
     * This is the same folder that getEclipseSpecsTextFilePath builds the final specs text file
     * in.
     */
    protected String getEclipseSpecsTextDirectory() {
        return strProjectFolderPath;
    }

    public String getTempUneditedJavaCodeFilePath() {
        // A single tilde before the lab name marks the unedited copy; for lab L this is ~L.java in
        // the child folder.
        String strTempUneditedJavaCodeFilePath = FileUtility.constructFilePath(strChildFolderPath, "~" + strLabName + ".java");
        return strTempUneditedJavaCodeFilePath;
    }

    public String getTempUneditedSpecsTextFilePath() {
        String strTempUneditedSpecsTextFilePath = FileUtility.constructFilePath(strChildFolderPath, "~" + strLabName + ".txt");
        return strTempUneditedSpecsTextFilePath;
    }

    public String getTempEditedJavaCodeFilePath() {
        // Two tildes mark the edited copy, and unlike the unedited paths the extension goes in as
        // a separate argument.
        String strTempEditedJavaCodeFilePath = FileUtility.constructFilePath(strChildFolderPath, "~~" + strLabName, "java");
        return strTempEditedJavaCodeFilePath;
    }

    public String getTempEditedSpecsTextFilePath() {
        String strTempEditedSpecsTextFilePath = FileUtility.constructFilePath(strChildFolderPath, "~~" + strLabName, "txt");
        return strTempEditedSpecsTextFilePath;
    }

    public String getEclipseJavaCodeFilePath() {
        // The final Java file goes into the package folder, while its specs text goes into the
        // project folder.
        String strEclipseJavaCodeFilePath = FileUtility.constructFilePath(strPackageFolderPath, strLabName, "java");
        return strEclipseJavaCodeFilePath;
    }

    public String getEclipseSpecsTextFilePath() {
        String strEclipseSpecsTextFilePath = FileUtility.constructFilePath(strProjectFolderPath, strLabName, "txt");
        return strEclipseSpecsTextFilePath;
    }

}
