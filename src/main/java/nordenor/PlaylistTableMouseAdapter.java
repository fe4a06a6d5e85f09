package nordenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks, presses and exits on the playlist table to the window's table handlers.
 */
final class PlaylistTableMouseAdapter extends MouseAdapter {
	private MainWindow window;
	PlaylistTableMouseAdapter (MainWindow window) { this.window = window; }
	@Override public final void mouseClicked (MouseEvent e) {
		MainWindow.playlistTableMouseClicked (window, e);
	}
	@Override public final void mouseExited (MouseEvent e) {
		MainWindow.playlistTableMouseExited (window, e);
	}
	@Override public final void mousePressed (MouseEvent e) {
		MainWindow.playlistTableMousePressed (window, e);
	}
}
