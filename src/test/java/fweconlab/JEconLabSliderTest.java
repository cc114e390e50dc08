/*
 * Tests JEconLabSlider over a bare scroll bar and label. init takes "minimum maximum step
 * default", a value is the minimum plus the scroll bar value times the step, and the label shows
 * the prefix with the value.
 */
package fweconlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

import org.junit.Test;

public class JEconLabSliderTest
{
	@Test
	public void valueComesFromTheScrollBarInSteps()
	{
		JScrollBar scrollBar = new JScrollBar( JScrollBar.HORIZONTAL);
		JLabel label = new JLabel();
		JEconLabSlider slider = new JEconLabSlider( scrollBar, label, "ActFrac=");
		// Step 0.01 over 0 to 1 gives 100 positions, and the default 0.5 sits at position 50.
		slider.init( "0 1 0.01 0.5");
		assertEquals( 0.5, slider.getSliderDouble(), 1e-9);
		// Maximum minus visible amount is the highest value a scroll bar can hold, and it must map
		// to 1.0.
		scrollBar.setValue( scrollBar.getMaximum() - scrollBar.getVisibleAmount());
		assertEquals( 1.0, slider.getSliderDouble(), 1e-9);
		slider.setSliderDefault( "0.3");
		// (0.3 - 0) / 0.01 = 30.
		assertEquals( 30, scrollBar.getValue());
		slider.updateSliderValue();
		assertEquals( "ActFrac=0.30", label.getText());
	}

	@Test
	public void indexSliderAndItsVisibility()
	{
		JScrollBar scrollBar = new JScrollBar( JScrollBar.HORIZONTAL);
		JLabel label = new JLabel();
		JEconLabSlider slider = new JEconLabSlider( scrollBar, label, "n=");
		// Step 1 over 0 to 6 gives an integer slider.
		slider.init( "0 6 1 0");
		slider.setSliderValue( 4);
		assertEquals( 4, slider.getSliderInteger());
		// "L" shows only the label; "S" shows only the scroll bar.
		slider.setSliderVisible( "L");
		assertFalse( slider.isSliderVisible());
		assertTrue( label.isVisible());
		slider.setSliderVisible( "S");
		assertTrue( slider.isSliderVisible());
		assertFalse( label.isVisible());
	}
}
