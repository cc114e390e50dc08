package bellemex;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileAsciiWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

public class CreateLabWriteSegmentsToFiles {
	
	/** 
	 * insertCodeSegments
	 * 
	 * Inserts the segments of code into the java source code file and into the specfications
	 * description file. Uses two temporary files.
	 * @param filePaths
	 * @param strCodeSegments
	 */
	public static void insertCodeSegments(
									CreateLabConstructFilePaths filePaths, 
									String [] strCodeSegments) {
 		try {
			/*
			 * Put the segments into the Java source code file.
			 */
 			FileAsciiRead far = new FileAsciiRead(filePaths.getTempUneditedJavaCodeFilePath()) ;
			FileAsciiWrite faw = new FileAsciiWrite(filePaths.getTempEditedJavaCodeFilePath()) ;
			int iSegmentIndex = 0 ;
			// One index runs through both files. Markers in the Java file take the first segments
			// in order, and markers in the specs file take the ones after. The array must hold a
			// segment for every marker in both files, or the catch below reports the overrun.
			for (String str = "" ; (str = far.readLine()) != null ; ) {
				if (str.indexOf(" >>>>") >= 0) {
					if (!strCodeSegments[iSegmentIndex].equals("")) {
						// Written verbatim, so a segment without a trailing newline runs into the
						// marker line.
						faw.write(strCodeSegments[iSegmentIndex]) ;
					}
					// The marker line is kept, so a later run inserts new segments above the same
					// markers.
					faw.write(str + "\n") ;
					iSegmentIndex++ ;
				} else {
					faw.write(str + "\n") ;
				}
			}
			far.close() ;
			faw.flush() ;
			faw.close() ;
			
			/*
			 * Put the segments into the Specification Comments text file.
			 */
			far = new FileAsciiRead(filePaths.getTempUneditedSpecsTextFilePath()) ;
			faw = new FileAsciiWrite(filePaths.getTempEditedSpecsTextFilePath()) ;
			for (String str = "" ; (str = far.readLine()) != null ; ) {
				// Unlike the Java file, a specs marker must end the line.
				if (str.endsWith(">>>>")) {
					if (!strCodeSegments[iSegmentIndex].equals("")) {
						String strTemp = strCodeSegments[iSegmentIndex] ;
						// Collapses the segment to one trimmed line, e.g. "a\nb\n" becomes "a b".
						strTemp = strTemp.replaceAll("\n", " ") ;
						strTemp = strTemp.trim() + "\n" ;
						faw.write(strTemp) ;
					}
					faw.write(str + "\n") ;
					iSegmentIndex++ ;
				} else {
					faw.write(str + "\n") ;
				}
			}
			far.close() ;
			faw.flush() ;
			faw.close() ;
			
			/*
			 * Copy the temporary file to the original.
			 */
			FileUtility.copyFile(filePaths.getTempEditedJavaCodeFilePath(), filePaths.getTempUneditedJavaCodeFilePath()) ;
			FileUtility.copyFile(filePaths.getTempEditedSpecsTextFilePath(), filePaths.getTempUneditedSpecsTextFilePath()) ;			
		} catch (Exception e) {
			e.printStackTrace();
			JWindowUtility.reportException("Error: newEdit()", e);
		}
	}
	
	
}
