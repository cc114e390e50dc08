/*
 * Drives a CreateServerJar frame through its dialogs with the helpers of SwingTestAux and
 * CreateLabDriver. newLab builds the frame, answers the project question, picks the lab's Java
 * file in the save selector, waits for Continue and pastes the components. continueWith then
 * presses Continue. Each test hands the frame to a shared assertion from the driver, and stop
 * disposes every window so no frame carries over to the next test.
 */
package bellemex;

import static fwgeneral.swing.SwingTestAux.*;
import static gallenix.CreateLabDriver.*;

import java.io.File;

import org.junit.After;
import org.junit.Test;

// The lab tool of IxriVia's first button and CreateLabUtility. File > Exit ends the program: not tested.
public class CreateServerJarTest {
	/**
	 * Volatile because the frame is assigned on the event thread and read from the test thread
	 * inside waitFor.
	 */
	volatile CreateServerJar frame;

	@After
	public void stop() throws Exception {
		// Disposing every window keeps dialogs or frames from one test from being found by the
		// next.
		disposeWindows();
	}

	// As IxriVia's button: the new frame asks for the project and saves the new lab; the author pastes components.
	private File newLab(String strLab, String strComponents) throws Exception {
		File fileProject = project(strLab);
		// The Swing frame is built on the event dispatch thread.
		onEDT(() -> frame = new CreateServerJar());
		press("Ecilpse Project and Package", "Yes");
		choose("Save File", javaFile(fileProject, strLab));
		// The null check covers the gap before the event thread has assigned frame.
		waitFor(() -> frame != null && frame.buttonContinue.isShowing(), "the Continue button");
		paste(javaFile(fileProject, strLab), strComponents);
		return fileProject;
	}

	// The components pasted, Continue.
	private File continueWith(String strLab, String strComponents) throws Exception {
		File fileProject = newLab(strLab, strComponents);
		// Continue is pressed only after the paste, so the components are in the file when it
		// runs.
		click(frame, "Continue");
		return fileProject;
	}

	@Test
	public void newMakesTheLabFromTheTemplates() throws Exception {
		File fileProject = newLab("BNew", "");
		// The template's package name is the lab name in lower case.
		assertInOrder(read(javaFile(fileProject, "BNew")), "package bnew;", "public class BNew extends JFrame");
		assertInOrder(read(new File(fileProject, "BNew.txt")), "%%\nBNew: Problem 1\n");
	}

	@Test
	public void continueListsTheComponentsAndReportsAWrongName() throws Exception {
		continueWith("BContinue", strFiveComponents + strWrongName);
		assertListsTheComponentsAndReportsTheWrongName(frame);
	}

	@Test
	public void rowClickWritesTheSegmentsAndTheRowGoes() throws Exception {
		File fileProject = continueWith("BRow", strFiveComponents);
		assertRowClickWritesTheScrollBar(frame, fileProject, "BRow");
	}

	@Test
	public void severalRowsAtOnceWriteEachComponentOnce() throws Exception {
		File fileProject = continueWith("BSeveral", strSeveralComponents);
		assertSeveralRowsWriteEachComponentOnce(frame, fileProject, "BSeveral");
	}

	@Test
	public void fileSaveAsksAndWritesTheLabsFiles() throws Exception {
		File fileProject = continueWith("BSave", strFiveComponents);
		assertSaveAsksAndWrites(frame, fileProject, "BSave");
	}

	@Test
	public void fileCloseRemovesTheTemporaryFiles() throws Exception {
		File fileProject = continueWith("BClose", strFiveComponents);
		assertCloseRemovesTheTemporaryFiles(frame, fileProject);
	}

	@Test
	public void helpShowsThePrefixesAndSpecsNotes() throws Exception {
		newLab("BHelp", "");
		assertHelpShowsTheTwoNotes(frame);
	}
}
