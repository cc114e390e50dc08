package gallenix;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileAsciiWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

/**
 * Insert Java Code from App Components and Java file segments into the Java code and Specs.txt files
 *
 */

class CreateLabWriteSegmentsToFiles {
	/**
	 * Copy selected Java/Text codes lines to appropriate files
	 * 
	 * @param filePaths Paths to all files.
	 * @param strCodeSegments Lines of code to be placed at marked locations.
	 */
	protected static void insertCodeSegments(CreateLabConstructFilePaths filePaths, String[] strCodeSegments) {
	
		try {
			//Make changes to the CreateAppLab starting JAVA file.
			FileAsciiRead  fileReader = new FileAsciiRead(filePaths.getTempUneditedJavaCodeFilePath()); 
			FileAsciiWrite fileWriter = new FileAsciiWrite(filePaths.getTempEditedJavaCodeFilePath());
			
			//Insert actual code before the insert marks:
			//Construct the field and main method code.
			int iSegmentIndex = 0;
			String strLine = "";
			while((strLine = fileReader.readLine()) != null) {
				// Java markers may sit anywhere in a line after a space, while specs markers must
				// end the line. Segments are used in order, one per marker: Java markers first,
				// then specs markers, with the index carried between the loops.
				if(strLine.indexOf(" >>>>") >= 0) { 
					//Insert line(s) of code before the marker, keeping the marker.
					if(!strCodeSegments[iSegmentIndex].equals("")) {
						// The segment is written unchanged, so it needs its own trailing newline
						// or the marker line joins it.
						fileWriter.write(strCodeSegments[iSegmentIndex]);
					}
					fileWriter.write(strLine + "\n");
					// More markers than segments throws ArrayIndexOutOfBoundsException, which the
					// catch below reports.
					iSegmentIndex++;
				} else { //Not one of the targets, retain the line.
					fileWriter.write(strLine + "\n");
				}
			}
			fileReader.close();
			fileWriter.flush();
			fileWriter.close();
	
			//Construct the prefix, method and checkAnswer code segment.
			//Make changes to the CreateAppLab Specificaiton file.
			fileReader = new FileAsciiRead(filePaths.getTempUneditedSpecsTextFilePath());
			fileWriter = new FileAsciiWrite(filePaths.getTempEditedSpecsTextFilePath());
			while((strLine = fileReader.readLine()) != null) {
				if(strLine.endsWith(">>>>")) { 
					//Insert line(s) of code before the marker, keeping the marker.
					if(!strCodeSegments[iSegmentIndex].equals("")) {
						//Join the segment into a single trimmed line.
						String strTemp = strCodeSegments[iSegmentIndex];
						// A specs segment becomes a single line. For example, "a\nb\n" is written
						// as "a b" plus one newline.
						strTemp = strTemp.replaceAll("\n", " ");
						strTemp = strTemp.trim() + "\n";
						fileWriter.write(strTemp);
					}
					fileWriter.write(strLine + "\n");
					iSegmentIndex++;
				} else { //Not one of the targets, retain the line.
					fileWriter.write(strLine + "\n");
				}
			}
			fileReader.close();
			fileWriter.flush();
			fileWriter.close();
	
			// Copy the temporary edited files over the temporary
			// unedited files.
			FileUtility.copyFile(filePaths.getTempEditedJavaCodeFilePath(), 
				                 filePaths.getTempUneditedJavaCodeFilePath());
			// The results become the new unedited files, so a later insert starts from them. The
			// edited files remain.
			FileUtility.copyFile(filePaths.getTempEditedSpecsTextFilePath(), 
                                 filePaths.getTempUneditedSpecsTextFilePath());
		} catch (Exception e) {
			// A failure skips every remaining step, including the copies, and only reports the
			// exception.
			e.printStackTrace();
			JWindowUtility.reportException("Error: newEdit()", e);
		}
	}

}
