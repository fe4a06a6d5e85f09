package nordenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click goes to the minimize handler, while press and exit go to the close button handlers.
 */
final class MainWindowButtonMouseAdapter extends MouseAdapter {
	private MainWindow window;
	MainWindowButtonMouseAdapter (MainWindow window) { this.window = window; }
	@Override public final void mouseClicked (MouseEvent e) {
		window.minimizeButton_mouseClicked (e);
	}
	@Override public final void mouseExited (MouseEvent e) {
		window.closeButton_mouseExited (e);
	}
	@Override public final void mousePressed (MouseEvent e) {
		window.closeButton_mousePressed (e);
	}
}
