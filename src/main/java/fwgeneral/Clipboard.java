package fwgeneral;

import java.awt.Component;
import java.awt.datatransfer.StringSelection;

/*----------------------------------------------------------------
|	Clipboard
|		Puts text on the system clipboard.
|-----------------------------------------------------------------*/
public class Clipboard
{

public static void copyText( Component component, String str)
{
	StringSelection selection = new StringSelection( str);
	// The selection is its own owner, so losing the clipboard later does nothing.
	component.getToolkit().getSystemClipboard().setContents( selection, selection);
}

} // EOF: class Clipboard
