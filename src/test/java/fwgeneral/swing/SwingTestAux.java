package fwgeneral.swing;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/*----------------------------------------------------------------
|	SwingTestAux
|		For the tests: finds the showing windows and their components,
|		clicks on the event thread, answers option boxes, chooses files
|		in a JFileSelector, waits, disposes the windows; serves a folder
|		over HTTP.
|-----------------------------------------------------------------*/
public class SwingTestAux
{

/*----------------------------------------------------------------
|	showing, window
|		The showing frame or dialog of the title (null: none); window
|		waits for it.
|-----------------------------------------------------------------*/
public static Window showing( String strTitle)
{
	// getWindows also lists hidden and disposed windows, hence isShowing.
	for ( Window window : Window.getWindows())
	{
		// Only frames and dialogs have titles; strTitle must not be null.
		String strWindowTitle = window instanceof Frame ? ((Frame) window).getTitle()
			: window instanceof Dialog ? ((Dialog) window).getTitle() : null;
		if ( window.isShowing() && strTitle.equals( strWindowTitle))
			return window;
	}
	return null;
}
public static Window window( String strTitle)
{
	waitFor( () -> showing( strTitle) != null, strTitle);
	return showing( strTitle);
}

/*----------------------------------------------------------------
|	find
|		The first component of the type (and text, where not null).
|-----------------------------------------------------------------*/
public static <T extends Component> T find( Container container, Class<T> type, String strText)
{
	// Depth first, in component order; a text matches only a button's text.
	for ( Component component : container.getComponents())
	{
		if ( type.isInstance( component) && (strText == null 
			|| (component instanceof AbstractButton && strText.equals( ((AbstractButton) component).getText()))))
			return type.cast( component);
		if ( component instanceof Container)
		{
			T found = find( (Container) component, type, strText);
			if ( found != null)
				return found;
		}
	}
	return null;
}

/*----------------------------------------------------------------
|	onEDT, click, clickMenu
|		Runs the action on the event thread and returns once it ran or
|		opened a modal dialog.
|-----------------------------------------------------------------*/
public static void onEDT( Runnable action) throws Exception
{
	// invokeLater, so a modal dialog the action opens doesn't block this thread; the empty
	// invokeAndWait returns once the action ran or the dialog pumps events.
	SwingUtilities.invokeLater( action);
	SwingUtilities.invokeAndWait( () -> {});
}
public static void click( Container container, String strButton) throws Exception
{
	AbstractButton button = find( container, AbstractButton.class, strButton);
	assertTrue( strButton, button != null);
	onEDT( button::doClick);
}
public static void clickMenu( JFrame frame, String strMenu, String strItem) throws Exception
{
	// A menu's items sit in its popup, which isn't among its components.
	click( find( frame.getJMenuBar(), JMenu.class, strMenu).getPopupMenu(), strItem);
}

/*----------------------------------------------------------------
|	press
|		Presses the button of the option box of the title, waits for
|		the box to close and returns its message. It first lets the
|		box's own componentShown handler, which resets its value, run.
|-----------------------------------------------------------------*/
public static String press( String strTitle, String strButton) throws Exception
{
	Window dialog = window( strTitle);
	// Read before the press, while the box is still open.
	String strMessage = String.valueOf( find( dialog, JOptionPane.class, null).getMessage());
	// Gives the shown event time to be posted before the flush.
	Thread.sleep( 10);
	SwingUtilities.invokeAndWait( () -> {});
	click( dialog, strButton);
	waitFor( () -> !dialog.isShowing(), strTitle + " closed");
	return strMessage;
}

/*----------------------------------------------------------------
|	choose
|		Chooses the files in the JFileSelector of the title.
|-----------------------------------------------------------------*/
public static void choose( String strTitle, File... files) throws Exception
{
	JFileChooser fileChooser = find( window( strTitle), JFileChooser.class, null);
	onEDT( () -> 
		{
			// Without multi-selection only the first file is taken.
			if ( fileChooser.isMultiSelectionEnabled())
				fileChooser.setSelectedFiles( files);
			else
				fileChooser.setSelectedFile( files[0]);
			// Approves as the Open button would, closing the chooser.
			fileChooser.approveSelection();
		});
}

/*----------------------------------------------------------------
|	waitFor
|-----------------------------------------------------------------*/
public static void waitFor( BooleanSupplier condition, String strWhat)
{
	// Gives up after 20 s with a failed assertion naming what was awaited.
	long lEnd = System.currentTimeMillis() + 20000;
	while ( !condition.getAsBoolean())
	{
		assertTrue( "waiting for " + strWhat, System.currentTimeMillis() < lEnd);
		// On interruption it returns without the condition holding.
		try { Thread.sleep( 50); } catch (InterruptedException e) { return; }
	}
}

/*----------------------------------------------------------------
|	disposeWindows
|		Closes the windows a test left open (not the hidden owner of
|		the option boxes).
|-----------------------------------------------------------------*/
public static void disposeWindows() throws Exception
{
	SwingUtilities.invokeAndWait( () -> 
		{
			// Only JFrame and JDialog windows are disposed, on the event thread.
			for ( Window window : Window.getWindows())
				if ( window instanceof JFrame || window instanceof JDialog)
					window.dispose();
		});
}

/*----------------------------------------------------------------
|	serve
|		Serves the files of the folder over HTTP on a free port and
|		makes it the server link setting.
|-----------------------------------------------------------------*/
public static HttpServer serve( File folder) throws Exception
{
	// Port 0 takes a free port; backlog 0 takes the default.
	HttpServer server = HttpServer.create( new InetSocketAddress( 0), 0);
	server.createContext( "/", exchange -> 
		{
			// The request path is taken within the folder, e.g. /JarServerDirectory/x.txt is
			// folder/JarServerDirectory/x.txt.
			File file = new File( folder, exchange.getRequestURI().getPath());
			byte[] bytes = file.isFile() ? Files.readAllBytes( file.toPath()) : null;
			// A missing file gives 404 with -1, meaning no body.
			exchange.sendResponseHeaders( bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
			if ( bytes != null)
				exchange.getResponseBody().write( bytes);
			exchange.close();
		});
	server.start();
	// Set after start, so it names the bound port; the last server started is the one linked.
	System.setProperty( "econlab.server", "http://localhost:" + server.getAddress().getPort());
	return server;
}

} // EOF: class SwingTestAux
