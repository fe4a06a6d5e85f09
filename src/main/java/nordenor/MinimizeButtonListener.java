package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the window's minimize button handler.
 */
final class MinimizeButtonListener implements ActionListener {
	private MainWindow window;
	MinimizeButtonListener (MainWindow window) { this.window = window; }
	@Override public final void actionPerformed (ActionEvent e) {
		MainWindow.minimizeButtonActionPerformed (window, e);
	}
}
