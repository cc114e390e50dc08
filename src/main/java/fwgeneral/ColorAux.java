/*
 * Holds one shared color constant, white, taken from java.awt.Color.
 */
package fwgeneral;

import java.awt.Color;

/*----------------------------------------------------------------
|	ColorAux
|-----------------------------------------------------------------*/
public class ColorAux
{
public static Color white = Color.white;

} // EOF: class ColorAux
