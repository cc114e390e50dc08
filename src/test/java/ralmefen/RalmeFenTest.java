/*
 * Checks that a mouse release on RalmeFen's lab list opens the selected lab: index 2 must open a
 * showing LabEstimationView titled "Samples and Estimates".
 */
package ralmefen;

import static org.junit.Assert.assertTrue;

import fwgeneral.swing.SwingTestAux;

import java.awt.Frame;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

public class RalmeFenTest
{
	@After
	public void closeAll() throws Exception
	{
		SwingTestAux.disposeWindows();
	}

	@Test
	public void aClickOnTheListOpensThatLab() throws Exception
	{
		SwingTestAux.onEDT( () -> {
			RalmeFen frame = new RalmeFen();
			frame.setVisible( true);
			// The index is selected before the release so the list opens that entry.
			frame.list.setSelectedIndex( 2);
			frame.list.dispatchEvent( new MouseEvent( frame.list, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 40, 1, false));
		});
		boolean bOpened = false;
		// The test holds no reference to the opened lab, so it scans every frame for it.
		for ( Frame frame : Frame.getFrames())
			bOpened |= frame.isShowing() && frame.getTitle().equals( "Samples and Estimates") && frame instanceof LabEstimationView;
		assertTrue( bOpened);
	}
}
