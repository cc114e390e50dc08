package fwgeneral.swing;

/*----------------------------------------------------------------
|	JGraphAxis
|		Round label values for an axis running from a minimum to a maximum.
|-----------------------------------------------------------------*/
public class JGraphAxis
{

double 	dLabelMinimum;
double 	dLabelIncrement;
int 	iNumberOfLabels;
int 	iLabelDecimals;

/*----------------------------------------------------------------
|	Constructor
|		The increment is 1, 2 or 5 times a power of ten, the
|		smallest giving at most 10 steps over the range (so 4 to 10).
|		The labels run from the first multiple of the increment at
|		or above dMinimum, and stay below dMaximum, so that each
|		label lies inside a histogram over dMinimum to dMaximum.
|-----------------------------------------------------------------*/
public JGraphAxis( double dMinimum, double dMaximum)
{
	double dRange = dMaximum - dMinimum;
	// This also catches NaN. Such a range gives one label at dMinimum with increment 1.
	if ( !(dRange > 0))
	{
		dLabelMinimum = dMinimum;
		dLabelIncrement = 1;
		iNumberOfLabels = 1;
		iLabelDecimals = 0;
		return;
	}
	int[] iMultipliers = { 1, 2, 5};
	// Starts one power of ten below the tenth of the range, so the loop only has to climb. For a
	// range of 37: power -1, then 0.1 … 2 give over 10 steps, and 5 gives 7.4 steps.
	int iPower = (int) Math.floor( Math.log10( dRange / 10)) - 1;
	int iIndex = 0;
	while ( dRange / (iMultipliers[iIndex] * Math.pow( 10, iPower)) > 10)
	{
		++iIndex;
		if ( iIndex == iMultipliers.length)
		{
			iIndex = 0;
			++iPower;
		}
	}
	dLabelIncrement = iMultipliers[iIndex] * Math.pow( 10, iPower);
	// A power of -1 means a step like 0.5, which needs one decimal.
	iLabelDecimals = Math.max( 0, -iPower);
	double dTolerance = 1e-6;
	// The tolerance keeps a minimum a rounding error above a multiple on that multiple. For a
	// minimum of 10 with increment 5: ceil(2 - 1e-6) = 2, so labels start at 10.
	long lFirstStep = (long) Math.ceil( dMinimum / dLabelIncrement - dTolerance);
	dLabelMinimum = lFirstStep * dLabelIncrement;
	// For 0 to 37 with increment 5: ceil(7.4) = 8 labels, 0 to 35. There is at least one label.
	iNumberOfLabels = Math.max( 1, (int) Math.ceil( (dMaximum - dLabelMinimum) / dLabelIncrement - dTolerance));
}

/*----------------------------------------------------------------
|	getters
|-----------------------------------------------------------------*/
public double getLabelMinimum()
{
	return dLabelMinimum;
}
public double getLabelIncrement()
{
	return dLabelIncrement;
}
public int getNumberOfLabels()
{
	return iNumberOfLabels;
}
public int getLabelDecimals()
{
	return iLabelDecimals;
}

} // EOF: class JGraphAxis
