package nordenor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.tritonus.share.sampled.file.TAudioFileFormat;

/**
 * Owns the playlist: the table model, the current row and the loaders that fill it. All state is
 * static, like the rest of the player's.
 */
public final class PlaylistManager {

	/**
	 * The playlist table's model; null while there is no playlist. Columns: 0 row text, 1 URL,
	 * 2 Boolean stream flag, 3 Integer seconds.
	 */
	public static MainPlaylistTableModel playlistModel;
	public static int currentIndex;
	public static File lastDirectory;
	/**
	 * True while FileArrayLoader appends to the list instead of replacing and playing it.
	 */
	public static boolean addMode;
	public static Socket socket;
	private static final String[] AUDIO_TYPES = {"mp3", "ogg", "wav", "aif", "aiff", "aifc", "au", "snd"};
	private static String titleBeforeGeneration;

	/**
	 * Open mode stops playback and empties the list before loading; add mode appends.
	 */
	public static void openFiles(JFrame frame, boolean add) {
		JFileChooser chooser = new JFileChooser(lastDirectory);
		chooser.setMultiSelectionEnabled(true);
		chooser.setFileFilter(new FileNameExtensionFilter("Audio files and playlists", Stream.concat(Arrays.stream(AUDIO_TYPES), Stream.of("m3u", "pls")).toArray(String[]::new)));
		if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) return;
		if (!add) clearPlaylist();
		addMode = add;
		startPlaylistGeneration();
		new FileArrayLoader(chooser.getSelectedFiles()).start();
	}

	/**
	 * Returns {Integer seconds, String length, Integer rate}: the length as mm:ss, or hh:mm:ss from
	 * an hour, and the rate in the unit that the file's decoded stream skips per second (encoded
	 * bytes for MP3, PCM bytes otherwise).
	 */
	public static Object[] readTrackInfo(URL url) throws URISyntaxException, UnsupportedAudioFileException, IOException {
		AudioFileFormat format = AudioSystem.getAudioFileFormat(new File(url.toURI()));
		int seconds, rate = format.getFormat().getChannels() * 2 * (int) format.getFormat().getSampleRate();
		if (format instanceof TAudioFileFormat) {
			Map<String, Object> properties = ((TAudioFileFormat) format).properties();
			seconds = (int) ((Long) properties.get("duration") / 1000000);
			if (properties.containsKey("mp3.length.frames"))
				rate = Math.round((Integer) properties.get("mp3.length.bytes") * (Float) properties.get("mp3.framerate.fps") / (Integer) properties.get("mp3.length.frames"));
		} else seconds = (int) (format.getFrameLength() / format.getFormat().getFrameRate());
		String length = String.format("%02d:%02d", seconds % 3600 / 60, seconds % 60);
		return new Object[] {seconds, seconds < 3600 ? length : String.format("%02d:", seconds / 3600) + length, rate};
	}

	/**
	 * The "NN. " that starts the text of the given row; with no row given, of the next row.
	 */
	private static String prefix(int row) {
		return (row < 9 ? "0" : "") + (row + 1) + ". ";
	}

	private static String prefix() {
		return prefix(playlistModel.getRowCount());
	}

	/**
	 * Adds one row as FileArrayLoader builds them: "NN. (mm:ss)  name", or "NN. (?)  path" where
	 * the length cannot be read.
	 */
	public static void addFile(File file) {
		String prefix = prefix(), title = prefix + "(?)  " + file.getPath();
		int seconds = 0;
		URL url = null;
		try {
			url = file.toURI().toURL();
			Object[] info = readTrackInfo(url);
			seconds = (Integer) info[0];
			title = prefix + "(" + info[1] + ")  " + file.getName().replaceFirst("\\.[^.]*$", "");
		} catch (Exception e) {}
		playlistModel.addRow(new Object[] {title, url, false, seconds});
	}

	/**
	 * Judged by the file's type, so a missing file still reaches the player's "File not found!".
	 */
	public static boolean isSupportedFile(File file) {
		return Arrays.asList(AUDIO_TYPES).contains(file.getName().replaceFirst(".*\\.", "").toLowerCase());
	}

	/**
	 * Local entries are read again from their files; http entries become stream rows named by
	 * their title.
	 */
	private static void addEntry(File playlist, String entry, String title) throws MalformedURLException {
		if (entry.matches("(?i)https?://.*")) {
			playlistModel.addRow(new Object[] {prefix() + (title == null ? entry : title), new URL(entry), true, 0});
			return;
		}
		File file = new File(entry);
		addFile(file.isAbsolute() ? file : new File(playlist.getParentFile(), entry));
	}

	/**
	 * Reads extended and plain M3U files. The saved playlist at start (startup true) is its own
	 * generation and keeps the last_played index; other loads run inside FileArrayLoader's.
	 */
	public static void loadM3u(File file, boolean startup) {
		if (startup) startPlaylistGeneration();
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line, title = null;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("#EXTINF:")) title = line.substring(line.indexOf(",") + 1);
				else if (!line.isEmpty() && !line.startsWith("#")) {
					addEntry(file, line, title);
					title = null;
				}
			}
		} catch (IOException e) {e.printStackTrace(System.err);}
		if (startup) stopPlaylistGeneration();
	}

	public static void loadPls(File file) {
		Map<Integer, String> entries = new TreeMap<>(), titles = new TreeMap<>();
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.matches("(?i)(File|Title)\\d+=.*")) {
					boolean entry = line.toLowerCase().startsWith("file");
					int number = Integer.parseInt(line.substring(entry ? 4 : 5, line.indexOf("=")));
					(entry ? entries : titles).put(number, line.substring(line.indexOf("=") + 1).trim());
				}
			}
			for (Map.Entry<Integer, String> entry : entries.entrySet()) addEntry(file, entry.getValue(), titles.get(entry.getKey()));
		} catch (IOException e) {e.printStackTrace(System.err);}
	}

	/**
	 * Adds a stream row, which PlaybackThread plays as a stream.
	 */
	public static void addUrl(String url) {
		startPlaylistGeneration();
		try {
			playlistModel.addRow(new Object[] {prefix() + url, new URL(url), true, 0});
		} catch (MalformedURLException e) {e.printStackTrace(System.err);}
		stopPlaylistGeneration();
	}

	/**
	 * rows are ascending, as JTable gives them. Removing the row that plays stops it; currentIndex
	 * follows its track.
	 */
	public static void removeRows(int[] rows) {
		for (int i = rows.length - 1; i >= 0; i--) {
			if (rows[i] == currentIndex && PlaybackThread.isLineOpen()) {
				PlaybackThread.finished = true;
				PlaybackThread.stopPlayback();
			}
			if (rows[i] < currentIndex) currentIndex--;
			playlistModel.removeRow(rows[i]);
		}
		if (playlistModel.getRowCount() == 0) {
			clearPlaylist();
			return;
		}
		for (int row = 0; row < playlistModel.getRowCount(); row++) {
			String text = String.valueOf(playlistModel.getValueAt(row, 0));
			playlistModel.setValueAt(prefix(row) + text.substring(text.indexOf(". ") + 2), row, 0);
		}
		currentIndex = Math.min(currentIndex, playlistModel.getRowCount() - 1);
		scrollToCurrent();
	}

	public static void clearPlaylist() {
		if (PlaybackThread.isLineOpen()) {
			PlaybackThread.finished = true;
			PlaybackThread.stopPlayback();
		}
		if (playlistModel != null) playlistModel.setRowCount(0);
		playlistModel = null;
		currentIndex = 0;
	}

	/**
	 * Writes the list through PlayerSettings.savePlaylist, so the file is the same extended M3U.
	 */
	public static void savePlaylist(JFrame frame) {
		JFileChooser chooser = new JFileChooser(lastDirectory);
		chooser.setFileFilter(new FileNameExtensionFilter("M3U playlist", "m3u"));
		if (playlistModel == null || chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) return;
		File target = chooser.getSelectedFile();
		if (!target.getName().toLowerCase().endsWith(".m3u")) target = new File(target.getPath() + ".m3u");
		PlayerSettings.playlistFile.getParentFile().mkdirs();
		PlayerSettings.savePlaylist();
		try {
			Files.copy(PlayerSettings.playlistFile.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {e.printStackTrace(System.err);}
	}

	public static void scrollToCurrent() {
		MainWindow.playlistTable.setDefaultRenderer(Object.class, new PlaylistCellRenderer(currentIndex));
		MainWindow.playlistTable.scrollRectToVisible(MainWindow.playlistTable.getCellRect(currentIndex, 0, true));
		MainWindow.playlistTable.repaint();
	}

	public static void startPlaylistGeneration() {
		if (playlistModel == null) playlistModel = (MainPlaylistTableModel) MainWindow.playlistTable.getModel();
		MainWindow.ready = false;
		titleBeforeGeneration = MainWindow.titleLabel.getText();
		StatusTextUpdater.statusText = "Generating playlist";
		PlaybackListener.blinkTimer.start();
	}

	public static void stopPlaylistGeneration() {
		PlaybackListener.blinkTimer.stop();
		StatusTextUpdater.statusText = null;
		MainWindow.titleLabel.setText(titleBeforeGeneration);
		MainWindow.ready = true;
		scrollToCurrent();
	}

	/**
	 * Sets the current track's duration and seek rate for PlaybackListener and the seek handler.
	 */
	public static void updateCurrentDuration() {
		try {
			Object[] info = readTrackInfo((URL) playlistModel.getValueAt(currentIndex, 1));
			PlaybackListener.durationSeconds = (Integer) info[0];
			PlaybackListener.durationText = (String) info[1];
			PlaybackListener.seekRate = (Integer) info[2];
		} catch (URISyntaxException | UnsupportedAudioFileException | IOException e) {e.printStackTrace(System.err);}
	}
}
