/*
 * Compares StatisticsUtility.studentTDistributionCumulative with t-distribution table values, such
 * as 0.975 at t = 2.228 with 10 degrees of freedom, and fixes 0.5 at t = 0 and for zero degrees of
 * freedom.
 */
package fwgeneral;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatisticsUtilityTest
{
	@Test
	public void studentTCumulativeMatchesTables()
	{
		// With one degree of freedom the value is 1/2 + arctan(1)/π = 0.75 exactly, hence the
		// tight tolerance.
		assertEquals( 0.75, StatisticsUtility.studentTDistributionCumulative( 1.0, 1), 1e-9);
		assertEquals( 0.975, StatisticsUtility.studentTDistributionCumulative( 2.228, 10), 1e-4);
		assertEquals( 0.05, StatisticsUtility.studentTDistributionCumulative( -2.015, 5), 1e-4);
		assertEquals( 0.995, StatisticsUtility.studentTDistributionCumulative( 3.250, 9), 1e-4);
		assertEquals( 0.5, StatisticsUtility.studentTDistributionCumulative( 0.0, 4), 1e-12);
	}

	@Test
	public void studentTCumulativeWithNoDegreesOfFreedom()
	{
		assertEquals( 0.5, StatisticsUtility.studentTDistributionCumulative( 1.5, 0), 1e-12);
	}
}
