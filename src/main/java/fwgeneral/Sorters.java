/*
 * Sorts a string array in place in natural order, so uppercase ASCII letters sort first.
 */
package fwgeneral;

import java.util.Arrays;

/*----------------------------------------------------------------
|	Sorters
|-----------------------------------------------------------------*/
public class Sorters
{

public static void sortArray( String[] strArray)
{
	Arrays.sort( strArray);
}

} // EOF: class Sorters
