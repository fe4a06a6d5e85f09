/*
 * Builds a playlist on its own thread: it opens playlist generation, adds each non-directory file
 * in list order, then closes generation so the playlist is updated.
 */
package nordenor;

import java.io.File;
import java.util.List;

public final class FileListLoader extends Thread implements Runnable {
	
	private List<File> files;
	
	public FileListLoader(List<File> files) {
		this.files = files;
	}
	
	@Override
	public final void run() {
		File f;
    	PlaylistManager.startPlaylistGeneration(); // create playlist
    	for(int i = 0; i < files.size(); i++) {
    		f = files.get(i);
    		// Directories are skipped rather than walked into, so nothing inside them is added.
    		if(!f.isDirectory()) {
    			PlaylistManager.addFile(f);	
    		}
    	}
    	PlaylistManager.stopPlaylistGeneration(); // update playlist
    }



}
