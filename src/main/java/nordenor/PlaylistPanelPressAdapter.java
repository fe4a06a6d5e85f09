/*
 * Passes each mouse press on the playlist panel to MainWindow's static handler, along with the
 * window given at construction.
 */
package nordenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PlaylistPanelPressAdapter extends MouseAdapter {
	private MainWindow window;
	PlaylistPanelPressAdapter (MainWindow window) { this.window = window; }
	@Override public final void mousePressed (MouseEvent e) {
		MainWindow.playlistPanelMousePressed (window, e);
	}
}
