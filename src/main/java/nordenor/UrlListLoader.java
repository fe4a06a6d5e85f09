package nordenor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Adds one file per line, reading each line as a file URL. Lines that are no URL, or no file URL,
 * are skipped; a read error ends the whole read.
 */
public final class UrlListLoader extends Thread implements Runnable {
	
	private BufferedReader reader;
	
	public UrlListLoader(BufferedReader reader) {
		this.reader = reader;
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
    			} catch (URISyntaxException | MalformedURLException | IllegalArgumentException ignore) {}
    			if(f != null && !f.isDirectory()) {
    				PlaylistManager.addFile(f);
				}		
    		}
    		reader.close();
    	} catch (IOException ignore) {
    	} finally { try { reader.close(); } catch (IOException ignore) {} }
    	PlaylistManager.stopPlaylistGeneration(); // update playlist
    }

}
