package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the window's minimize button handler.
 */
final class MainWindowAltActionListener implements ActionListener {
	private MainWindow window;
	MainWindowAltActionListener (MainWindow window) { this.window = window; }
	@Override public final void actionPerformed (ActionEvent e) {
		MainWindow.minimizeButtonActionPerformed (window, e);
	}
}
