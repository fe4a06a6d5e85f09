package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the window's play button handler.
 */
final class PlayButtonListener implements ActionListener {
	private MainWindow window;
	PlayButtonListener (MainWindow window) { this.window = window; }
	@Override public final void actionPerformed (ActionEvent e) {
		MainWindow.playButtonActionPerformed (window, e);
	}
}
