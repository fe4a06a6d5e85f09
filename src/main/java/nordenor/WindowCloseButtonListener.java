package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the window's close button handler.
 */
final class WindowCloseButtonListener implements ActionListener {
	private MainWindow window;
	WindowCloseButtonListener (MainWindow window) { this.window = window; }
	@Override public final void actionPerformed (ActionEvent e) {
		MainWindow.closeButtonActionPerformed (window, e);
	}
}
