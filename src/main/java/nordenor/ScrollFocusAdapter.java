/*
 * When the mouse is released, focus goes back to MainWindow.playlistTable; the constructor ignores
 * its StyledScrollBarUI argument.
 */
package nordenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ScrollFocusAdapter extends MouseAdapter {
	
	ScrollFocusAdapter(StyledScrollBarUI scrollThumb) {

	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		
		// Return focus to the playlist table
		MainWindow.playlistTable.requestFocus();
	}
}
