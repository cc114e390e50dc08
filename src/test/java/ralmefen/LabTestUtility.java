package ralmefen;

import fwgeneral.swing.SwingTestAux;

import java.awt.Container;

import javax.swing.AbstractButton;

/*----------------------------------------------------------------
|	LabTestUtility
|		The labs' specs folder; runs a lab's simulation as a user would.
|-----------------------------------------------------------------*/
class LabTestUtility
{
	/**
	 * The working directory is where the specs files must sit.
	 */
	static final String strSpecsDirectory = System.getProperty( "user.dir");

	// Runs the simulation without Pause for a while, then stops it.
	static void runUntilStop( Container container) throws Exception
	{
		SwingTestAux.onEDT( () -> SwingTestAux.find( container, AbstractButton.class, "Pause").setSelected( false));
		SwingTestAux.click( container, "Start");
		// The rep count reached in 400 ms varies with the machine, so the tests check with
		// tolerances.
		Thread.sleep( 400);
		SwingTestAux.click( container, "Stop");
	}

	static int parseReps( String strReps)
	{
		// Every non-digit is stripped: "Reps: 10,000" gives 10000.
		return Integer.parseInt( strReps.replaceAll( "[^0-9]", ""));
	}
}
