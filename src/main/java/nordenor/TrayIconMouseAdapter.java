/*
 * Restores the player window when the tray icon is pressed, either from the minimized state or
 * from being hidden in the tray. The left button first detaches the popup menu and can reveal a
 * hidden window. Other buttons only restore a visible window and leave the popup menu in place.
 */
package nordenor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

final class TrayIconMouseAdapter extends MouseAdapter {
	private TrayManager trayManager;
	TrayIconMouseAdapter (TrayManager trayManager) { this.trayManager = trayManager; }
	@Override public final void mousePressed (MouseEvent e) {
		if (e.getButton () == MouseEvent.BUTTON1) { // left click
			// Detaching the menu keeps a left press from opening it; the "Show" menu action
			// detaches it too.
			TrayManager.trayIcon.setPopupMenu (null);
			// A visible but iconified frame is returned to its normal state, and the playlist
			// table gets focus back.
			if ( trayManager.frame.isVisible () && trayManager.frame.getState () != JFrame.NORMAL) {
				trayManager.frame.setState (JFrame.NORMAL); // restore from minimized state
				MainWindow.playlistTable.requestFocus ();
			} else if ( trayManager.frame.isVisible () && trayManager.frame.isActive () ) {
				return; // application has the focus
			} else {
				trayManager.frame.setVisible (true); // restore from tray
			}
		} else if (e.getButton () != MouseEvent.BUTTON1) { // any other button
			if ( trayManager.frame.isVisible () && trayManager.frame.getState () != JFrame.NORMAL) {
				trayManager.frame.setState (JFrame.NORMAL); // restore from minimized state
				MainWindow.playlistTable.requestFocus ();
			} else if ( trayManager.frame.isVisible () && !trayManager.frame.isActive () ) {
				trayManager.frame.setVisible (true); // restore from tray
			}
		}
	}
}
