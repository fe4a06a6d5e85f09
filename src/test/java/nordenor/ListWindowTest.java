/*
 * Drives the "Jump to song" window through its filter field, in a player loaded with four tracks.
 * Typing narrows the list while ignoring case, and Enter plays the chosen playlist row and closes
 * the window. When the list is empty, Enter leaves the window open and the current row unchanged,
 * and only Escape closes it.
 */
package nordenor;

import static nordenor.PlayerFixture.*;
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Test;

public class ListWindowTest {

	@Test
	public void typingNarrowsTheListAndEnterPlaysTheChosenPlaylistRow() throws Exception {
		MainWindow window = start(null);
		load(true, wav("alpha", 3), wav("Beta one", 3), wav("gamma", 3), wav("beta two", 3));
		ListWindow list = open(window);
		JTextField field = (JTextField) list.getContentPane().getComponent(0);
		// On release the text differs from the last filter, so the list narrows to "Beta one" and
		// "beta two".
		type(field, "BETA", KeyEvent.VK_A);
		assertEquals(2, list.playlistTable.getRowCount());
		// The text is unchanged, so the list stays as it is and the Down key moves the selection
		// from row 0 to row 1.
		type(field, "BETA", KeyEvent.VK_DOWN);
		assertEquals(1, list.playlistTable.getSelectedRow());
		// List row 1 holds playlist row 3, so the fourth track plays.
		type(field, "BETA", KeyEvent.VK_ENTER);
		waitForPlaying(3);
		assertEquals("04. beta two", MainWindow.titleLabel.getText());
		assertFalse(list.isDisplayable());

		ListWindow empty = open(window);
		field = (JTextField) empty.getContentPane().getComponent(0);
		type(field, "zzz", KeyEvent.VK_Z);
		assertEquals(0, empty.playlistTable.getRowCount());
		// With no row selected, the play step returns early.
		type(field, "zzz", KeyEvent.VK_ENTER);
		assertTrue(empty.isShowing());
		assertEquals(3, PlaylistManager.currentIndex);
		type(field, "zzz", KeyEvent.VK_ESCAPE);
		assertFalse(empty.isDisplayable());
	}

	/**
	 * Opens the window as the main popup's "Jump to song" item does.
	 */
	private static ListWindow open(MainWindow window) throws Exception {
		// The call is queued rather than waited on, so this thread can poll for the window while
		// it shows.
		EventQueue.invokeLater(() -> new MainMenuListener(new MainPopupMenu(window)).actionPerformed(new ActionEvent(window, 0, "Jump to song")));
		ListWindow[] list = new ListWindow[1];
		waitFor("the jump window", 5000, () -> {
			for (Window shown : Window.getWindows())
				if (shown instanceof ListWindow && shown.isShowing()) list[0] = (ListWindow) shown;
			return list[0] != null;
		});
		return list[0];
	}

	/**
	 * Leaves text in the field and presses and releases the key there, as typing does.
	 */
	private static void type(JTextField field, String text, int key) throws Exception {
		onEdt(() -> {
			field.setText(text);
			for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED})
				field.dispatchEvent(new KeyEvent(field, id, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
	}
}
