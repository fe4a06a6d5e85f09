package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the window's stop button handler.
 */
final class StopButtonListener implements ActionListener {
	private MainWindow window;
	StopButtonListener (MainWindow window) { this.window = window; }
	@Override public final void actionPerformed (ActionEvent e) {
		MainWindow.stopButtonActionPerformed (window, e);
	}
}
