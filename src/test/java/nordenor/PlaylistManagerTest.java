/*
 * Checks how the playlist is built, saved, edited and shown: rows loaded from audio files, broken
 * files, m3u and pls lists, dropped text and the URL dialog, the current index across saves and
 * removals, and the file info dialog. One player window is started for the class and each test
 * begins with an empty list, since the player's state is static. Rows are loaded in add mode
 * through the fixture and read back as their displayed text, with the other columns read from the
 * model directly.
 */
package nordenor;

import static nordenor.PlayerFixture.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlaylistManagerTest {

	/**
	 * Shared by all tests of the class as the owner of dialogs and choosers.
	 */
	static MainWindow window;

	@BeforeClass
	public static void startPlayer() throws Exception {
		window = start(null);
	}

	@Before
	public void emptyPlaylist() throws Exception {
		clear();
	}

	@Test
	public void addModeGivesNumberedRowsWithLengthsAndPlaysNothing() throws Exception {
		// A file with an mp3 name that holds text, which cannot be read as audio.
		File broken = new File(music, "broken.mp3");
		Files.write(broken.toPath(), "not audio".getBytes());
		File plain = new File(music, "plain");
		// A WAV renamed to have no extension, so it can only be recognised by its contents.
		wav("plain", 1).renameTo(plain);
		load(true, wav("first", 2), copy("tone.ogg", "second.ogg"), broken, plain);
		assertEquals("01. (00:02)  first", row(0));
		assertEquals("02. (00:02)  second", row(1));
		// An unreadable row shows (?) and its full path in place of a length and a name.
		assertEquals("03. (?)  " + broken.getPath(), row(2));
		assertEquals("04. (00:01)  plain", row(3));
		// Column 3 holds the length in seconds as a number.
		assertEquals(2, PlaylistManager.playlistModel.getValueAt(0, 3));
		assertFalse(PlaybackThread.isLineOpen());
		assertTrue(MainWindow.ready);
		assertEquals("J-MP3 Player", MainWindow.titleLabel.getText());
	}

	@Test
	public void openModeReplacesTheListAndPlaysRowZero() throws Exception {
		// A row loaded first, so the open below can be seen to replace the list.
		load(true, wav("old", 1));
		// false opens the chooser in open mode; choose approves the two files in it.
		choose(() -> PlaylistManager.openFiles(window, false), wav("one", 2), wav("two", 2));
		waitForPlaying(0);
		assertEquals(2, PlaylistManager.playlistModel.getRowCount());
		assertEquals("01. one", MainWindow.titleLabel.getText());
	}

	@Test
	public void savedPlaylistRoundTripsWithStreamRowAndCurrentIndex() throws Exception {
		// A playlist entry keeps its name, here one with a "?".
		wav("what?", 1);
		File list = new File(music, "list.m3u");
		Files.write(list.toPath(), "what?.wav\n".getBytes());
		// A missing file still gets a row, and the list file adds its entry as the fourth row.
		load(true, wav("a", 1), wav("b", 2), new File(music, "gone.mp3"), list);
		assertEquals("04. (00:01)  what?", row(3));
		onEdt(() -> {
			PlaylistManager.addUrl("http://127.0.0.1:9/radio");
			return null;
		});
		// Set by hand to the missing file's row, to check the saved list keeps the index.
		PlaylistManager.currentIndex = 2;
		// Each row's text and the values of columns 1 and 2, compared after the reload.
		Object[][] before = rows();
		File saved = new File(music, "saved.m3u");
		choose(() -> PlaylistManager.savePlaylist(window), saved);
		waitFor("the saved playlist", 5000, saved::exists);
		// Empties the rows without clearing the playlist, so the reload fills the same model.
		PlaylistManager.playlistModel.setRowCount(0);
		PlaylistManager.loadM3u(saved, true);
		assertArrayEquals(before, rows());
		assertEquals(2, PlaylistManager.currentIndex);
		// Row 4 is the URL row, and TRUE in column 2 marks it as a stream.
		assertEquals(Boolean.TRUE, PlaylistManager.playlistModel.getValueAt(4, 2));
	}

	@Test
	public void droppedTextAddsEachFileLineAndSkipsTheOthers() throws Exception {
		// Two file URIs, an http address and plain text; only the two file lines should become
		// rows.
		String text = wav("d1", 1).toURI() + "\nhttp://127.0.0.1:9/live\nnot a url\n" + wav("d2", 1).toURI() + "\n";
		onEdt(() -> {
			FileDropTarget target = (FileDropTarget) MainWindow.playlistTable.getDropTarget();
			// The event returns the text and turns acceptDrop and dropComplete into no-ops, so the
			// drop runs without a real drag session.
			target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
				@Override
				public Transferable getTransferable() {
					return new StringSelection(text);
				}
				@Override
				public void acceptDrop(int action) {}
				@Override
				public void dropComplete(boolean success) {}
			});
			return null;
		});
		// Loading runs off the event thread, so the test waits for both rows and for the controls
		// to be back.
		waitFor("the dropped rows", 5000, () -> PlaylistManager.playlistModel != null && PlaylistManager.playlistModel.getRowCount() == 2 && MainWindow.ready);
		assertEquals(Arrays.asList("01. (00:01)  d1", "02. (00:01)  d2"), Arrays.asList(row(0), row(1)));
	}

	@Test
	public void fileInfoShowsTheTrackAndOnlyItsPathOnceItCannotBeRead() throws Exception {
		File changed = wav("info2", 1);
		load(true, wav("info", 2), changed);
		// Overwritten after loading, so the row stays but its file can no longer be read.
		Files.write(changed.toPath(), "not audio".getBytes());
		assertTrue(texts(onEdt(() -> new AudioInfoDialog(window, 0))).contains("2 seconds"));
		// For the unreadable row the dialog shows the path but not the length the file had.
		List<String> texts = texts(onEdt(() -> new AudioInfoDialog(window, 1)));
		assertTrue(texts.contains(changed.getPath()));
		assertFalse(texts.contains("1 seconds"));
	}

	@Test
	public void plsAndRelativeM3uEntriesLoad() throws Exception {
		wav("near", 1);
		File pls = new File(music, "list.pls");
		// A local entry and a stream entry with its own title and a length of -1.
		Files.write(pls.toPath(), ("[playlist]\nFile1=near.wav\nFile2=http://127.0.0.1:9/live\nTitle2=Live one\nLength2=-1\nNumberOfEntries=2\n").getBytes());
		File m3u = new File(music, "list.m3u");
		// The comment line is skipped and the relative entry is resolved beside the list file.
		Files.write(m3u.toPath(), "# plain list\nnear.wav\n".getBytes());
		load(true, pls, m3u);
		assertEquals("01. (00:01)  near", row(0));
		assertEquals("02. Live one", row(1));
		// Column 1 holds the stream's address as a URL.
		assertEquals(new URL("http://127.0.0.1:9/live"), PlaylistManager.playlistModel.getValueAt(1, 1));
		assertEquals("03. (00:01)  near", row(2));
	}

	@Test
	public void removingRowsRenumbersAndKeepsTheCurrentTrack() throws Exception {
		load(true, wav("r1", 1), wav("r2", 1), wav("r3", 1), wav("r4", 1));
		PlaylistManager.currentIndex = 2;
		// Removing the two rows above the current one moves the index from 2 to 0, still on r3.
		PlaylistManager.removeRows(new int[] {0, 1});
		assertEquals(Arrays.asList("01. (00:01)  r3", "02. (00:01)  r4"), Arrays.asList(row(0), row(1)));
		assertEquals(0, PlaylistManager.currentIndex);
		// Removing every row leaves the model null, not empty.
		PlaylistManager.removeRows(new int[] {0, 1});
		assertNull(PlaylistManager.playlistModel);
	}

	@Test
	public void removingThePlayingRowStopsIt() throws Exception {
		load(false, wav("p1", 3), wav("p2", 3));
		waitForPlaying(0);
		onEdt(() -> {
			PlaylistManager.removeRows(new int[] {0});
			return null;
		});
		waitFor("the line to close", 3000, () -> !PlaybackThread.isLineOpen());
		assertEquals("01. (00:03)  p2", row(0));
	}

	@Test
	public void addUrlDialogRejectsEmptyAndSpacedTextAndAddsAStreamRow() throws Exception {
		AddUrlDialog dialog = onEdt(() -> new AddUrlDialog(window));
		onEdt(() -> {
			// First an empty field through the Add button, then text with a space through Enter;
			// neither may add a row.
			new AddUrlAddListener(dialog).actionPerformed(null);
			dialog.urlField.setText("http://a b");
			new AddUrlKeyListener(dialog).keyReleased(new KeyEvent(dialog.urlField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			return null;
		});
		assertNull(PlaylistManager.playlistModel);
		// Red text marks the rejected entry.
		assertEquals(Color.red, dialog.urlField.getForeground());
		onEdt(() -> {
			dialog.urlField.setText("http://127.0.0.1:9/stream");
			new AddUrlAddListener(dialog).actionPerformed(null);
			return null;
		});
		assertEquals("01. http://127.0.0.1:9/stream", row(0));
		assertEquals(Boolean.TRUE, PlaylistManager.playlistModel.getValueAt(0, 2));
	}

	/**
	 * Collects the text of every label and text field, walking nested containers depth first.
	 */
	private static List<String> texts(Container container) {
		List<String> texts = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (component instanceof JLabel) texts.add(((JLabel) component).getText());
			if (component instanceof JTextField) texts.add(((JTextField) component).getText());
			if (component instanceof Container) texts.addAll(texts((Container) component));
		}
		return texts;
	}

	private static Object[][] rows() {
		Object[][] rows = new Object[PlaylistManager.playlistModel.getRowCount()][];
		for (int row = 0; row < rows.length; row++)
			rows[row] = new Object[] {row(row), PlaylistManager.playlistModel.getValueAt(row, 1), PlaylistManager.playlistModel.getValueAt(row, 2)};
		return rows;
	}
}
