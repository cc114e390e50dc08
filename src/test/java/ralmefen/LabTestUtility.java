package ralmefen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/*----------------------------------------------------------------
|	LabTestUtility
|		Runs the labs' windows on the event thread as a user would.
|-----------------------------------------------------------------*/
class LabTestUtility
{
	static final String strSpecsDirectory = System.getProperty( "user.dir");

	interface Action
	{
		void run() throws Exception;
	}

	static void onEventThread( Action action) throws Exception
	{
		Exception[] exceptions = new Exception[1];
		SwingUtilities.invokeAndWait( () -> {
			try
			{
				action.run();
			}
			catch (Exception e)
			{
				exceptions[0] = e;
			}
		});
		if ( exceptions[0] != null)
			throw exceptions[0];
	}

	static void click( Container container, String strText) throws Exception
	{
		onEventThread( () -> findButton( container, strText).doClick());
	}

	static AbstractButton findButton( Container container, String strText)
	{
		for ( Component component : container.getComponents())
		{
			if ( component instanceof AbstractButton && strText.equals( ((AbstractButton) component).getText()))
				return (AbstractButton) component;
			if ( component instanceof Container)
			{
				AbstractButton button = findButton( (Container) component, strText);
				if ( button != null)
					return button;
			}
		}
		return null;
	}

	// Runs the simulation without Pause for a while, then stops it.
	static void runUntilStop( Container container) throws Exception
	{
		onEventThread( () -> findButton( container, "Pause").setSelected( false));
		click( container, "Start");
		Thread.sleep( 400);
		click( container, "Stop");
	}

	static int parseReps( String strReps)
	{
		return Integer.parseInt( strReps.replaceAll( "[^0-9]", ""));
	}

	static void disposeAll()
	{
		for ( Window window : Window.getWindows())
			window.dispose();
	}
}
