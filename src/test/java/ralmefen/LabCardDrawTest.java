/*
 * Tests the card draw lab through its controller c and its view c.v, loaded from
 * LabCardDrawSpecs.txt in the working folder. Each test opens a fresh lab. Afterwards the
 * simulation is stopped before the windows are disposed. The tests cover a paused Start adding one
 * rep per click, a full run whose counts and statistics match the problem's card values, and
 * stepping Next through the three problems.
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

public class LabCardDrawTest
{
	LabCardDrawController c;

	@Before
	public void openLab() throws Exception
	{
		SwingTestAux.onEDT( () -> c = new LabCardDrawController( "Random Variables: Card Draw Example",
			FileUtility.constructFilePath( LabTestUtility.strSpecsDirectory, "LabCardDrawSpecs.txt"), "strCardDrawRandomVblSpecs"));
	}

	@After
	public void closeLab() throws Exception
	{
		c.stopSim();
		SwingTestAux.disposeWindows();
	}

	@Test
	public void pausedStartDrawsOneCardAClick() throws Exception
	{
		SwingTestAux.click( c.v, "Start");
		// With Pause as the lab opens, each Start adds exactly one rep.
		assertEquals( 1, c.getiReps());
		SwingTestAux.click( c.v, "Start");
		assertEquals( 2, c.getiReps());
		assertEquals( "Reps: 2", c.v.labelRepetition.getText());
	}

	@Test
	public void runUntilStopAgreesWithTheSelectedCardsAndASecondRunStartsFromZero() throws Exception
	{
		// Problem 1: values 1, 2, 2, 3, 4: mean 2.4, variance 1.04
		LabTestUtility.runUntilStop( c.v);
		// parseReps keeps only digits, so "Reps: 2" gives 2.
		int iReps = LabTestUtility.parseReps( c.v.labelRepetition.getText());
		assertTrue( iReps > 0);
		// Every rep adds one count, so the counts sum to the reps shown.
		assertEquals( iReps, Arrays.stream( c.getiCounts()).sum());
		// Worked: (1+2+2+3+4)/5 = 2.4; squared deviations 1.96+0.16+0.16+0.36+2.56 = 5.2, and
		// 5.2/5 = 1.04.
		assertEquals( 2.4, Double.parseDouble( c.v.labelMean.getText()), 0.02);
		assertEquals( 1.04, Double.parseDouble( c.v.labelVariance.getText()), 0.02);

		SwingTestAux.onEDT( () -> c.v.checkBoxPause.setSelected( true));
		SwingTestAux.click( c.v, "Start");
		// A new run starts from zero, so one paused rep shows Reps: 1. A single card's value has
		// variance 0.000, and its mean is that card value, at most 4.
		assertEquals( "Reps: 1", c.v.labelRepetition.getText());
		assertTrue( Double.parseDouble( c.v.labelMean.getText()) <= 4.0);
		assertEquals( "0.000", c.v.labelVariance.getText());
	}

	@Test
	public void nextPastTheLastProblemCompletesTheLab() throws Exception
	{
		SwingTestAux.click( c.v, "Next");
		SwingTestAux.click( c.v, "Next");
		assertEquals( "Problem 3: Your Own Deck", c.v.labelProblemTitleOutlet.getText());
		// Problem 3 opens with 13 cards already selected in the deck list.
		assertEquals( 13, c.v.listDeckOfCards.getSelectedIndices().length);
		SwingTestAux.click( c.v, "Next");
		assertEquals( "Lab completed.", c.v.textAreaProblems.getText());
	}
}
