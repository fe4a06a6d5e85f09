package nordenor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards pointer movement over the progress bar to the window.
 */
final class ProgressBarMotionAdapter extends MouseMotionAdapter {
	private MainWindow window;
	ProgressBarMotionAdapter (MainWindow window) { this.window = window; }
	@Override public final void mouseMoved (MouseEvent e) {
		MainWindow.progressBarMouseMoved (window, e);
	}
}
