package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the window's next button handler.
 */
final class NextButtonListener implements ActionListener {
	private MainWindow window;
	NextButtonListener (MainWindow window) { this.window = window; }
	@Override public final void actionPerformed (ActionEvent e) {
		MainWindow.nextButtonActionPerformed (window, e);
	}
}
