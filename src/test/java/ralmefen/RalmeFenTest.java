package ralmefen;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

public class RalmeFenTest
{
	@After
	public void closeAll()
	{
		LabTestUtility.disposeAll();
	}

	@Test
	public void aClickOnTheListOpensThatLab() throws Exception
	{
		LabTestUtility.onEventThread( () -> {
			RalmeFen frame = new RalmeFen();
			frame.setVisible( true);
			frame.list.setSelectedIndex( 2);
			frame.list.dispatchEvent( new MouseEvent( frame.list, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 40, 1, false));
		});
		boolean bOpened = false;
		for ( Frame frame : Frame.getFrames())
			bOpened |= frame.isShowing() && frame.getTitle().equals( "Samples and Estimates") && frame instanceof LabEstimationView;
		assertTrue( bOpened);
	}
}
