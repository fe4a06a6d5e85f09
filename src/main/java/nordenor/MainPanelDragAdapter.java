/*
 * Passes each mouse drag over the main panel to MainWindow's static drag handler, along with the
 * window given at construction.
 */
package nordenor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class MainPanelDragAdapter extends MouseMotionAdapter {
	private MainWindow window;
	MainPanelDragAdapter (MainWindow window) { this.window = window; }
	@Override public final void mouseDragged (MouseEvent e) {
		MainWindow.mainPanelMouseDragged (window, e);
	}
}
