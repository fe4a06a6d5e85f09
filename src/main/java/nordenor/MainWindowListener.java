package nordenor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Passes activation, closing and deactivation events to static handlers on MainWindow, together
 * with the window given at construction.
 */
final class MainWindowListener extends WindowAdapter
{
	private MainWindow window;
	
	MainWindowListener(final MainWindow w)
	{
		window = w;
	}
	
	//Left to implementing method in the MainWindow
	@Override
	public final void windowActivated(final WindowEvent e)
	{
		MainWindow.formWindowActivated(window, e);
	}
	
	@Override
	public final void windowClosing(final WindowEvent e)
	{
		MainWindow.formWindowClosing(window, e);
	}
	
	@Override
	public final void windowDeactivated(final WindowEvent e)
	{
		MainWindow.formWindowDeactivated(window, e);
	}
}
