/*
 * Starts the player with a settings file, checks each setting took effect, changes volume and
 * repeat, then presses the close button and reads back the settings and the saved playlist. The
 * exit at the end of closing is turned into an exception so the test can go on and check the files
 * it wrote.
 */
package nordenor;

import static nordenor.PlayerFixture.*;
import static org.junit.Assert.*;

import java.awt.Point;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;

public class StartupTest {

	@Test
	public void startsWithItsSettingsAndTheCloseButtonWritesThemBack() throws Exception {
		// Volume, repeat, colour, window position and last played row, one key per line.
		MainWindow window = start("vol_value=-20\nloop_value=true\ncolor=3\nloc_on_screen=100x80\nlast_played=1\n");
		assertEquals(-20, MainWindow.volumeSlider.getValue());
		assertTrue(PlaybackControl.loopEnabled);
		assertSame(MainWindow.loopOnIcon, MainWindow.repeatButton.getIcon());
		assertEquals(3, ColorImagePanel.colorIndex);
		assertEquals(new Point(100, 80), window.getLocationOnScreen());
		assertEquals("J-MP3 Player", MainWindow.titleLabel.getText());

		load(true, wav("kept", 1), wav("last", 1));
		onEdt(() -> {
			MainWindow.volumeSlider.setValue(-12);
			// Toggles repeat from the loaded true to false.
			PlaybackControl.toggleRepeat();
			return null;
		});
		// The close button ends with System.exit, which the test turns into an exception.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {}

			@Override
			public void checkExit(int status) {
				// Turns the exit into an exception carrying its status, which onEdt rethrows here.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			onEdt(() -> {
				window.closeButton.doClick();
				return null;
			});
			fail("the close button did not exit");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// Restored in finally, so the exit is allowed again even when the test fails.
			System.setSecurityManager(null);
		}
		String settings = new String(Files.readAllBytes(PlayerSettings.settingsFile.toPath()));
		// The keys are written back in this order, with the location last and no newline after it.
		assertTrue(settings, settings.contains("vol_value=-12\nloop_value=false\nlast_played=1\ncolor=3\n"));
		assertTrue(settings, settings.endsWith("loc_on_screen=100x80"));
		// The playlist is written as an extended m3u: length and title for each entry, then its
		// full path.
		assertEquals("#EXTM3U\n#EXTINF:1,kept\n" + music + "/kept.wav\n#EXTINF:1,last\n" + music + "/last.wav\n",
				new String(Files.readAllBytes(PlayerSettings.playlistFile.toPath())));
	}
}
