package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the clear button's actions to the window's clear button handler.
 */
final class ClearButtonListener implements ActionListener {
	private MainWindow window;
	ClearButtonListener (MainWindow window) { this.window = window; }
	@Override public final void actionPerformed (ActionEvent e) {
		MainWindow.clearButtonActionPerformed (window, e);
	}
}
