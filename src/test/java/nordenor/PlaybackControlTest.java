/*
 * Drives one shared player window through playback: play, pause and resume, next and previous with
 * and without repeat, tracks ending on their own, seeking by clicks on the progress bar, streams
 * served over HTTP and over a raw socket, a missing file, and the playlist table's keys. The
 * window is started once for the class, and each test begins with playback stopped and the list
 * empty, because the player keeps its state in static fields. Playback and label updates happen on
 * other threads, so tests poll with waitFor and waitForPlaying instead of sleeping a fixed time.
 * Swing state changes and synthetic events go through onEdt.
 */
package nordenor;

import static nordenor.PlayerFixture.*;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeNoException;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Needs the sound device of the README (the stand-in in stubs/ on a machine without one).
 */
public class PlaybackControlTest {

	/**
	 * Shared by all tests of the class; the button handlers are called with it as their window.
	 */
	static MainWindow window;

	@BeforeClass
	public static void startPlayer() throws Exception {
		// A null settings string writes no settings file, so the player starts with its defaults.
		window = start(null);
	}

	@Before
	public void stopAndEmpty() throws Exception {
		// Runs before each test, so a track still playing or a pending next-track timer from the
		// previous test cannot change which row a test sees playing.
		clear();
	}

	@Test
	public void playPauseAndResumeFromThePlayButton() throws Exception {
		// false is open mode, which replaces the list and starts row 0 at once; add mode only adds
		// rows.
		load(false, copy("tone.mp3", "tone.mp3"));
		waitForPlaying(0);
		assertEquals("01. tone", MainWindow.titleLabel.getText());
		assertEquals("/ 00:06", MainWindow.totalTimeLabel.getText());
		// Waiting until both the bar and the elapsed label have moved shows the progress updates
		// run before the pause is tested.
		waitFor("the time to count", 3000, () -> MainWindow.progressBar.getValue() >= 1 && !MainWindow.elapsedTimeLabel.getText().equals("00:00"));
		onEdt(() -> {
			// Set on the event thread so the slider's listener runs; the check below reads the
			// open line's master gain, and a slider value of -20 gives -20 dB.
			MainWindow.volumeSlider.setValue(-20);
			return null;
		});
		assertEquals(-20f, ((FloatControl) PlaybackThread.outputLine.getControl(FloatControl.Type.MASTER_GAIN)).getValue(), 0.01);
		MainWindow.playButtonActionPerformed(window, null);
		waitFor("the pause", 3000, () -> MainWindow.playButton.getToolTipText().equals("Play"));
		assertSame(MainWindow.playStateIcon, MainWindow.elapsedTimeLabel.getIcon());
		// Read once the pause has taken effect; after 700 ms the line may drift by at most 50 ms,
		// which shows it is not advancing while paused.
		long pausedAt = PlaybackThread.outputLine.getMicrosecondPosition();
		Thread.sleep(700);
		assertEquals(pausedAt, PlaybackThread.outputLine.getMicrosecondPosition(), 50000);
		MainWindow.playButtonActionPerformed(window, null);
		// The resume counts only once the line has moved more than 0.3 s past the paused position,
		// which needs real playback and not just a tooltip change.
		waitFor("the resume", 3000, () -> PlaybackThread.outputLine.getMicrosecondPosition() > pausedAt + 300000);
		assertEquals("Pause", MainWindow.playButton.getToolTipText());
	}

	@Test
	public void nextPreviousAndTheRepeatWrap() throws Exception {
		// Three 20 s tracks, so none of them ends by itself while the test runs.
		load(false, wav("n1", 20), wav("n2", 20), wav("n3", 20));
		waitForPlaying(0);
		MainWindow.nextButtonActionPerformed(window, null);
		waitForPlaying(1);
		MainWindow.previousButtonActionPerformed(window, null);
		waitForPlaying(0);
		PlaybackControl.playRow(2);
		waitForPlaying(2);
		// With repeat off, next on the last row leaves row 2 playing; the sleep gives the call
		// time to act before the index is checked.
		PlaybackControl.nextTrack();
		Thread.sleep(300);
		assertEquals(2, PlaylistManager.currentIndex);
		// The repeat button turns looping on, after which next from the last row wraps round to
		// row 0.
		MainWindow.repeatButtonActionPerformed(window, null);
		assertSame(MainWindow.loopOnIcon, MainWindow.repeatButton.getIcon());
		PlaybackControl.nextTrack();
		waitForPlaying(0);
	}

	@Test
	public void theNaturalEndMovesOnWrapsWithRepeatAndStopsWithout() throws Exception {
		// 3 s tracks, so each natural end comes well within the 8 s that waitForPlaying allows.
		load(false, wav("e1", 3), wav("e2", 3));
		waitForPlaying(0);
		// Nothing is called in between, so row 1 can only start from the end of row 0.
		waitForPlaying(1);
		// Set directly while row 1 plays, so its end wraps back to row 0 instead of stopping.
		PlaybackControl.loopEnabled = true;
		waitForPlaying(0);
		// Cleared during the second run of row 0, so the next end of row 1 is the end of the list.
		PlaybackControl.loopEnabled = false;
		waitForPlaying(1);
		// After the last row the line closes and the title goes back to the player's name; the
		// further 1.5 s checks that no timer reopens a line later.
		waitFor("the stop after the last row", 5000, () -> !PlaybackThread.isLineOpen() && MainWindow.titleLabel.getText().equals("J-MP3 Player"));
		Thread.sleep(1500);
		assertFalse(PlaybackThread.isLineOpen());
	}

	@Test
	public void aClickAtTheMiddleOfTheBarResumesThere() throws Exception {
		load(false, copy("tone.mp3", "seek.mp3"));
		waitForPlaying(0);
		// Half the bar's width in pixels, which on the 6 s track is the 3 s mark.
		int middle = MainWindow.progressBar.getWidth() / 2;
		onEdt(() -> {
			// A mouse move only updates the hover label with the time under the pointer; it does
			// not seek.
			MainWindow.progressBar.dispatchEvent(new MouseEvent(MainWindow.progressBar, MouseEvent.MOUSE_MOVED, 0, 0, middle, 5, 0, false));
			return null;
		});
		assertEquals("> 00:03", MainWindow.hoverTimeLabel.getText());
		// Seeking to 3 s of a 6 s track leaves about 3 s to play; the 1 s tolerance covers the new
		// line's start-up and the polling step.
		assertEquals(3.0, playedAfterClickAt(middle, "00:03"), 1.0);
	}

	@Test
	public void aClickOnAnOggTrackResumesThereInWholeFrames() throws Exception {
		// halves.ogg: 8 s of stereo, 220 Hz for 4 s, then 330 Hz.
		load(false, copy("halves.ogg", "halves.ogg"));
		waitForPlaying(0);
		// Three quarters of the 8 s track is 6 s; the extra pixel keeps the clicked time from
		// falling just short of that mark.
		int threeQuarters = MainWindow.progressBar.getWidth() * 3 / 4 + 1;
		// 8 s minus 6 s leaves 2 s to play, held to a tighter 0.3 s tolerance than the mp3 case.
		assertEquals(2.0, playedAfterClickAt(threeQuarters, "00:06"), 0.3);
		// The track ran to its end, not into an error that marks its row.
		assertEquals("J-MP3 Player", MainWindow.titleLabel.getText());
		assertEquals("01. (00:08)  halves", row(0));
	}

	@Test
	public void aStreamPlaysWithItsIcyHeaders() throws Exception {
		// The tone's bytes are sent five times in one response, giving a stream long enough to
		// outlast the test.
		byte[] tone = Files.readAllBytes(copy("tone.mp3", "stream.mp3").toPath());
		// Port 0 lets the system pick a free port, which is read back for the stream's address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
			exchange.getResponseHeaders().add("icy-name", "Test Radio");
			exchange.getResponseHeaders().add("icy-genre", "Jazz");
			// A length of 0 makes the response body chunked with no length given, as a live stream
			// would be.
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				for (int i = 0; i < 5; i++) out.write(tone);
			} catch (Exception closedByPlayer) {}
		});
		server.start();
		try {
			PlaylistManager.addUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/live");
			PlaybackControl.playRow(0);
			waitForPlaying(0);
			// The icy-name header replaces the address as both the title and the row's text.
			assertEquals("01. Test Radio", MainWindow.titleLabel.getText());
			assertEquals("01. Test Radio", row(0));
			assertEquals("/ online streaming", MainWindow.totalTimeLabel.getText());
			// The array holds name, genre, bitrate and content type; no bitrate header is sent, so
			// the 32 does not come from the headers.
			assertArrayEquals(new String[] {"Test Radio", "Jazz", "32", "audio/mpeg"}, StreamInfoDialog.streamInfo);
		} finally {
			// In finally, so playback stops and the server shuts down even when an assertion
			// fails.
			MainWindow.stopButtonActionPerformed(window, null);
			server.stop(0);
		}
	}

	@Test
	public void anUnknownTypeStreamIsAskedAgainOverASocketAtItsPathAndDefaultPort() throws Exception {
		byte[] ogg = Files.readAllBytes(copy("halves.ogg", "radio.ogg").toPath());
		ServerSocket server = null;
		try {
			// The stream's address has no port, so the server must listen on port 80; where
			// binding it is refused, assumeNoException skips the test instead of failing it.
			server = new ServerSocket(80, 50, InetAddress.getLoopbackAddress());
		} catch (BindException needsRoot) {
			assumeNoException(needsRoot);
		}
		// A final copy of the socket for the server thread's lambda.
		ServerSocket radio = server;
		new Thread(() -> {
			// Serves one request per connection until the socket is closed in finally, which makes
			// accept throw and ends the loop.
			while (!radio.isClosed()) try (Socket client = radio.accept()) {
				String request = new BufferedReader(new InputStreamReader(client.getInputStream())).readLine();
				OutputStream out = client.getOutputStream();
				// Only the request line is read; only a GET for the stream's path gets audio, so
				// playing at all shows the player asked again at that path.
				if (!request.startsWith("GET /radio ")) out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes());
				else {
					// An HTTP/1.0 reply with no length, an unknown content type and a lower-case
					// header name, so the player must find the format from the bytes themselves.
					out.write("HTTP/1.0 200 OK\r\ncontent-type: unknown/unknown\r\nicy-name: Socket Radio\r\n\r\n".getBytes());
					out.write(ogg);
				}
			} catch (IOException closed) {}
		}).start();
		try {
			PlaylistManager.addUrl("http://127.0.0.1/radio");
			PlaybackControl.playRow(0);
			waitForPlaying(0);
			// endsWith because the title starts with the row's number.
			assertTrue(MainWindow.titleLabel.getText().endsWith(" Socket Radio"));
		} finally {
			MainWindow.stopButtonActionPerformed(window, null);
			server.close();
		}
	}

	@Test
	public void aMissingFileShowsItsErrorInRed() throws Exception {
		// Add mode loads the row without playing it, so the missing file is first played by
		// playRow.
		load(true, new File(music, "missing.mp3"));
		PlaybackControl.playRow(0);
		waitFor("the error", 5000, () -> MainWindow.titleLabel.getText().equals("File not found!"));
		assertEquals(Color.red, MainWindow.titleLabel.getForeground());
		// ready shows the controls were given back after the error.
		assertTrue(MainWindow.ready);
	}

	@Test
	public void theTableKeysDoWhatTheirMenuItemsDo() throws Exception {
		load(false, wav("k1", 20), wav("k2", 20), wav("k3", 20));
		waitForPlaying(0);
		// The table's keys as tested here: C moves to the next track, space pauses, R turns repeat
		// on, Enter plays the selected row, Delete removes it and V stops.
		release(KeyEvent.VK_C);
		waitForPlaying(1);
		release(KeyEvent.VK_SPACE);
		waitFor("the pause", 3000, () -> MainWindow.playButton.getToolTipText().equals("Play"));
		release(KeyEvent.VK_R);
		assertTrue(PlaybackControl.loopEnabled);
		MainWindow.playlistTable.setRowSelectionInterval(2, 2);
		release(KeyEvent.VK_ENTER);
		waitForPlaying(2);
		MainWindow.playlistTable.setRowSelectionInterval(0, 0);
		// Deleting row 0 while row 2 plays shifts the playing track up, so its text renumbers and
		// the current index drops from 2 to 1.
		release(KeyEvent.VK_DELETE);
		assertEquals("01. (00:20)  k2", row(0));
		assertEquals(1, PlaylistManager.currentIndex);
		release(KeyEvent.VK_V);
		waitFor("the stop", 3000, () -> !PlaybackThread.isLineOpen());
	}

	/**
	 * Clicks the progress bar at x, and gives the seconds of audio played after the seek, when the
	 * track has ended.
	 */
	private static double playedAfterClickAt(int x, String time) throws Exception {
		// Remembers the line of the current play, so only a line opened by the seek is measured.
		SourceDataLine before = PlaybackThread.outputLine;
		onEdt(() -> {
			MainWindow.progressBar.dispatchEvent(new MouseEvent(MainWindow.progressBar, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		// The elapsed label shows the clicked time as soon as the click has been handled on the
		// event thread.
		assertEquals(time, MainWindow.elapsedTimeLabel.getText());
		// The audio played after the seek is what was left of the track from the clicked time.
		long played = 0;
		// Polls every 10 ms for up to 8 s until the title shows the player's name again, keeping
		// the largest position seen; the seek opens a new line that counts from zero, so that
		// position is the audio played from the click on.
		for (long end = System.currentTimeMillis() + 8000; !MainWindow.titleLabel.getText().equals("J-MP3 Player") && System.currentTimeMillis() < end; Thread.sleep(10)) {
			SourceDataLine line = PlaybackThread.outputLine;
			if (line != null && line != before) played = Math.max(played, line.getMicrosecondPosition());
		}
		// Microseconds to seconds.
		return played / 1e6;
	}

	private static void release(int key) throws Exception {
		// Press and release are sent straight to the table, in that order as in a real key stroke,
		// so its key handling runs without it needing the focus.
		onEdt(() -> {
			for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED})
				MainWindow.playlistTable.dispatchEvent(new KeyEvent(MainWindow.playlistTable, id, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
	}
}
