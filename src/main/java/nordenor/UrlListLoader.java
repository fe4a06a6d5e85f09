package nordenor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Adds one file per line, reading each line as a file URL. Lines that fail URI conversion are
 * skipped. A MalformedURLException is an IOException, so it ends the whole read.
 */
public final class UrlListLoader extends Thread implements Runnable {
	
	private BufferedReader reader;
	
	public UrlListLoader(BufferedReader _reader) {
		this.reader = _reader;
	}
	
	@Override
	public final void run() {
		PlaylistManager.startPlaylistGeneration(); // create playlist
    	try {
    		String line;
    		while((line = reader.readLine()) != null) {
    			File f = null;
    			try {
    				f = new File(new URL(line).toURI()); // URI not URL!
    			} catch (URISyntaxException ignore) {}
    			if(f != null && !f.isDirectory()) {
    				PlaylistManager.addFile(f);
				}		
    		}
    		reader.close();
    	} catch (IOException ignore) {}
    	PlaylistManager.stopPlaylistGeneration(); // update playlist
    }

}
