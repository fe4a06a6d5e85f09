/*
 * Sends each mouse click to the window's handleMouseClicks; presses, releases and motion keep
 * MouseAdapter's empty defaults.
 */
package nordenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickAdapter extends MouseAdapter {

	private ListWindow wndMain;
	
	MouseClickAdapter(ListWindow wndMain) {
		this.wndMain = wndMain;
	}
	
	@Override
	public final void mouseClicked(MouseEvent e) {
		wndMain.handleMouseClicks(e);
	}
	
}
