package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends popup menu actions to the window, which dispatches on the event.
 */
final class MainWindowActionListener implements ActionListener {
	private MainWindow window;
	MainWindowActionListener (MainWindow window) { this.window = window; }
	@Override public final void actionPerformed (ActionEvent e) {
		window.popupMenuActions (e);
	}
}
