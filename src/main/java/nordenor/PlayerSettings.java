/*
 * Reads and writes the player's key=value settings file and an M3U playlist, both kept in a hidden
 * folder in the user's home directory. loadSettings copies stored values into static fields of
 * other classes and into Swing controls, so MainWindow's slider and repeat button must already
 * exist when it runs. saveSettings and savePlaylist collect those same fields and write the files
 * again. On startup, relaunchWithPriority reads only the priority line and, unless that value is
 * "normal", starts a new process at that priority and exits this one.
 */
package nordenor;

import java.awt.Point;
import java.awt.SystemTray;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class PlayerSettings {
	/**
	 * With a home directory of /home/a this is /home/a/.j-mp3player_data; both files below live
	 * inside it.
	 */
	private static String dataDirectory = System.getProperty ("user.home") + File.separator + ".j-mp3player_data";
	public static final File settingsFile = new File (dataDirectory + File.separator + "j-mp3player.ini");
	public static final File playlistFile = new File (dataDirectory + File.separator + "j-mp3player.m3u");
	/**
	 * Resolved against the current working directory, not the home folder.
	 */
	public static final File jarFile = new File ("." + File.separator + "nordenor.jar");
	/**
	 * Set by loadSettings or relaunchWithPriority; saveSettings writes it only on Windows,
	 * defaulting it to "abovenormal".
	 */
	public static String processPriority;
	public static void loadSettings () {
		FileInputStream fis = null;
		try  {
			fis = new FileInputStream (settingsFile);
			DataInputStream dis = new DataInputStream (fis); // Binary input stream
			BufferedReader br = new BufferedReader (new InputStreamReader (dis) ); // "wrapping" byte-buffered chars
			String line;
			// Each key is found with contains and cut at a fixed offset equal to the key's length
			// including "=", such as 9 for "last_dir=", so the key must begin the line; the branch
			// order decides which key wins when a value contains another key's text.
			while ( (line = br.readLine () ) != null) {
				// read the key=value pair and assign the value to the corresponding variable
				if (line.contains ("last_dir=") ) PlaylistManager.lastDirectory = new File (line.substring (9) );
				else if (line.contains ("vol_value=") ) MainWindow.volumeSlider.setValue (Integer.valueOf (line.substring (10) ) );
				else if (line.contains ("loop_value=") ) {
					// Boolean.valueOf yields true only for "true" in any letter case; anything
					// else turns looping off.
					PlaybackControl.loopEnabled = Boolean.valueOf (line.substring (11) );
					// The repeat button's normal and pressed icons are both switched so they match
					// the loaded state.
					if (PlaybackControl.loopEnabled) {
						MainWindow.repeatButton.setIcon (MainWindow.loopOnIcon);
						MainWindow.repeatButton.setPressedIcon (MainWindow.pressedLoopOnIcon);
					} else {
						MainWindow.repeatButton.setIcon (MainWindow.loopOffIcon);
						MainWindow.repeatButton.setPressedIcon (MainWindow.pressedLoopOffIcon);
					}
				} else if (line.contains ("last_played=") ) PlaylistManager.currentIndex = Integer.valueOf (line.substring (12) );
				else if (line.contains ("color=") ) ColorImagePanel.colorIndex = Integer.valueOf (line.substring (6) );
				else if (line.contains ("use_system_tray=") ) {
					// Where no tray is supported the stored value is ignored and trayEnabled keeps
					// its current value.
					if (SystemTray.isSupported () )
						MainWindow.trayEnabled = Boolean.valueOf (line.substring (16) );
				} else if (line.contains ("always_on_top=") ) MainWindow.alwaysOnTop = Boolean.valueOf (line.substring (14) );
				else if (line.contains ("loc_on_screen=") ) {
					// For "loc_on_screen=120x45" the text between "=" and the first "x" gives 120
					// and the rest gives 45; the key itself contains no "x", and a minus sign is
					// accepted.
					int x = Integer.valueOf (line.substring (line.indexOf ("=") + 1, line.indexOf ("x") ) ).intValue ();
					int y = Integer.valueOf (line.substring (line.indexOf ("x") + 1) ).intValue ();
					MainWindow.savedLocation = new Point (x, y);
				} else if (line.contains ("process_priority=") ) {
					// 17 is the length of "process_priority="; a malformed number in any
					// Integer.valueOf above throws NumberFormatException, which the IOException
					// handler does not catch.
					processPriority = line.substring (17);
				}
			}
			// Closing dis also closes fis; the finally block closes fis again, which has no
			// further effect.
			dis.close (); fis.close (); // Cleanup streams
		} catch (IOException e) {e.printStackTrace (System.err); // print the trace to std error
		} finally { if (fis != null) try { fis.close (); } catch (IOException ex) { } }
	} // end loadSettings ()
	public static void saveSettings (Point location) {
		// mkdir returns true only when it actually creates the folder, so the message is printed
		// just on first use.
		if (new File (dataDirectory).mkdir () ) System.out.println ("New service directory .j-mp3player_data is created in " + System.getProperty ("user.home") );
		// Deleting and recreating gives an empty file, so no stale lines survive if the new text
		// is shorter.
		if (settingsFile.exists () ) settingsFile.delete ();
		FileOutputStream setFos = null;
		try  {
			settingsFile.createNewFile ();
			String lastDir = null;
			// When no directory has been chosen, lastDir stays null and the text first reads
			// "last_dir=null" before that line is cut off further down.
			if (PlaylistManager.lastDirectory != null) lastDir = PlaylistManager.lastDirectory.getPath ();
			String volLevel = String.valueOf (MainWindow.volumeSlider.getValue () );
			String toWrite = null;
			// Only Windows gets the priority line, since relaunchWithPriority launches through
			// cmd.
			if (System.getProperty ("os.name").startsWith ("Windows") ) {
				// Catches both a missing value and the literal text "null" from an earlier save.
				if (processPriority == null || processPriority.contains ("null") ) processPriority = "abovenormal"; // save default value
				toWrite = "last_dir=" + lastDir + "\nvol_value=" + volLevel + "\nloop_value=" + PlaybackControl.loopEnabled +
						"\nlast_played=" + PlaylistManager.currentIndex + "\ncolor=" + ColorImagePanel.colorIndex +
						"\nuse_system_tray=" + MainWindow.trayEnabled + "\nalways_on_top=" + MainWindow.alwaysOnTop +
						"\nloc_on_screen=" + location.x + "x" + location.y + "\nprocess_priority=" + processPriority;
			} else toWrite = "last_dir=" + lastDir + "\nvol_value=" + volLevel + "\nloop_value=" + PlaybackControl.loopEnabled +
					"\nlast_played=" + PlaylistManager.currentIndex + "\ncolor=" + ColorImagePanel.colorIndex +
					"\nuse_system_tray=" + MainWindow.trayEnabled + "\nalways_on_top=" + MainWindow.alwaysOnTop +
					"\nloc_on_screen=" + location.x + "x" + location.y;
			// With no directory chosen yet, no last_dir line is written.
			if (lastDir == null) toWrite = toWrite.substring (toWrite.indexOf ("\n") + 1);
			setFos = new FileOutputStream (settingsFile);
			// getBytes uses the platform's default charset, the same one the InputStreamReader in
			// loadSettings uses for reading.
			setFos.write (toWrite.getBytes () );
			setFos.flush (); setFos.close (); // Cleanup streams
		} catch (IOException ioe) {ioe.printStackTrace (System.err); // print the trace to std error
		} finally { if (setFos != null) try { setFos.close (); } catch (IOException ex) { } }
	} // end saveSettings ()
	public static void savePlaylist () {
		// An empty model deletes the file and returns; a null model skips this but still deletes
		// at the next line and writes nothing, so either case leaves no playlist file.
		if (PlaylistManager.playlistModel != null && PlaylistManager.playlistModel.getRowCount () == 0) {
			if (playlistFile.exists () ) playlistFile.delete (); return; // do not save an empty playlist
		}
		if (playlistFile.exists () ) playlistFile.delete (); // file is recreated anyway
		if (PlaylistManager.playlistModel != null && PlaylistManager.playlistModel.getRowCount () > 0) {
			FileOutputStream playFos = null;
			try  {
				playlistFile.createNewFile ();
				// Extended M3U header; every entry after it is an optional #EXTINF line followed
				// by a path or address.
				String toWrite = "#EXTM3U\n";
				for (int i = 0; i < PlaylistManager.playlistModel.getRowCount (); i++) {
					// Column 1 must hold a URL, otherwise the cast throws ClassCastException.
					URL url = (URL) PlaylistManager.playlistModel.getValueAt (i, 1);
					String urlProt = url.getProtocol ().toLowerCase ();
					// matches with a plain word requires the whole protocol to equal "file".
					if (urlProt.matches ("file") ) {
						int seconds = (Integer) PlaylistManager.playlistModel.getValueAt (i, 3);
						String name = String.valueOf (PlaylistManager.playlistModel.getValueAt (i, 0) );
						// Keeps the text after the first ")  "; for "X)  Song" mp3Name is "Song".
						String mp3Name = name.substring (name.indexOf (")  ") + 3);
						// Turning the URL text into a URI and then a File gives the local path; a
						// URISyntaxException stops the loop, and the catch below then writes no
						// playlist at all.
						URI uri = new URI (String.valueOf (PlaylistManager.playlistModel.getValueAt (i, 1) ) );
						File mp3File = new File (uri);
						// Names containing "?" or "/" are written as a single bare line, the file's
						// path, with no EXTINF header.
						if (name.contains ("?") || name.contains ("/") ) toWrite += mp3File.getPath () + "\n";
						else toWrite += "#EXTINF:" + String.valueOf (seconds) + "," + mp3Name + "\n" + mp3File.getPath () + "\n";
					} else {
						String urlName = String.valueOf (PlaylistManager.playlistModel.getValueAt (i, 0) );
						// Stream entries keep the text after the first ". ", so "2. Radio" becomes
						// "Radio", and they get -1 as the duration because their length is
						// unknown.
						String fileName = urlName.substring (urlName.indexOf (". ") + 2);
						toWrite += "#EXTINF:-1," + fileName + "\n";
						String address = String.valueOf (PlaylistManager.playlistModel.getValueAt (i, 1) );
						toWrite += address + "\n";
					}
				}
				playFos = new FileOutputStream (playlistFile);
				playFos.write (toWrite.getBytes () );
				playFos.flush (); playFos.close (); // Cleanup streams
			} catch (URISyntaxException urie) {urie.printStackTrace (System.err); // print the trace to std error
			} catch (IOException ioe) {ioe.printStackTrace (System.err); // print the trace to std error
			} finally { if (playFos != null) try { playFos.close (); } catch (IOException ex) { } }
		}
	} // end savePlaylist ()
	/**
	 * Returns the value of the last process_priority line, or null when there is none or the file
	 * cannot be read.
	 */
	private static String readProcessPriority () {
		String priority = null;
		FileInputStream fis = null;
		try  {
			fis = new FileInputStream (settingsFile);
			DataInputStream dis = new DataInputStream (fis); // Binary input stream
			BufferedReader br = new BufferedReader (new InputStreamReader (dis) ); // "wrapping" byte-buffered chars
			String line;
			while ( (line = br.readLine () ) != null) {
				if (line.contains ("process_priority=") ) {
					priority = line.substring (17);
				}
			}
			fis.close (); // cleanup stream
		} catch (IOException e) {e.printStackTrace (System.err); // print the trace to std error
		} finally { if (fis != null) try { fis.close (); } catch (IOException ex) { } }
		return priority;
	} // end readProcessPriority ()
	/**
	 * Writes nothing; it only reads the settings file, so a priority saved by an earlier run takes
	 * effect on the next start.
	 */
	public static void relaunchWithPriority () {
		processPriority = readProcessPriority ();
		// Only letters are accepted; null, empty, "null" or any text with other characters falls
		// back to "abovenormal".
		if (processPriority == null || processPriority.indexOf ("null") != -1 || !processPriority.matches ("[A-Za-z]+") ) processPriority = "abovenormal";
		// For "abovenormal" this runs "cmd /c start /abovenormal javaw -jar ./nordenor.jar
		// abovenormal", passing the priority to the new process as an argument.
		if (!processPriority.matches ("normal") ) {
			try {
				Runtime.getRuntime ().exec ("cmd /c start /" + processPriority + " javaw -jar " + jarFile + " " + processPriority);
			} catch (IOException e) {e.printStackTrace (System.err); } // print the trace to std error
			// Exits even when exec failed, so a failed launch leaves no running player.
			System.exit (0);
		}
	}
}
