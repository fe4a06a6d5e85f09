package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action to MainWindow.openButtonActionPerformed with the owning window.
 */
final class OpenButtonListener implements ActionListener
{
	private MainWindow frame;
	
	OpenButtonListener(final MainWindow f)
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
