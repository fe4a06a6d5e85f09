package nordenor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards mouse drags on the display panel to the window.
 */
final class MainWindowDragAdapter extends MouseMotionAdapter {
	private MainWindow window;
	MainWindowDragAdapter (MainWindow window) { this.window = window; }
	@Override public final void mouseDragged (MouseEvent e) {
		MainWindow.mainPanelMouseDragged (window, e);
	}
}
