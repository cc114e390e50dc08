package fwgeneral.swing;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JOptionPane;

/*----------------------------------------------------------------
|	JWindowUtility
|		Centring windows, beeps and the standard message and option boxes.
|-----------------------------------------------------------------*/
public class JWindowUtility
{

/*----------------------------------------------------------------
|	center
|		Centres the window on the screen.
|-----------------------------------------------------------------*/
public static void center( Window window)
{
	// A null component centres the window on the screen.
	window.setLocationRelativeTo( null);
}

/*----------------------------------------------------------------
|	beep
|-----------------------------------------------------------------*/
public static void beep()
{
	Toolkit.getDefaultToolkit().beep();
}

/*----------------------------------------------------------------
|	reportMessage
|-----------------------------------------------------------------*/
public static void reportMessage( String strTitle, String strMessage)
{
	JOptionPane.showMessageDialog( null, strMessage, strTitle, JOptionPane.INFORMATION_MESSAGE);
}

/*----------------------------------------------------------------
|	reportException
|		Shows the message (may be null) and the exception in an
|		"Exception" box; the stack trace goes to the error stream.
|-----------------------------------------------------------------*/
public static void reportException( String strMessage, Exception e)
{
	reportException( null, strMessage, e);
}
public static void reportException( Component parent, String strMessage, Exception e)
{
	// If both the message and the exception are null, the box is empty.
	String strText = "";
	if ( strMessage != null)
		strText = strMessage + "\n";
	if ( e != null)
	{
		strText = strText + e.toString();
		// The trace goes to System.err, not into the box.
		e.printStackTrace();
	}
	JOptionPane.showMessageDialog( parent, strText, "Exception", JOptionPane.ERROR_MESSAGE);
}

/*----------------------------------------------------------------
|	optionBox
|		strButtons: the button texts, separated by spaces ("_" is
|		shown as a space). Returns the index of the button chosen,
|		-1 if the box was closed.
|-----------------------------------------------------------------*/
public static int optionBox( String strTitle, String strMessage, String strButtons, int iMessageType)
{
	return optionBox( null, strTitle, strMessage, strButtons, iMessageType);
}
public static int optionBox( Component parent, String strTitle, String strMessage, 
	String strButtons, int iMessageType)
{
	// A blank strButtons gives one button with empty text. strOptions is never empty, so
	// strOptions[0] exists.
	String[] strOptions = strButtons.trim().split( " +");
	// "_" lets one button text hold a space, since spaces separate the texts.
	for ( int i = 0; i < strOptions.length; ++i)
		strOptions[i] = strOptions[i].replace( '_', ' ');
	// The first button is the default. Closing the box returns JOptionPane.CLOSED_OPTION (-1).
	return JOptionPane.showOptionDialog( parent, strMessage, strTitle, JOptionPane.DEFAULT_OPTION,
		iMessageType, null, strOptions, strOptions[0]);
}

} // EOF: class JWindowUtility
