/*
 * Passes each volume slider change to MainWindow's static handler, along with the window given at
 * construction.
 */
package nordenor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class VolumeSliderListener implements ChangeListener {
	private MainWindow window;
	VolumeSliderListener (MainWindow window) { this.window = window; }
	@Override public final void stateChanged (ChangeEvent e) {
		MainWindow.volumeSliderStateChanged (window, e);
	}
}
