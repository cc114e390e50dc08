/*
 * Tests the estimation lab through controller c, its view c.view and its model c.model, loaded
 * from LabEstimationSpecs.txt. Problems 2 and 3 are reached with Next. Each run comes from
 * LabTestUtility.runUntilStop, so the statistical checks use tolerances wide enough for a short
 * random run. The tests also check the t critical values, which labels the estimate choice shows
 * or hides, the from-to percent against the histogram bars, and that the from-to controls overlap
 * no other visible control.
 */
package ralmefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fwgeneral.FileUtility;
import fwgeneral.swing.SwingTestAux;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JScrollBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LabEstimationTest
{
	LabEstimationController c;

	@Before
	public void openLab() throws Exception
	{
		SwingTestAux.onEDT( () -> c = new LabEstimationController( "Samples and Estimates",
			FileUtility.constructFilePath( LabTestUtility.strSpecsDirectory, "LabEstimationSpecs.txt"), "strEstimationSpecs"));
	}

	@After
	public void closeLab() throws Exception
	{
		c.stopSim();
		SwingTestAux.disposeWindows();
	}

	@Test
	public void pausedStartDrawsOneSampleAClick() throws Exception
	{
		// The population size comes from the specs before any run.
		assertEquals( 300, c.getiPopSize());
		SwingTestAux.click( c.view, "Start");
		assertEquals( 1, c.getiReps());
		assertEquals( "Reps: 1", c.view.labelRepetition.getText());
	}

	@Test
	public void runUntilStopEstimatesTheMeanAndItsIntervalsHoldIt() throws Exception
	{
		// Problem 1: samples of 10, 90% confidence intervals
		LabTestUtility.runUntilStop( c.view);
		int iReps = LabTestUtility.parseReps( c.view.labelRepetition.getText());
		assertEquals( iReps, Arrays.stream( c.getiCounts()).sum());
		// An unbiased sample mean centres on the population mean. For samples of 10 its variance
		// is the population variance divided by 10.
		assertEquals( c.getdPopMean(), Double.parseDouble( c.view.labelEstMean.getText()), 0.3);
		assertEquals( c.getdPopVar() / 10, Double.parseDouble( c.view.labelEstVar.getText()), 0.6);
		// Only digits and the point are kept. The share of 90% intervals holding the actual mean
		// should come out near 90.
		assertEquals( 90.0, Double.parseDouble( c.view.labelActMeanWithin.getText().replaceAll( "[^0-9.]", "")), 1.5);
	}

	@Test
	public void criticalValuesOfTheIntervalsMatchTheTTable() throws Exception
	{
		SwingTestAux.click( c.view, "95%  CI");
		SwingTestAux.click( c.view, "Start");
		// Samples of 10 leave 9 degrees of freedom, and 2.262 is the two-sided 95% t value for 9.
		assertEquals( 2.262, c.model.dCriticalValue, 0.005);
		SwingTestAux.click( c.view, "Stop");
		SwingTestAux.click( c.view, "99%  CI");
		// Slider position 4 gives samples of 25, asserted next, so 24 degrees of freedom.
		SwingTestAux.onEDT( () -> c.view.sliderSamSize.setSliderValue( 4));
		assertEquals( 25, c.getiSamSize());
		SwingTestAux.click( c.view, "Start");
		// 2.797 is the two-sided 99% t value for 24 degrees of freedom.
		assertEquals( 2.797, c.model.dCriticalValue, 0.005);
	}

	@Test
	public void varianceEstimatesFollowTheirMeanAndDivisor() throws Exception
	{
		// Problem 2: the estimated mean and T-1, then T, then the actual mean and T
		SwingTestAux.click( c.view, "Next");
		double dPopVar = c.getdPopVar();
		LabTestUtility.runUntilStop( c.view);
		// Divisor T-1 with the estimated mean is unbiased, so the mean estimate sits near the
		// population variance.
		assertEquals( dPopVar, Double.parseDouble( c.view.labelEstMean.getText()), 3.0);
		SwingTestAux.click( c.view, "T");
		LabTestUtility.runUntilStop( c.view);
		// Divisor T with the estimated mean has expectation (T-1)/T of the variance: with T = 10
		// that is 0.9.
		assertEquals( dPopVar * 0.9, Double.parseDouble( c.view.labelEstMean.getText()), 3.0);
		SwingTestAux.click( c.view, "Act");
		LabTestUtility.runUntilStop( c.view);
		// With the actual mean the divisor T is unbiased again.
		assertEquals( dPopVar, Double.parseDouble( c.view.labelEstMean.getText()), 3.0);
	}

	@Test
	public void varianceEstimatesShowNoConfidenceIntervalResults() throws Exception
	{
		// Problem 1 with Est Var shown beside the intervals, as an author may set it
		File fileSpecs = new File( "target/LabEstimationVarSpecs.txt");
		// The changed specs go under target, so the shipped specs file is left as it is.
		Files.writeString( fileSpecs.toPath(), Files.readString( Path.of( "src/main/resources/LabEstimationSpecs.txt"))
			.replace( "\nT F T T\n", "\nT T T T\n"));
		SwingTestAux.onEDT( () -> c = new LabEstimationController( "Samples and Estimates", fileSpecs.getPath(), "strEstimationSpecs"));
		SwingTestAux.click( c.view, "Start");
		assertTrue( c.view.labelActMeanWithin.isVisible() && c.view.labelLowerAndUpperBounds.isVisible());
		SwingTestAux.click( c.view, "Stop");
		SwingTestAux.click( c.view, "Est Var");
		SwingTestAux.click( c.view, "Start");
		// With Est Var chosen, a run hides both interval labels; choosing Est Mean shows them
		// again without a new run.
		assertFalse( c.view.labelActMeanWithin.isVisible() || c.view.labelLowerAndUpperBounds.isVisible());
		SwingTestAux.click( c.view, "Stop");
		SwingTestAux.click( c.view, "Est Mean");
		assertTrue( c.view.labelActMeanWithin.isVisible() && c.view.labelLowerAndUpperBounds.isVisible());
	}

	@Test
	public void fromToPercentIsTheShareOfEstimatesInTheRange() throws Exception
	{
		// Problem 3: from 65 to 75; the percent lies between the share of the bars wholly
		// in the range and that of the bars touching it, which the red bars cover
		SwingTestAux.click( c.view, "Next");
		SwingTestAux.click( c.view, "Next");
		LabTestUtility.runUntilStop( c.view);
		int[] iCounts = c.getiCounts();
		// A value's bar is its offset from the histogram minimum divided by the value per bar, cut
		// to an int. For example, with minimum 60 and 0.5 per bar, 65 falls in bar 10 and 75 in
		// bar 30.
		int iFromBar = (int) ((65 - c.getdHistMinValue()) / c.getdHistValuePerBar());
		int iToBar = (int) ((75 - c.getdHistMinValue()) / c.getdHistValuePerBar());
		// The stream range excludes both ends, so only the bars strictly between the from and to
		// bars count.
		double dInside = Arrays.stream( iCounts, iFromBar + 1, iToBar).sum();
		double dReps = LabTestUtility.parseReps( c.view.labelRepetition.getText());
		double dPercent = Double.parseDouble( c.view.labelFromToPercent.getText().replaceAll( "[^0-9.]", ""));
		// The end bars are partly in the range, so the percent lies between the share of the bars
		// wholly inside and that share plus the two end bars.
		assertTrue( dPercent + "%", 100 * dInside / dReps <= dPercent
			&& dPercent <= 100 * (dInside + iCounts[iFromBar] + iCounts[iToBar]) / dReps);
		// The view's bar indexes must agree with those worked out here.
		assertEquals( iFromBar, c.view.iFromBar);
		assertEquals( iToBar, c.view.iToBar);
	}

	@Test
	public void fromToControlsLieUnderNoOtherShowingControl() throws Exception
	{
		SwingTestAux.click( c.view, "Next");
		SwingTestAux.click( c.view, "Next");
		// The content pane's components are read once; visibility and bounds are checked again
		// after each estimate is chosen.
		Component[] components = c.view.getContentPane().getComponents();
		for ( String strEstimate : new String[] { "Est Mean", "Est Var"})
		{
			SwingTestAux.click( c.view, strEstimate);
			// Each scroll bar and each from-to label must be visible, and no other visible
			// component's bounds may intersect it.
			for ( Component control : components)
				if ( control instanceof JScrollBar
					|| Arrays.asList( c.view.labelFromValue, c.view.labelToValue, c.view.labelFromToPercent).contains( control))
				{
					assertTrue( control.isVisible());
					for ( Component other : components)
						assertFalse( strEstimate + ": " + other, other != control && other.isVisible()
							&& other.getBounds().intersects( control.getBounds()));
				}
		}
	}

	@Test
	public void nextPastTheLastProblemCompletesTheLab() throws Exception
	{
		SwingTestAux.click( c.view, "Next");
		SwingTestAux.click( c.view, "Next");
		assertEquals( "Problem 3: Estimates Within a Range", c.view.labelProblemTitleOutlet.getText());
		SwingTestAux.click( c.view, "Next");
		assertEquals( "Lab completed.", c.view.textAreaProblems.getText());
	}
}
