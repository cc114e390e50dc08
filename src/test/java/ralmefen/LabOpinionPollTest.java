/*
 * Tests the opinion poll lab through controller c and its view c.v, loaded from
 * LabOpinionPollSpecs.txt. Each test opens a fresh lab, and afterwards the simulation is stopped
 * before the windows are disposed. The tests check a paused Start polling once, the mean and
 * variance of a full run, the from-to percent at the sliders' extremes, and that crossed sliders
 * do not end a run early.
 */
package ralmefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fwgeneral.FileUtility;
import fwgeneral.swing.SwingTestAux;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LabOpinionPollTest
{
	LabOpinionPollController c;

	@Before
	public void openLab() throws Exception
	{
		SwingTestAux.onEDT( () -> c = new LabOpinionPollController( "Opinion Poll",
			FileUtility.constructFilePath( LabTestUtility.strSpecsDirectory, "LabOpinionPollSpecs.txt"), "strOpinionPollSpecs"));
	}

	@After
	public void closeLab() throws Exception
	{
		c.stopSim();
		SwingTestAux.disposeWindows();
	}

	@Test
	public void pausedStartPollsOnceAClick() throws Exception
	{
		SwingTestAux.click( c.v, "Start");
		assertEquals( 1, c.getiReps());
		// One poll adds one count.
		assertEquals( 1, Arrays.stream( c.getiCounts()).sum());
	}

	@Test
	public void runUntilStopCentresOnTheActualFraction() throws Exception
	{
		// Problem 1: actual fraction 0.5, 5 people: variance 0.5 * 0.5 / 5
		assertEquals( "ActFrac=0.50", c.v.labelActFrac.getText());
		LabTestUtility.runUntilStop( c.v);
		int iReps = LabTestUtility.parseReps( c.v.labelRepetition.getText());
		assertEquals( iReps, Arrays.stream( c.getiCounts()).sum());
		// Five people give the fractions 0, 0.2, 0.4, 0.6, 0.8 and 1, so there are six bins.
		assertEquals( 6, c.getiCounts().length);
		assertEquals( 0.5, Double.parseDouble( c.v.labelMean.getText()), 0.005);
		// 0.5 * 0.5 / 5 = 0.05.
		assertEquals( 0.05, Double.parseDouble( c.v.labelVariance.getText()), 0.002);
	}

	@Test
	public void fromToPercentCountsTheRangeBetweenTheSliders() throws Exception
	{
		SwingTestAux.click( c.v, "Next");
		assertEquals( "Problem 2: Within Ten Points", c.v.labelProblemTitleOutlet.getText());
		assertEquals( "From Value = 0.200", c.v.labelFromValue.getText());
		SwingTestAux.onEDT( () -> {
			// With From at its first value and To at its last, every rep lies in the range, so the
			// percent is 100.
			c.v.sliderFromValue.setSliderValue( 0);
			c.v.sliderToValue.setSliderValue( c.v.dToValues.length - 1);
		});
		LabTestUtility.runUntilStop( c.v);
		assertEquals( "From-To Reps: 100.00%", c.v.labelFromToPercent.getText());
		SwingTestAux.onEDT( () -> {
			// From at position 4 and To at 3 leave an empty range, so the percent is 0.
			c.v.sliderFromValue.setSliderValue( 4);
			c.v.sliderToValue.setSliderValue( 3);
		});
		LabTestUtility.runUntilStop( c.v);
		assertEquals( "From-To Reps: 0.00%", c.v.labelFromToPercent.getText());
	}

	@Test
	public void fromAtItsLastValueAndToAtItsFirstKeepTheRunGoing() throws Exception
	{
		SwingTestAux.click( c.v, "Next");
		SwingTestAux.onEDT( () -> {
			// From at its last value and To at its first cross each other, leaving no range at
			// all.
			c.v.sliderFromValue.setSliderValue( c.v.dFromValues.length - 1);
			c.v.sliderToValue.setSliderValue( 0);
		});
		// one report is 10,000 reps: a run that stops there has died, and Start must run again
		for ( int iRun = 0; iRun < 2; iRun++)
		{
			LabTestUtility.runUntilStop( c.v);
			// Each of the two runs must pass 10,000 reps, the first report.
			assertTrue( LabTestUtility.parseReps( c.v.labelRepetition.getText()) > 10000);
		}
	}

	@Test
	public void nextPastTheLastProblemCompletesTheLab() throws Exception
	{
		SwingTestAux.click( c.v, "Next");
		SwingTestAux.click( c.v, "Next");
		assertEquals( "Problem 3: A Large Poll", c.v.labelProblemTitleOutlet.getText());
		assertEquals( "Sample Size = 100", c.v.labelSampleSize.getText());
		SwingTestAux.click( c.v, "Next");
		assertEquals( "Lab completed.", c.v.textAreaProblems.getText());
		// Problem 3 sets the actual fraction to 0.6.
		assertTrue( c.getdActFrac() == 0.6);
	}
}
