package bellemex;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileAsciiWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

public class JarInstallerServerCopyHtmlFile {
	
	public static void writeReplacementFile(String strTemplateFilePath,
			String strOutputFilePath, String[] strReplacements) {
		/* This method creates and writes a copy of the template file where each
		 * marker `i` is replaced by strReplacements[i] on each line of the file.
		 */
		try {
			FileAsciiRead far = new FileAsciiRead(strTemplateFilePath);
			FileUtility.deleteFile(strOutputFilePath);
			FileAsciiWrite faw = new FileAsciiWrite(strOutputFilePath);
			// For three replacements the markers are `0`, `1` and `2`; a `3` in the template is
			// left as it is.
			String[] strReplacementMarkers = new String[strReplacements.length];
			for (int i = 0; i < strReplacementMarkers.length; i++) {
				strReplacementMarkers[i] = "`" + Integer.toString(i) + "`";
			}
			String str;
			while((str = far.readLine()) != null) {
				// Applied in index order, so replacement text that contains a later marker is
				// itself replaced.
				for (int i = 0; i < strReplacements.length; i++) {
					str = str.replace(strReplacementMarkers[i], strReplacements[i]);
				}
				// Every line ends with "\n", whatever the template used.
				faw.write(str + "\n");
			}
			far.close();
			faw.flush();
			faw.close();
		}
		catch (Exception e) {
			JWindowUtility.reportException(null, e);
		}
	}
}
