package nordenor;

import java.io.File;
import java.util.List;

/**
 * Builds a playlist from a list of File objects, skipping directories.
 */
public final class FileListLoader extends Thread implements Runnable {
	
	private List files;
	
	public FileListLoader(List files) {
		this.files = files;
	}
	
	@Override
	public final void run() {
		File f;
    	PlaylistManager.startPlaylistGeneration(); // create playlist
    	for(int i = 0; i < files.size(); i++) {
    		f = (File)files.get(i);
    		if(!f.isDirectory()) {
    			PlaylistManager.addFile(f);	
    		}
    	}
    	PlaylistManager.stopPlaylistGeneration(); // update playlist
    }



}
