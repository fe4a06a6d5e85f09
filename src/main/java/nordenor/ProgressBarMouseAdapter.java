package nordenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks and hover enter and exit on the progress bar to the window's handlers; other
 * mouse events do nothing.
 */
final class ProgressBarMouseAdapter extends MouseAdapter {
	private MainWindow window;
	ProgressBarMouseAdapter (MainWindow window) { this.window = window; }
	@Override public final void mouseClicked (MouseEvent e) {
		MainWindow.progressBarMousePressed (window, e);
	}
	@Override public final void mouseEntered (MouseEvent e) {
		MainWindow.progressBarMouseEntered (window, e);
	}
	@Override public final void mouseExited (MouseEvent e) {
		MainWindow.progressBarMouseExited (window, e);
	}
}
