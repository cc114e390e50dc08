package bellemex;

import fwgeneral.FileUtility;

class CreateLabConstructFilePaths {
    String strPackageFolderPath;
    String strProjectFolderPath;
    String strChildFolderPath;
    String strLabName;
    String strTemplateFolderPath;

    CreateLabConstructFilePaths(String strPackageFolderPath, String strProjectFolderPath, String strChildFolderPath, 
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

    protected String getTemplateJavaCodeFilePath() {
        String strTemplateJavaCodeFilePath = FileUtility.constructFilePath(strTemplateFolderPath + "/" + "Templates", "TEMPLATE.java");
        return strTemplateJavaCodeFilePath;
    }

    protected String getTemplateSpecsTextFilePath() {
        String strTemplateSpecsTextFilePath = FileUtility.constructFilePath(strTemplateFolderPath + "/" + "Templates", "TEMPLATE.txt");
        return strTemplateSpecsTextFilePath;
    }    

    protected String getEclipseSpecsTextDirectory() {
        return strProjectFolderPath;
    }

    protected String getTempUneditedJavaCodeFilePath() {
        String strTempUneditedJavaCodeFilePath = FileUtility.constructFilePath(strChildFolderPath, "~" + strLabName + ".java");
        return strTempUneditedJavaCodeFilePath;
    }

    protected String getTempUneditedSpecsTextFilePath() {
        String strTempUneditedSpecsTextFilePath = FileUtility.constructFilePath(strChildFolderPath, "~" + strLabName + ".txt");
        return strTempUneditedSpecsTextFilePath;
    }

    protected String getTempEditedJavaCodeFilePath() {
        String strTempEditedJavaCodeFilePath = FileUtility.constructFilePath(strChildFolderPath, "~~" + strLabName, "java");
        return strTempEditedJavaCodeFilePath;
    }

    protected String getTempEditedSpecsTextFilePath() {
        String strTempEditedSpecsTextFilePath = FileUtility.constructFilePath(strChildFolderPath, "~~" + strLabName, "txt");
        return strTempEditedSpecsTextFilePath;
    }

    protected String getEclipseJavaCodeFilePath() {
        String strEclipseJavaCodeFilePath = FileUtility.constructFilePath(strPackageFolderPath, strLabName, "java");
        return strEclipseJavaCodeFilePath;
    }

    protected String getEclipseSpecsTextFilePath() {
        String strEclipseSpecsTextFilePath = FileUtility.constructFilePath(strProjectFolderPath, strLabName, "txt");
        return strEclipseSpecsTextFilePath;
    }

}
