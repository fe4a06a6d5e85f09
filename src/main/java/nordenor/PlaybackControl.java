package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The transport actions shared by the buttons, the menus and the tray, and the playlist table's
 * keys: on release, as the menus' accelerators fire, each key runs its menu item's listener.
 */
public final class PlaybackControl extends KeyAdapter {

	/**
	 * The repeat flag, saved and restored by PlayerSettings.
	 */
	public static boolean loopEnabled;
	private MainWindow window;

	public PlaybackControl(MainWindow window) {
		this.window = window;
	}

	/**
	 * Enter would move the table's selection on press, so the release could not play the row.
	 */
	@Override
	public final void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) e.consume();
	}

	@Override
	public final void keyReleased(KeyEvent e) {
		// The menus are only offered while these guards hold.
		if (!MainWindow.ready || !PlaybackThread.notSeeking) return;
		// Key codes of letters and Space are their characters: X play, Space pause, Z previous,
		// C next, V stop, R repeat.
		int command = "X ZCVR".indexOf(e.getKeyCode()), row = MainWindow.playlistTable.getSelectedRow();
		if (command != -1)
			new PlaybackMenuListener(new MainPopupMenu(window)).actionPerformed(new ActionEvent(this, 0,
				new String[] {"Play", "Pause", "Previous", "Next", "Stop", "Repeat playlist"}[command]));
		else if ((e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DELETE) && row != -1)
			new PlaylistMenuListener(new PlaylistPopupMenu(window, row, MainWindow.playlistTable.getSelectedRows()))
				.actionPerformed(new ActionEvent(this, 0, e.getKeyCode() == KeyEvent.VK_ENTER ? "Play selected" : "Remove selected"));
	}

	public static void toggleRepeat() {
		loopEnabled = !loopEnabled;
		MainWindow.repeatButton.setIcon(loopEnabled ? MainWindow.loopOnIcon : MainWindow.loopOffIcon);
		MainWindow.repeatButton.setPressedIcon(loopEnabled ? MainWindow.pressedLoopOnIcon : MainWindow.pressedLoopOffIcon);
	}

	/**
	 * A pause is seen by playStream's loop, which stops the line and waits on pauseLock; a resume
	 * wakes it as stopPlayback does.
	 */
	public static void togglePause() {
		if (!PlaybackThread.paused) {
			PlaybackThread.paused = true;
			return;
		}
		synchronized (PlaybackThread.pauseLock) {
			PlaybackThread.paused = false;
			PlaybackThread.pauseLock.notify();
		}
	}

	public static void playPause() {
		if (PlaybackThread.isLineOpen()) togglePause();
		else new PlaybackThread(0L).start();
	}

	public static void previousTrack() {
		if (PlaylistManager.currentIndex > 0) playRow(PlaylistManager.currentIndex - 1);
	}

	/**
	 * With repeat on, the last row is followed by row 0, as NextTrackListener does.
	 */
	public static void nextTrack() {
		if (PlaylistManager.currentIndex + 1 < PlaylistManager.playlistModel.getRowCount()) playRow(PlaylistManager.currentIndex + 1);
		else if (loopEnabled) playRow(0);
	}

	/**
	 * Stops what plays, finished first as the other stop paths do, and plays the given row.
	 */
	static void playRow(int row) {
		if (PlaybackThread.isLineOpen()) {
			PlaybackThread.finished = true;
			PlaybackThread.stopPlayback();
		}
		PlaylistManager.currentIndex = row;
		new PlaybackThread(0L).start();
	}
}
