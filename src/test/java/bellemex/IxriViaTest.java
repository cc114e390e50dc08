/*
 * Checks that after Create Lab in the IxriVia frame, answering No to the Error box and Quit to the
 * Must Do box leaves neither the error nor the server setup window showing.
 */
package bellemex;

import static fwgeneral.swing.SwingTestAux.*;
import static org.junit.Assert.assertNull;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

// Create Server App's questions before Create Lab and Update Lab.
public class IxriViaTest {
	@After
	public void stop() throws Exception {
		// Disposing every frame and dialog after each test keeps later window searches by title
		// from finding leftovers.
		disposeWindows();
	}

	@Test
	public void quitOnTheMustDoAnswerStopsCreateLab() throws Exception {
		IxriVia[] frame = new IxriVia[1];
		SwingUtilities.invokeAndWait(() -> (frame[0] = new IxriVia()).setVisible(true));
		click(frame[0], "Create Lab");
		press("Error", "No");
		press("Must Do", "Quit");
		// The empty invokeAndWait lets the events queued by the Quit press run before the checks.
		SwingUtilities.invokeAndWait(() -> {});
		assertNull(showing("Error"));
		assertNull(showing("Jar Installer Server Setup - Version: 2025.02.12"));
	}
}
