package nordenor;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Appends the given files to the playlist, expanding .pls and .m3u files through PlaylistManager.
 * Afterwards it either plays row 0 or, in add mode, ends playlist generation.
 */
public final class FileArrayLoader extends Thread implements Runnable {
	
	private File[] files;
	
	public FileArrayLoader(File[] files) {
		this.files = files;
	}
	
	@Override
	public final void run() {
		   
    	// initialize variables
    	String prefix, trackLength, title;
        Object[] info;
    	URL url;
        int totalSeconds, numTracks;
        // files must hold at least one element, because files[0] is read next.
        numTracks = files.length;
    	
    	// get default song directory
    	PlaylistManager.lastDirectory = files[0].getParentFile(); // parent directory is needed for "JFileChooser"
    	url = null;
    		
    	for(int i = 0; i < numTracks; i++) {
    		if(files[i].toString().toLowerCase().endsWith(".pls") || files[i].toString().toLowerCase().endsWith(".m3u") ) {
    			
    			if(files[i].toString().toLowerCase().endsWith(".m3u")) { // check for m3u file
    				PlaylistManager.loadM3u(files[i], false); // load songs from playlist
    			} else {
    				 PlaylistManager.loadPls(files[i]); // load songs from playlist
    			}
    			
    			
    		} else {
    			
    		   
    	        // 1-based number of the row about to be added: with 8 rows present, the prefix is
    	        // "09. ".
    	        prefix = (PlaylistManager.playlistModel.getRowCount() + 1 < 10 ? "0" : "") + String.valueOf(
    			PlaylistManager.playlistModel.getRowCount() + 1) + ". ";
    	        totalSeconds = 0; // reset length

                // Get the URL of current file
                try {
                    url = files[i].toURI().toURL();


                } catch (MalformedURLException e) {e.printStackTrace(System.err);}


                try {
                    info = PlaylistManager.readTrackInfo(url);
                    totalSeconds = (Integer)info[0];
                    trackLength = String.valueOf(info[1]);
                } catch (URISyntaxException | UnsupportedAudioFileException | IOException | ArithmeticException et) {
                    // Any read failure leaves the length as "?" and the seconds at 0.
                    trackLength = "?";
                }

                // Track length followed by the file name without its extension
                title = prefix + "(" + trackLength + ")  " + files[i].getName().replaceFirst("\\.[^.]*$", "");

                // Show the full path if the title contains a "?"
                if (title.contains("?")) {
                    // Any "?" in the title switches to the full path behind "(?)", the marker
                    // PlaybackThread looks for.
                    title = prefix + "(?)  " + files[i].getPath();
                }

                // Add song title, url, stream property, and song length in seconds to the table model
                PlaylistManager.playlistModel.addRow(new Object[] {title, url, false, totalSeconds});


    		}
    	}	
    	
	    // Start playback, unless tracks are being added
	    if(!PlaylistManager.addMode) {	
	    	// Playback restarts at row 0 even when the files were added to an existing list.
	    	PlaylistManager.currentIndex = 0; // set current index to first entry	
	        PlaybackThread.notSeeking = true;
	    	new PlaybackThread(0).start();
	    } else {
	    	PlaylistManager.stopPlaylistGeneration();
	    }

    }


}
