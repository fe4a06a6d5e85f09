package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns a color menu command into a colorIndex and repaints the bar only when the color really
 * changes.
 */
final class ColorMenuListener implements ActionListener
{
	ColorMenuListener(final MainPopupMenu menu)
	{}
	
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		String cmd = e.getActionCommand();
		int nextColor;
		// Any text that matches no color falls through to 0. That includes the padded "Default
		// " label.
		if (cmd.matches("Blue"))
			nextColor = 1;
		else if (cmd.matches("Green"))
			nextColor = 2;
		else if (cmd.matches("Orange"))
			nextColor = 3;
		else if (cmd.matches("Red"))
			nextColor = 4;
		else if (cmd.matches("Silver"))
			nextColor = 5;
		else if (cmd.matches("Yellow"))
			nextColor = 6;
		else
			nextColor = 0;

		if (ColorImagePanel.colorIndex != nextColor)
		{
			ColorImagePanel.colorIndex = nextColor;
			// Skipped when the color is unchanged, so choosing the current color again causes no
			// refresh.
			MainWindow.playlistPanel.updateUI();
		}
	}
}
