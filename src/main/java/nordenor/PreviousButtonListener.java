package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the window's previous button handler.
 */
final class PreviousButtonListener implements ActionListener {
	private MainWindow window;
	PreviousButtonListener (MainWindow window) { this.window = window; }
	@Override public final void actionPerformed (ActionEvent e) {
		MainWindow.previousButtonActionPerformed (window, e);
	}
}
