package fwgeneral;

/*----------------------------------------------------------------
|	FormattedOutput
|		Numbers as text with a given number of decimals, justified
|		left ("L") or right ("R") in a field of a given width.
|-----------------------------------------------------------------*/
public class FormattedOutput
{

public static String encode( double d, int iDecimals)
{
	// Uses the default locale, so the decimal mark may be a comma, unlike JEconLabSlider.
	return String.format( "%." + iDecimals + "f", d);
}

public static String encode( double d, String strJustify, int iWidth, int iDecimals)
{
	return justify( encode( d, iDecimals), strJustify, iWidth);
}

public static String encodeWithCommas( int i, String strJustify, int iWidth)
{
	// The grouping mark follows the default locale: 1234567 gives "1,234,567" in a US locale.
	return justify( String.format( "%,d", i), strJustify, iWidth);
}

private static String justify( String str, String strJustify, int iWidth)
{
	// Any code but "L" right-justifies. The width is a minimum, and longer text is not cut.
	if ( strJustify.equals( "L"))
		return String.format( "%-" + iWidth + "s", str);
	return String.format( "%" + iWidth + "s", str);
}

} // EOF: class FormattedOutput
