/*
 * Shows marked-up text in a read-only styled pane. The constructor puts a JTextPane into the given
 * scroll pane, and setDialogueText replaces its whole content in one pass. Plain characters
 * collect in a buffer, and each style mark first inserts the collected run with the style that
 * held until then.
 */
package fweconlab;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/*----------------------------------------------------------------
|	JEconLabDialogue
|		A read-only text pane showing text with the marks `RED, `BLK, `BLD and `0xHHHH.
|-----------------------------------------------------------------*/
public class JEconLabDialogue
{

JTextPane textPane;

/*----------------------------------------------------------------
|	Constructor
|-----------------------------------------------------------------*/
public JEconLabDialogue( JScrollPane scrollPane)
{
	textPane = new JTextPane();
	textPane.setEditable( false);
	scrollPane.setViewportView( textPane);
}

/*----------------------------------------------------------------
|	setDialogueText
|		`RED red text from here, `BLK black text from here,
|		`BLD bold on/off, `0xHHHH the character with that hex code.
|		Any other backquote is shown as it is.
|-----------------------------------------------------------------*/
public void setDialogueText( String strText)
{
	StyledDocument document = textPane.getStyledDocument();
	SimpleAttributeSet attributes = new SimpleAttributeSet();
	StringBuilder sbPart = new StringBuilder();
	try
	{
		document.remove( 0, document.getLength());
		int i = 0;
		while ( i < strText.length())
		{
			// Takes up to three characters after a backquote, fewer near the end, so a cut-off
			// mark such as a final "`RE" matches nothing and is shown as text.
			String strMark = strText.startsWith( "`", i) ? strText.substring( i + 1, Math.min( i + 4, strText.length())) : "";
			if ( strMark.equals( "RED") || strMark.equals( "BLK") || strMark.equals( "BLD"))
			{
				document.insertString( document.getLength(), sbPart.toString(), attributes);
				sbPart.setLength( 0);
				// Copies the current attributes, so a change adds to the style already in force:
				// bold stays on after `RED.
				attributes = new SimpleAttributeSet( attributes);
				if ( strMark.equals( "RED"))
					StyleConstants.setForeground( attributes, Color.red);
				else if ( strMark.equals( "BLK"))
					StyleConstants.setForeground( attributes, Color.black);
				else
					StyleConstants.setBold( attributes, !StyleConstants.isBold( attributes));
				// Skips the backquote and its three letters.
				i += 4;
			}
			else if ( strText.startsWith( "`0x", i) && i + 7 <= strText.length()
				&& strText.substring( i + 3, i + 7).matches( "[0-9A-Fa-f]{4}"))
			{
				// Four hex digits give one UTF-16 character: `0x0041 appends A. A mark with
				// non-hex digits falls through and is shown as it stands.
				sbPart.append( (char) Integer.parseInt( strText.substring( i + 3, i + 7), 16));
				i += 7;
			}
			else
			{
				sbPart.append( strText.charAt( i));
				++i;
			}
		}
		// Inserts the last run, which has no mark after it.
		document.insertString( document.getLength(), sbPart.toString(), attributes);
	}
	catch (BadLocationException e)
	{
		e.printStackTrace();
	}
	// Puts the caret at the start so the pane shows the top of the text.
	textPane.setCaretPosition( 0);
}

} // EOF: class JEconLabDialogue
