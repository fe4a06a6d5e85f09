package nordenor;

import java.awt.Color;
import java.awt.Cursor;
import java.io.File;

import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.Timer;

/**
 * Reacts to audio line START, STOP and CLOSE events by updating the main window, the timers and
 * the playlist rows. All of its state is static and shared.
 */
public final class PlaybackListener implements LineListener {

	/**
	 * Periods in ms: track position 1000, blinking 500, progress display 100, paused blink 500,
	 * and title marquee 300.
	 */
	public static final Timer nextTrackTimer = new Timer(1000, new NextTrackListener()),
							   blinkTimer = new Timer(500, new StatusTextUpdater());
	private static final Timer progressTimer = new Timer(100, new TimeDisplayListener()),
							   pausedBlinkTimer = new Timer(500, new ColorToggleListener()),
							   titleScrollTimer = new Timer(300, new MarqueeListener());
	public static long elapsedTime;
	public static String durationText;
	public static int durationSeconds;
	/**
	 * The current track's seek rate: what its decoded stream's skip counts per second.
	 */
	public static int seekRate;
	public static String plainTitle, displayText;
	public static boolean	playRequested;
	public static File currentFile;
	
    @Override
	public final synchronized void update(LineEvent e) {
		if (e.getType() == LineEvent.Type.START) {
			// stop the blinking timers
			blinkTimer.stop();
			pausedBlinkTimer.stop();

			// unset tooltip if we were displaying an exception
			MainWindow.titleLabel.setToolTipText(null);
			StatusTextUpdater.statusText = null;

			// reset flags for new track
			MainWindow.seeking = false;
			PlaybackThread.finished = false;

			// get the current duration if local file/remote file and if a new request, and write info to playlist
			if (playRequested && !PlaybackThread.isStream) {
				PlaylistManager.updateCurrentDuration();
				// The index is shown 1-based and zero-padded below 10. The extension from the last
				// dot on is dropped; a name with no dot is kept whole.
				String title = (PlaylistManager.currentIndex + 1 < 10 ? "0" : "") + (PlaylistManager.currentIndex + 1) + ". " + "(" + durationText + ")  " + 
							   currentFile.getName().replaceFirst("\\.[^.]*$", "");
				PlaylistManager.playlistModel.setValueAt(title, PlaylistManager.currentIndex, 0);
				displayText = title;
			} else displayText = String.valueOf(PlaylistManager.playlistModel.getValueAt(PlaylistManager.currentIndex, 0));

			// reset the flag
			playRequested = false;

			// set the text color for labels
			MainWindow.titleLabel.setForeground(MainWindow.paleColor);

			// set filename/stream title
			if (!PlaybackThread.isStream) {
				// Text after ")  " replaces the duration part, so "05. (03:25)  song" is shown as
				// "05. song".
				String shownTitle = (PlaylistManager.currentIndex + 1 < 10 ? "0" : "") + (PlaylistManager.currentIndex + 1) + ". " + 
									displayText.substring(displayText.indexOf(")  ") + 3);
				MainWindow.titleLabel.setText(shownTitle);
			} else MainWindow.titleLabel.setText(displayText);

			// set the proper LED icon and color
			MainWindow.elapsedTimeLabel.setIcon(MainWindow.pressedStateIcon);
			MainWindow.elapsedTimeLabel.setForeground(MainWindow.paleColor);

			// set the proper controls icon and tooltip
			MainWindow.playButton.setIcon(MainWindow.pauseIcon);
			MainWindow.playButton.setPressedIcon(MainWindow.pressedPauseIcon);
			MainWindow.playButton.setToolTipText("Pause");
			
			// check if streaming or local file/remote file, set progress bar maximum, set song duration text
			if (PlaybackThread.isStream) {
				// initially set the progress bar to zero and set nonexistent song duration text
				MainWindow.progressBar.setMaximum(0);
				// Only a start from zero shows 00:00; a resume keeps the displayed time.
				if (TimeDisplayListener.elapsedSeconds == 0) {
					MainWindow.elapsedTimeLabel.setText("00:00");
					MainWindow.totalTimeLabel.setForeground(MainWindow.accentColor);
					MainWindow.totalTimeLabel.setText("/ online streaming");
				}
			} else {
				// get the duration - using value from file extracted info if currently selected row text doesn't match other values
				PlaylistManager.updateCurrentDuration();
				String rowText = String.valueOf(PlaylistManager.playlistModel.getValueAt(PlaylistManager.currentIndex, 0));
				if (rowText.contains(":")) {
					// The text between the first "(" and ")" is the duration stored in the row.
					String timeFromRow = rowText.substring(rowText.indexOf("(") + 1, rowText.indexOf(")"));
					// matches treats timeFromRow as a regular expression, not a plain string.
					if (!durationText.matches(timeFromRow)) {
						String title = (PlaylistManager.currentIndex + 1 < 10 ? "0" : "") + String.valueOf(PlaylistManager.currentIndex + 1) + ". " + "(" + durationText + ")  " + 
									   rowText.substring(rowText.indexOf(")") + 3);
						PlaylistManager.playlistModel.setValueAt(title, PlaylistManager.currentIndex, 0);
						// Column 3 keeps the duration in seconds.
						PlaylistManager.playlistModel.setValueAt(durationSeconds, PlaylistManager.currentIndex, 3);
					}
				}
				// set the song duration in the time display
				if (TimeDisplayListener.elapsedSeconds == 0)
					TimeDisplayListener.timeText = (durationSeconds < 3600) ? "00:00" : "00:00:00";
				MainWindow.progressBar.setMaximum(durationSeconds);
				if (!PlaybackThread.markable) MainWindow.progressBar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				MainWindow.totalTimeLabel.setForeground(MainWindow.accentColor);
				MainWindow.elapsedTimeLabel.setText(TimeDisplayListener.timeText);
				MainWindow.totalTimeLabel.setText("/ " + durationText);
			}

			// start/resume the progress display timer
			progressTimer.start();

			// initialize and run the marquee for the title
			if (MainWindow.titleLabel.getText().length() > 34) {
		    	plainTitle = MainWindow.titleLabel.getText();
		    	MainWindow.titleLabel.setText(plainTitle + "  ***  ");
				titleScrollTimer.start();
		    } else plainTitle = MainWindow.titleLabel.getText();

			// set the tooltip of the trayicon as the title of the current item
			if (TrayManager.trayIcon != null) TrayManager.trayIcon.setToolTip(displayText);
		}
		
		if (e.getType() == LineEvent.Type.STOP) {
			// pause requested
			if (!PlaybackThread.finished && PlaybackThread.paused) {
				// stop the progress display timer and title marquee
				progressTimer.stop();
				titleScrollTimer.stop();

				// start the paused blink timer
				pausedBlinkTimer.start();

				// set the title to its plain (not scrolling) form
				MainWindow.titleLabel.setText(plainTitle);

				// set the proper LED icon for paused state
				MainWindow.elapsedTimeLabel.setIcon(MainWindow.playStateIcon);
				
				// set the proper controls icon and tooltip
				MainWindow.playButton.setIcon(MainWindow.playIcon);
				MainWindow.playButton.setPressedIcon(MainWindow.pressedPlayIcon);
				MainWindow.playButton.setToolTipText("Play");

				// set the tooltip of the trayicon as the title of the current item
				if (TrayManager.trayIcon != null) TrayManager.trayIcon.setToolTip(displayText + " [Paused]");
			}
		}
		
		// A close that arrives once the next line is open is stale: it must not end that line.
		if (e.getType() == LineEvent.Type.CLOSE && e.getLine() == PlaybackThread.outputLine) {
			// stop the blinking timers... The NextTrackListener timer is left running: a natural
			// end starts it right after this close, and NextTrackListener stops it.
			blinkTimer.stop();
			progressTimer.stop();
			pausedBlinkTimer.stop();
			titleScrollTimer.stop();

			// remove the listener
			PlaybackThread.outputLine.removeLineListener(this);

			// set the line to null
			PlaybackThread.outputLine = null;

			// The display is reset only at a real end of playback. A close caused by seeking keeps
			// the track shown.
			if (PlaybackThread.finished && !MainWindow.seeking) {
				// reset flags and data to defaults		
				MainWindow.titleLabel.setForeground(MainWindow.paleColor);
				MainWindow.elapsedTimeLabel.setForeground(Color.black);
				MainWindow.totalTimeLabel.setForeground(Color.black);
				MainWindow.elapsedTimeLabel.setIcon(null);
				MainWindow.titleLabel.setText("J-MP3 Player");

				// set the tooltip of the trayicon as the title of the current item
				if (TrayManager.trayIcon != null) TrayManager.trayIcon.setToolTip(displayText + " [Stopped]");

				MainWindow.hoverTimeLabel.setForeground(Color.black);
				MainWindow.playButton.setIcon(MainWindow.playIcon);
				MainWindow.playButton.setPressedIcon(MainWindow.pressedPlayIcon);
				MainWindow.playButton.setToolTipText("Play");
				MainWindow.progressBar.setCursor(Cursor.getDefaultCursor());
				// nextSecond restarts at 1 while elapsedSeconds restarts at 0.
				TimeDisplayListener.nextSecond = 1;
				TimeDisplayListener.elapsedSeconds = 0;
				TimeDisplayListener.streamTicks = 0;
				MainWindow.progressBar.setValue(0);
				MainWindow.progressBar.setMaximum(0);
			}
		}
	}
    
    /**
     * Stops every timer and resets playback state as a finished CLOSE does. msg is then shown in
     * red in the title, with the same text as its tooltip.
     */
    public static void showErrorMessage(String msg) {
		// stop the NextTrackListener timer, blinking timers...
		nextTrackTimer.stop();
		blinkTimer.stop();
		progressTimer.stop();
		pausedBlinkTimer.stop();
		titleScrollTimer.stop();
		PlaybackThread.outputLine = null;
		TimeDisplayListener.nextSecond = 1;
		TimeDisplayListener.elapsedSeconds = 0;
		TimeDisplayListener.streamTicks = 0;
		MainWindow.progressBar.setValue(0);
		MainWindow.progressBar.setMaximum(0);
		MainWindow.ready = true;
		// FileDropTarget accepts drops only while PlaybackThread.notSeeking is true.
		PlaybackThread.notSeeking = true;
		
		// mark the current row duration as unknown if necessary
		String leadingZero = (PlaylistManager.currentIndex + 1 < 10) ? "0" : "";
		String title = leadingZero + String.valueOf(PlaylistManager.currentIndex + 1) + ". ";
		if (!PlaybackThread.isStream) {
			String oldTitle = (String) PlaylistManager.playlistModel.getValueAt(PlaylistManager.currentIndex, 0);
			// "(?)" marks an unknown duration. A row already marked is left alone; otherwise it
			// becomes "NN. (?)  path". A stream row gets "NN. " plus column 1.
			if (!oldTitle.contains("(?)"))
				PlaylistManager.playlistModel.setValueAt(title + "(?)  " + String.valueOf(PlaybackThread.file.getPath()), PlaylistManager.currentIndex, 0);
		} else PlaylistManager.playlistModel.setValueAt(title + PlaylistManager.playlistModel.getValueAt(PlaylistManager.currentIndex, 1), PlaylistManager.currentIndex, 0);

		MainWindow.titleLabel.setForeground(Color.red);
		MainWindow.titleLabel.setText(msg);
		MainWindow.titleLabel.setToolTipText(msg);
		MainWindow.elapsedTimeLabel.setForeground(Color.black);
		MainWindow.totalTimeLabel.setForeground(Color.black);
		MainWindow.elapsedTimeLabel.setIcon(null);
		// set the tooltip of the trayicon as the title of the current item
		if (TrayManager.trayIcon != null) TrayManager.trayIcon.setToolTip(displayText + " [Stopped]");
		MainWindow.hoverTimeLabel.setForeground(Color.black);
		MainWindow.playButton.setIcon(MainWindow.playIcon);
		MainWindow.playButton.setPressedIcon(MainWindow.pressedPlayIcon);
		MainWindow.playButton.setToolTipText("Play");
		MainWindow.progressBar.setCursor(Cursor.getDefaultCursor());
    }

}
