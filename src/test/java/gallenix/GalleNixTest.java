/*
 * Tests the GalleNix window as a user would drive it. Before each test a fresh frame is built and
 * shown on the event thread, and after each test all windows are disposed. Each test either drives
 * File > New, or writes a lab from the templates and opens it through File > Open. It then hands
 * the frame and the project folder to the shared CreateLabDriver assertions. Each test uses its
 * own lab name, so no two tests write into the same project folder.
 */
package gallenix;

import static fwgeneral.swing.SwingTestAux.*;
import static gallenix.CreateLabDriver.*;
import static org.junit.Assert.assertFalse;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// CreateLab's jobs through its File and Help menus. File > Exit ends the program (System.exit): not tested.
public class GalleNixTest {
	/**
	 * The frame under test, assigned on the event thread inside start.
	 */
	GalleNix frame;

	@Before
	public void start() throws Exception {
		// invokeAndWait returns only once the frame is built and visible, so the test's first menu
		// click finds a showing window.
		SwingUtilities.invokeAndWait(() -> {
			frame = new GalleNix();
			frame.setVisible(true);
		});
	}

	@After
	public void stop() throws Exception {
		disposeWindows();
	}

	// File > Open of a lab made earlier, holding the components.
	private File open(String strLab, String strComponents) throws Exception {
		// The lab's files are written before the menu is touched, so the Open File chooser finds
		// the java file to pick.
		File fileProject = labMadeEarlier(strLab, strComponents);
		clickMenu(frame, "File", "Open");
		choose("Open File", javaFile(fileProject, strLab));
		return fileProject;
	}

	@Test
	public void fileNewMakesTheLabFromTheTemplates() throws Exception {
		File fileProject = project("GNew");
		clickMenu(frame, "File", "New");
		// New first asks about the project and package; Yes leads on to the Save File chooser,
		// which is given the lab's java path.
		press("Ecilpse Project and Package", "Yes");
		choose("Save File", javaFile(fileProject, "GNew"));
		// The test waits for the Continue button to show before it reads the files New wrote.
		waitFor(() -> frame.buttonContinue.isShowing(), "the Continue button");
		String strJava = read(javaFile(fileProject, "GNew"));
		assertInOrder(strJava, "package gnew;", "public class GNew extends JFrame", "readAndProcessFile(\"GNew.txt\", \"GNew\")");
		// The TEMPLATEPACKAGE placeholder contains TEMPLATE, so this one check also covers the
		// package name.
		assertFalse(strJava.contains("TEMPLATE"));
		assertInOrder(read(new File(fileProject, "GNew.txt")), "!! Lab specs >>>>\n%%\nGNew: Problem 1\n!! Problem specs >>>>\n");
		assertCompilesAndRuns(fileProject, "GNew");
	}

	@Test
	public void fileOpenListsTheComponentsAndReportsAWrongName() throws Exception {
		// chkWrong is the sixth row and the name the error dialog reports.
		open("GOpen", strFiveComponents + strWrongName);
		assertListsTheComponentsAndReportsTheWrongName(frame);
	}

	@Test
	public void rowClickWritesTheSegmentsAndTheRowGoes() throws Exception {
		assertRowClickWritesTheScrollBar(frame, open("GRow", strFiveComponents), "GRow");
	}

	@Test
	public void severalRowsAtOnceWriteEachComponentOnce() throws Exception {
		assertSeveralRowsWriteEachComponentOnce(frame, open("GSeveral", strSeveralComponents), "GSeveral");
	}

	@Test
	public void fileSaveAsksAndWritesTheLabsFiles() throws Exception {
		assertSaveAsksAndWrites(frame, open("GSave", strFiveComponents), "GSave");
	}

	@Test
	public void fileCloseRemovesTheTemporaryFiles() throws Exception {
		assertCloseRemovesTheTemporaryFiles(frame, open("GClose", strFiveComponents));
	}

	@Test
	public void helpShowsThePrefixesAndSpecsNotes() throws Exception {
		assertHelpShowsTheTwoNotes(frame);
	}
}
