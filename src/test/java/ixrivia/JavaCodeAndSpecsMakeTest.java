/*
 * Tests the JavaCodeAndSpecsMake window in its two modes: false creates a new lab and true appends
 * to an existing one. There is no @Before. Each test first makes the project folder, then builds
 * the frame on the event thread through createNew or append, then answers the dialogs that follow.
 * The row, several-row and wrong-name checks are the same CreateLabDriver assertions GalleNixTest
 * uses. So both tools must write the same segments at the same markers.
 */
package ixrivia;

import static fwgeneral.swing.SwingTestAux.*;
import static gallenix.CreateLabDriver.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;

// Create New Lab (new JavaCodeAndSpecsMake(false)) and Append Existing Lab (true).
// Closing its window ends the program (System.exit): not tested.
public class JavaCodeAndSpecsMakeTest {
	/**
	 * volatile because the frame is assigned on the event thread and read from the test thread in
	 * the waitFor lambdas.
	 */
	volatile JavaCodeAndSpecsMake frame;

	@After
	public void stop() throws Exception {
		disposeWindows();
	}

	// Create New Lab: the project question, then the Save File window.
	private File createNew(String strLab) throws Exception {
		File fileProject = project(strLab);
		// The project question is pressed only after the frame is built on the event thread, so
		// the constructor has its dialogs to answer.
		onEDT(() -> frame = new JavaCodeAndSpecsMake(false));
		press("Ecilpse Project and Package", "Yes");
		choose("Save File", javaFile(fileProject, strLab));
		// The frame != null check covers polls made before the event thread's assignment is seen
		// here.
		waitFor(() -> frame != null && frame.buttonContinue.isShowing(), "the Continue button");
		return fileProject;
	}

	@Test
	public void createNewLabMakesTheLabFromTheTemplates() throws Exception {
		File fileProject = createNew("INew");
		assertInOrder(read(javaFile(fileProject, "INew")), "package inew;", "public class INew extends JFrame");
		assertInOrder(read(new File(fileProject, "INew.txt")), "%%\nINew: Problem 1\n");
	}

	@Test
	public void continueListsThePastedComponents() throws Exception {
		File fileProject = createNew("IContinue");
		// The components are pasted after the files exist and before Continue, so Continue reads
		// them from the saved java file.
		paste(javaFile(fileProject, "IContinue"), strFiveComponents);
		click(frame, "Continue");
		waitFor(() -> tableNames(frame).size() == 5, "five rows");
		assertEquals(List.of("scrollBar_Size", "label_Mean", "checkBox_Show", "comboBox_Kind", "button_Go"), tableNames(frame));
	}

	// Append Existing Lab: the Open File window, then the components table.
	private File append(String strLab, String strComponents) throws Exception {
		File fileProject = labMadeEarlier(strLab, strComponents);
		onEDT(() -> frame = new JavaCodeAndSpecsMake(true));
		// In append mode the Open File chooser is answered at once, with no project question
		// before it.
		choose("Open File", javaFile(fileProject, strLab));
		waitFor(() -> frame != null, "the frame");
		return fileProject;
	}

	@Test
	public void appendExistingLabListsTheComponentsAndReportsAWrongName() throws Exception {
		// With chkWrong added, the table holds six rows and the error dialog names it.
		append("IAppend", strFiveComponents + strWrongName);
		assertListsTheComponentsAndReportsTheWrongName(frame);
	}

	@Test
	public void rowClickWritesTheSegmentsAndTheRowGoes() throws Exception {
		File fileProject = append("IRow", strFiveComponents);
		assertRowClickWritesTheScrollBar(frame, fileProject, "IRow");
	}

	@Test
	public void severalRowsAtOnceWriteEachComponentOnce() throws Exception {
		File fileProject = append("ISeveral", strSeveralComponents);
		assertSeveralRowsWriteEachComponentOnce(frame, fileProject, "ISeveral");
	}

	@Test
	public void lastRowAsksToSaveAndExitRemovesTheTemporaryFiles() throws Exception {
		// With a single component its row is the last one, so clicking it empties the table and
		// brings up the save confirmation.
		File fileProject = append("ILast", "JComboBox<String> comboBox_Kind = new JComboBox<String>();\n");
		clickRow(frame, "comboBox_Kind");
		// The confirmation text names the component just written; Yes writes it into the lab's own
		// files.
		assertTrue(press("Confirmation", "Yes").contains("comboBox_Kind"));
		press("Add Components", "Exit");
		// The combo box segment goes before the Lab specs marker in the java file, and its spec
		// line with Line1 and Line2 goes before the same marker in the txt file.
		assertInOrder(read(javaFile(fileProject, "ILast")), "comboBox_Kind.addItem(strComboBoxLines[i]);", "// Lab specs >>>>");
		assertInOrder(read(new File(fileProject, "ILast.txt")), "!! JComboBox: comboBox_Kind Line1 Line2\n!! Lab specs >>>>");
		// After Exit no temporary file whose name starts with ~ is left in the project folder.
		assertArrayEquals(new String[0], fileProject.list((file, strName) -> strName.startsWith("~")));
	}
}
