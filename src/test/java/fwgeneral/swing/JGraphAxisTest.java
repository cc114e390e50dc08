/*
 * Checks how JGraphAxis picks labels: they start at a round multiple of the increment at or above
 * the range minimum, stay within the maximum, and have as many decimals as the increment needs.
 */
package fwgeneral.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JGraphAxisTest
{
	@Test
	public void labelsAreRoundAndInsideTheRange()
	{
		JGraphAxis axis = new JGraphAxis( 37.0, 99.0);
		double dIncrement = axis.getLabelIncrement();
		// For 37 to 99 the increment is 10, the first label is 40 and the labels run 40 to 90, six
		// in all, with no decimals.
		assertEquals( 10.0, dIncrement, 1e-9);
		assertEquals( 40.0, axis.getLabelMinimum(), 1e-9);
		assertEquals( 6, axis.getNumberOfLabels());
		assertEquals( 0, axis.getLabelDecimals());
	}

	@Test
	public void smallRangesGetDecimals()
	{
		JGraphAxis axis = new JGraphAxis( 0.13, 0.91);
		assertTrue( axis.getLabelMinimum() >= 0.13);
		// The last label is the first one plus (count - 1) increments.
		double dLast = axis.getLabelMinimum() + (axis.getNumberOfLabels() - 1) * axis.getLabelIncrement();
		assertTrue( dLast <= 0.91 + 1e-9);
		assertTrue( axis.getNumberOfLabels() >= 4 && axis.getNumberOfLabels() <= 10);
		assertEquals( 1, axis.getLabelDecimals());
	}
}
