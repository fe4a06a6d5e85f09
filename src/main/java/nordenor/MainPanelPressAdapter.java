/*
 * Passes each mouse press on the main panel to MainWindow's static press handler, along with the
 * window given at construction.
 */
package nordenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainPanelPressAdapter extends MouseAdapter {
	private MainWindow window;
	MainPanelPressAdapter (MainWindow window) { this.window = window; }
	@Override public final void mousePressed (MouseEvent e) {
		MainWindow.mainPanelMousePressed (window, e);
	}
}
