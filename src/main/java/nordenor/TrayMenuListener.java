/*
 * Carries out tray menu commands, using each item's label as its action command. "Show" is matched
 * with contains so the full "Show J-MP3 Player" label matches, the other commands must match
 * exactly, and any other command, which for this menu is only "Exit", shuts the program down.
 */
package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayMenuListener implements ActionListener {
	private TrayPopupMenu menu;
	TrayMenuListener (TrayPopupMenu menu) { this.menu = menu; }
	/**
	 * synchronized runs one menu action at a time on this listener.
	 */
	@Override public final synchronized void actionPerformed (ActionEvent e) {
		String action = e.getActionCommand ();
		if (action.contains ("Show") ) {
			menu.frame.setVisible (true);
			TrayManager.trayIcon.setPopupMenu (null);
		} else if (action.matches ("Play") ) {
			if (PlaylistManager.playlistModel != null) {
				// Play resumes when paused; during playback it restarts from position 0, marking
				// the old thread finished and stopping it before a new one starts.
				if (PlaybackThread.isLineOpen () ) {
					if (PlaybackThread.paused) PlaybackControl.togglePause ();
					else {
						PlaybackThread.finished = true;
						PlaybackThread.stopPlayback ();
						new PlaybackThread (0L).start ();
					}
				} else new PlaybackThread (0L).start ();
			}
		} else if (action.matches ("Pause") ) {
			// Pause does nothing unless a line is open.
			if (PlaylistManager.playlistModel != null && PlaybackThread.isLineOpen () )
				PlaybackControl.togglePause ();
		} else if (action.matches ("Previous") ) {
			if (PlaylistManager.playlistModel != null) PlaybackControl.previousTrack ();
		} else if (action.matches ("Next") ) {
			if (PlaylistManager.playlistModel != null) PlaybackControl.nextTrack ();
		} else if (action.matches ("Stop") ) {
			if (PlaybackThread.isLineOpen ()) {
				PlaybackThread.finished = true;
				PlaybackThread.stopPlayback ();
			}
		} else {
			// Exit stops playback, saves settings and removes the icon, then saves the playlist
			// before exiting; TrayPopupMenu.lastLocation must not be null, because saveSettings
			// reads its x and y.
			if (PlaybackThread.isLineOpen () ) {
				PlaybackThread.finished = true;
				PlaybackThread.stopPlayback ();
			}
			PlayerSettings.saveSettings (TrayPopupMenu.lastLocation);
			if (MainWindow.trayEnabled) TrayManager.systemTray.remove (TrayManager.trayIcon);
			PlayerSettings.savePlaylist ();
			System.exit (0);
		}
	}
}
