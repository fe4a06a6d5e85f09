package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the Playback submenu. It is synchronized so that two commands cannot start or stop
 * playback threads at the same time.
 */
final class PlaybackMenuListener implements ActionListener
{
	private MainPopupMenu menu;
	
	PlaybackMenuListener(final MainPopupMenu m)
	{
		menu = m;
	}

	@Override
	public final synchronized void actionPerformed(final ActionEvent e) 
	{
		menu.setVisible(false);
		
		final String command = e.getActionCommand();
		// Repeat is checked first by substring because its label carries padding spaces.
		if (command.contains("Repeat playlist"))
			PlaybackControl.toggleRepeat();
		else if (command.contains("Play"))
		{
			// With no playlist loaded, Play opens the file dialog instead.
			if (PlaylistManager.playlistModel == null)
				PlaylistManager.openFiles(menu.frame, false);
			else
			{
				if (PlaybackThread.isLineOpen())
				{
					// A paused line is resumed. A line that is playing is stopped and a new thread
					// starts from position 0.
					if (PlaybackThread.paused)
						PlaybackControl.togglePause();
					else
					{
						// The thread is marked finished before the line stops, and the same pair
						// of steps appears wherever playback is halted.
						PlaybackThread.finished = true;
						PlaybackThread.stopPlayback();
						(new PlaybackThread(0L)).start();
					}
				}
				else (new PlaybackThread(0L)).start();
			}
		}
		else if (command.contains("Pause"))
		{
			if (PlaylistManager.playlistModel == null)
				return;
			else if (PlaybackThread.isLineOpen())
				PlaybackControl.togglePause();
		}
		else if (command.matches("Previous"))
		{
			if (PlaylistManager.playlistModel == null)
				return;
			else
				PlaybackControl.previousTrack();
		}
		else if (command.contains("Next"))
		{
			if (PlaylistManager.playlistModel == null)
				return;
			else
				PlaybackControl.nextTrack();
		}
		else
		{
			// Stop is the fallback branch, and it does nothing when no line is open.
			if (PlaybackThread.isLineOpen())
			{
				PlaybackThread.finished = true;
				PlaybackThread.stopPlayback();
			}
		}
	}
}
