package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the playlist popup menu. It acts on menu.row, the clicked row, and on menu.selectedRows.
 */
final class PlaylistMenuListener implements ActionListener
{
	private PlaylistPopupMenu menu;
	
	PlaylistMenuListener(final PlaylistPopupMenu p)
	{
		menu = p;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		menu.setVisible(false);
		
		if (e.getActionCommand().matches("Play selected"))
		{
			// Sets the current index and the table selection to the clicked row, then restarts
			// playback from position 0 on that track.
			PlaylistManager.currentIndex = menu.row;
			MainWindow.playlistTable.setRowSelectionInterval(menu.row, menu.row);
			
			if (PlaybackThread.isLineOpen())
			{
				PlaybackThread.finished = true;
				PlaybackThread.stopPlayback();
			}
			(new PlaybackThread(0L)).start();
		}
		else if (e.getActionCommand().contains("Remove selected"))
		{
			// With nothing selected, only the clicked row is removed. For example, an empty
			// selection and a click on row 3 remove row 3 alone.
			if (menu.selectedRows.length == 0)  
				menu.selectedRows = new int[] { menu.row };
			PlaylistManager.removeRows(menu.selectedRows);
		}
		else if (e.getActionCommand().matches("Remove all"))
			PlaylistManager.clearPlaylist();
		else if (e.getActionCommand().matches("Save playlist"))
			PlaylistManager.savePlaylist(menu.frame);
		else
		{
			// This is the fallback info command. A true value in column 2 opens stream info.
			// Otherwise, audio info opens only when the row is playable, and a row that is neither
			// shows no dialog.
			MainWindow.playlistTable.setRowSelectionInterval(menu.row, menu.row);
			if ((Boolean) PlaylistManager.playlistModel.getValueAt(menu.row, 2))
				(new StreamInfoDialog(menu.frame, menu.row)).setVisible(true);
			else if (menu.playable)
				(new AudioInfoDialog(menu.frame, menu.row)).setVisible(true);
		}
	}
}
