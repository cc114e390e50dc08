package ralmefen;

import java.util.Random;

class LabCardDrawModel
{	
	LabCardDrawController c;
	Random ran = new Random();

	int[] iCounts;
	double dValuesSum;
	double dValuesSumSquared;		
	int[] iSelectedCardIndices;				// indices of the selected cards in the deck		
	int[] iSelectedCardValues;

	LabCardDrawModel( LabCardDrawController c)
	{
		this.c = c;
	}
	
	public void initializeSim()
	{		
		iSelectedCardIndices = c.getiSelectedCardIndices();
		// Start values outside the card range 1 to 13, so the first card sets both bounds; at
		// least one card must be selected.
		int iSelectedCardValueMin = 14;
		int iSelectedCardValueMax = -1;
		// Find min and max values 
		iSelectedCardValues = new int [iSelectedCardIndices.length];
		for ( int i = 0; i < iSelectedCardIndices.length; ++ i) 
		{
			// Four indices per value: indices 0 to 3 give 1, 4 to 7 give 2, 48 to 51 give 13.
			iSelectedCardValues[i] = iSelectedCardIndices[i] / 4 + 1;
			iSelectedCardValueMin = Math.min( iSelectedCardValueMin, iSelectedCardValues[i]);
			iSelectedCardValueMax = Math.max( iSelectedCardValueMax, iSelectedCardValues[i]);
		}
		// One counter per value from min to max, e.g. values 3 to 10 give 8 counters.
		iCounts = new int[ iSelectedCardValueMax - iSelectedCardValueMin + 1];
		dValuesSum = dValuesSumSquared = 0.0;				// a new run starts its sums from zero
		c.setdValuesSum( 0.0);
		c.setdValuesSumSquared( 0.0);
		c.setiSelectedCardValueMin( iSelectedCardValueMin);
		c.setiCounts( iCounts);
	}
	public void runRep()	
	{
		// nextDouble is below 1, so the index runs from 0 to length - 1, each with equal chance.
		int iRandomIndex = (int) (iSelectedCardValues.length * ran.nextDouble());	// Find a random index - Default Distribution: Equal Probability
		int iSelectedCardIndex = iSelectedCardIndices[iRandomIndex];
		int iSelectedCardValue = iSelectedCardValues[iRandomIndex];			// convert the index to a card value		
		// Offsetting by the minimum maps the smallest value to counter 0.
		++iCounts[iSelectedCardValue - c.getiSelectedCardValueMin()];	// increment the counts
		double dValue = iSelectedCardValue;
		dValuesSum += dValue;
		dValuesSumSquared += dValue * dValue;
		// Copy result back to controller
		c.setiCounts( iCounts);
		c.setdValuesSum( dValuesSum);
		c.setdValuesSumSquared( dValuesSumSquared);
		c.setiSelectedCardIndex( iSelectedCardIndex);
	}
	
} // EOF: class LabCardDrawModel
