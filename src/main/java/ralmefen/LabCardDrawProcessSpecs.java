/*
 * Reads the lab's spec file or string into lab and problem tables and applies one problem to the
 * view: its title, the preselected cards and the instructions, after which the results are cleared
 * and a repaint is asked for. iProblem is 0, so the first problem row is the one applied.
 */
package ralmefen;

import fweconlab.EconLabAndProbSpecsTuple;

import fwgeneral.ConvertString;

class LabCardDrawProcessSpecs 
{	
	LabCardDrawView v;
	
	String[] strLabSpecs;
	String[][] strProbSpecs;

	int iProblem = 0;

	/*===============================================================
	|	 Constructor
	==============================================================*/		
	LabCardDrawProcessSpecs( LabCardDrawView v, String strSpecsFilePath, String strSpecsString)
	{
		this.v = v;
		EconLabAndProbSpecsTuple specsTuple =
			EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile( strSpecsFilePath, strSpecsString);
		strLabSpecs = specsTuple.strLabSpecs;
		strProbSpecs = specsTuple.strProbSpecs;
		processLabSpecs();
		processProbSpecs();
	}
	
	/*===============================================================
	|		 Methods
	==============================================================*/
	
	public void processLabSpecs()
	{
	}
	
	public void processProbSpecs()
	{
		// The flag is false throughout the update below and set true only at the end, so it
		// brackets the changes.
		v.bProbSpecsRead = false;
		
		// Set problem title
		v.labelProblemTitleOutlet.setText( strProbSpecs[iProblem][0]);
			
		// Set selected cards
		int[] iSelectedCardIndices = ConvertString.toInteger( strProbSpecs[iProblem][1], " +");
		// The indices come from column 1, separated by one or more spaces: "0 5 12" gives {0, 5,
		// 12}; at least one is needed for the [0] lookup below.
		v.setiSelectedCardIndices( iSelectedCardIndices);
		String strLastSelectedCard = v.vecDeckOfCards.elementAt( iSelectedCardIndices[0]);
		// Scrolls the list to the first listed card, then selects the whole set.
		v.listDeckOfCards.setSelectedValue( strLastSelectedCard, true);
		v.listDeckOfCards.setSelectedIndices( iSelectedCardIndices);
		
		// Set problem instructions
		v.textAreaProblems.setText( strProbSpecs[iProblem][2]);
		// Puts the caret at the start so the instructions are shown from the top.
		v.textAreaProblems.setCaretPosition(0);
		
		// Clear results
		v.clearResults();

		v.bProbSpecsRead = true;
		v.repaint();
	}

} // EOF:  class LabCardDrawProcessSpecs
