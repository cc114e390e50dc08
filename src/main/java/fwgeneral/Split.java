package fwgeneral;

import java.util.Vector;
import java.util.regex.Pattern;

/*----------------------------------------------------------------
|	Split
|		Splits a string at a delimiter; empty tokens are dropped.
|-----------------------------------------------------------------*/
public class Split
{

public static String[] toString( String str, String strDelimiter)
{
	// The delimiter is taken literally, not as a regular expression. "a,,b," split at "," gives
	// "a" and "b".
	String[] strTokens = str.split( Pattern.quote( strDelimiter));
	Vector<String> vecTokens = new Vector<String>();
	for ( int i = 0; i < strTokens.length; ++i)
		if ( !strTokens[i].equals( ""))
			vecTokens.addElement( strTokens[i]);
	return vecTokens.toArray( new String[0]);
}

} // EOF: class Split
