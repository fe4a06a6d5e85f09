package nordenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks and hover enter and exit on the playlist table to the window's handlers; other
 * mouse events do nothing.
 */
final class MainWindowMouseAdapter extends MouseAdapter {
	private MainWindow window;
	MainWindowMouseAdapter (MainWindow window) { this.window = window; }
	@Override public final void mouseClicked (MouseEvent e) {
		window.playlistTable_mouseClicked (e);
	}
	@Override public final void mouseEntered (MouseEvent e) {
		window.playlistTable_mouseEntered (e);
	}
	@Override public final void mouseExited (MouseEvent e) {
		window.playlistTable_mouseExited (e);
	}
}
