package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves to the next row and starts a new PlaybackThread. With looping, play goes back to row 0
 * after the last row.
 */
public final class NextTrackListener implements ActionListener {

	@Override
	public final void actionPerformed(ActionEvent e) {
		
        // The rowCount > 1 test means a one-row playlist stops after its track unless looping is
        // on; with looping it replays row 0.
        if(!PlaybackControl.loopEnabled) {

            // check conditions to see if there is a next song	          
            if (PlaylistManager.playlistModel.getRowCount() > 1 && PlaylistManager.playlistModel.getRowCount() > PlaylistManager.currentIndex + 1) {
            	
                PlaylistManager.currentIndex++; // increase song index
                new PlaybackThread(0).start(); // start playing  
            } 
            // otherwise reset
            else {
            		MainWindow.titleLabel.setForeground(MainWindow.paleColor);
            		MainWindow.titleLabel.setText("J-MP3 Player");
            }
        } else {
      
            // check conditions to see if there is a next song
            if (PlaylistManager.playlistModel.getRowCount() > 1 && PlaylistManager.playlistModel.getRowCount() > PlaylistManager.currentIndex + 1) {
            	
                PlaylistManager.currentIndex++; // increase song index
                new PlaybackThread(0).start(); // start playing
            }
          
            // otherwise serve the first one again
            else {
            	PlaylistManager.currentIndex = 0;
                new PlaybackThread(0).start(); // start playing
            }
        }
        PlaybackThread.notSeeking = true;
        MainWindow.ready = true; // enable playback controls
        // Stops the timer PlaybackThread started at the end of a local track, so the next track
        // starts only once per end.
        PlaybackListener.nextTrackTimer.stop(); // stop the next track timer
	}

}
