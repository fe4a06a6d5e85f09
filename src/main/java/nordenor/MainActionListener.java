package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action to MainWindow.openButtonActionPerformed with the owning window.
 */
final class MainActionListener implements ActionListener
{
	private MainWindow frame;
	
	MainActionListener(final MainWindow f)
	{
		frame = f;
	}
	
	//Left to implementing method in the MainWindow
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		MainWindow.openButtonActionPerformed(frame, e);
	}
}
