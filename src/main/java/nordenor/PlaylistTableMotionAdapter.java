/*
 * Passes pointer movement over the playlist table to MainWindow's static handler, along with the
 * window given at construction.
 */
package nordenor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class PlaylistTableMotionAdapter extends MouseMotionAdapter {
	private MainWindow window;
	PlaylistTableMotionAdapter (MainWindow window) { this.window = window; }
	@Override public final void mouseMoved (MouseEvent e) {
		MainWindow.playlistTableMouseMoved (window, e);
	}
}
