package fwgeneral;

/*----------------------------------------------------------------
|	ConvertString
|		Converts a string of values, split at a regular expression,
|		to an array of numbers or booleans.
|-----------------------------------------------------------------*/
public class ConvertString
{

public static int[] toInteger( String str, String strRegex)
{
	String[] strValues = str.trim().split( strRegex);
	int[] iValues = new int[strValues.length];
	for ( int i = 0; i < strValues.length; ++i)
		iValues[i] = Integer.parseInt( strValues[i]);
	return iValues;
}

public static double[] toDouble( String str, String strRegex)
{
	String[] strValues = str.trim().split( strRegex);
	double[] dValues = new double[strValues.length];
	for ( int i = 0; i < strValues.length; ++i)
		dValues[i] = Double.parseDouble( strValues[i]);
	return dValues;
}

public static boolean[] toBoolean( String str, String strRegex)
{
	// T or true is true; F or false is false.
	String[] strValues = str.trim().split( strRegex);
	boolean[] bValues = new boolean[strValues.length];
	for ( int i = 0; i < strValues.length; ++i)
		bValues[i] = strValues[i].equalsIgnoreCase( "T") || strValues[i].equalsIgnoreCase( "true");
	return bValues;
}

} // EOF: class ConvertString
