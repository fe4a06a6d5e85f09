package nordenor;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

/**
 * Starts the player as Launcher and AppStarter do, in a home of its own, and makes audio files.
 * Each test class runs in a JVM of its own (see the pom), since the player's state is static.
 */
final class PlayerFixture {

	static File home, music;

	/**
	 * settings, when not null, is written as the settings file before the start.
	 */
	static MainWindow start(String settings) throws Exception {
		home = Files.createTempDirectory("home").toFile();
		music = new File(home, "music");
		music.mkdir();
		System.setProperty("user.home", home.getPath());
		if (settings != null) {
			PlayerSettings.settingsFile.getParentFile().mkdirs();
			Files.write(PlayerSettings.settingsFile.toPath(), settings.getBytes());
		}
		Launcher.main(new String[0]);
		waitFor("the player window", 10000, () -> window() != null && MainWindow.ready);
		return window();
	}

	private static MainWindow window() {
		for (Frame frame : Frame.getFrames())
			if (frame instanceof MainWindow && frame.isShowing()) return (MainWindow) frame;
		return null;
	}

	/**
	 * A WAV file of the given length: 16-bit stereo at 44100 Hz.
	 */
	static File wav(String name, int seconds) throws Exception {
		File file = new File(music, name + ".wav");
		AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
		byte[] data = new byte[seconds * 176400];
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, seconds * 44100), AudioFileFormat.Type.WAVE, file);
		return file;
	}

	/**
	 * tone.mp3 (6 s), tone.ogg (2 s) or halves.ogg (8 s), copied under the given name.
	 */
	static File copy(String resource, String name) throws Exception {
		File file = new File(music, name);
		Files.copy(PlayerFixture.class.getResourceAsStream(resource), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	/**
	 * Loads the files as the Open and Add buttons do once the chooser is approved.
	 */
	static void load(boolean add, File... files) throws Exception {
		PlaylistManager.addMode = add;
		PlaylistManager.startPlaylistGeneration();
		FileArrayLoader loader = new FileArrayLoader(files);
		loader.start();
		loader.join();
	}

	/**
	 * Runs opener, which shows a file chooser, and approves the given files in it.
	 */
	static void choose(Runnable opener, File... files) throws Exception {
		EventQueue.invokeLater(opener);
		JFileChooser[] chooser = new JFileChooser[1];
		waitFor("a file chooser", 5000, () -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponent(0) instanceof JFileChooser)
					chooser[0] = (JFileChooser) ((JDialog) window).getContentPane().getComponent(0);
			return chooser[0] != null;
		});
		onEdt(() -> {
			chooser[0].setSelectedFiles(files);
			chooser[0].approveSelection();
			return null;
		});
	}

	static <T> T onEdt(Callable<T> task) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		EventQueue.invokeAndWait(() -> {
			try {
				result[0] = task.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) throw failure[0];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	static void waitFor(String what, long millis, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + " (title " + MainWindow.titleLabel.getText()
					+ ", row " + PlaylistManager.currentIndex + ", line open " + PlaybackThread.isLineOpen() + ", ready " + MainWindow.ready + ")");
			Thread.sleep(20);
		}
	}

	/**
	 * Lets a pending move to the next track happen, then stops playback and clears the list.
	 */
	static void clear() throws Exception {
		// A natural end clears PlaybackThread.notSeeking before it starts the timer, NextTrackListener sets it.
		waitFor("the next track timer", 5000, () -> !PlaybackListener.nextTrackTimer.isRunning() && PlaybackThread.notSeeking);
		onEdt(() -> {
			PlaylistManager.clearPlaylist();
			return null;
		});
		waitFor("the line to close", 5000, () -> !PlaybackThread.isLineOpen());
		PlaybackControl.loopEnabled = false;
	}

	static String row(int row) {
		return String.valueOf(PlaylistManager.playlistModel.getValueAt(row, 0));
	}

	/**
	 * Waits until the row's playback has started, its title shows and the controls are back.
	 */
	static void waitForPlaying(int row) throws InterruptedException {
		waitFor("row " + row + " to play", 8000, () -> PlaybackThread.isLineOpen() && PlaylistManager.currentIndex == row
				&& MainWindow.titleLabel.getText().startsWith(String.format("%02d. ", row + 1))
				&& MainWindow.playButton.getToolTipText().equals("Pause") && MainWindow.ready && PlaybackThread.notSeeking);
	}
}
