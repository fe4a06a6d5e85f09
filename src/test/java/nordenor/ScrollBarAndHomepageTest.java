/*
 * Checks two parts of the window on their own: that the styled vertical scroll bar of the playlist
 * scrolls the table and hands the keyboard focus back to it, and that the homepage opener shows a
 * message naming the homepage where the desktop cannot open it, without throwing.
 */
package nordenor;

import static nordenor.PlayerFixture.*;
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScrollBarAndHomepageTest {

	static MainWindow window;

	@BeforeClass
	public static void startPlayer() throws Exception {
		window = start(null);
	}

	@Test
	public void theStyledBarScrollsTheTableAndGivesTheFocusBack() throws Exception {
		// Thirty stream rows make the table taller than its view, so it can scroll.
		for (int i = 0; i < 30; i++) PlaylistManager.addUrl("http://127.0.0.1:9/" + i);
		JScrollBar bar = MainWindow.playlistScroll.getVerticalScrollBar();
		assertTrue(bar.getUI() instanceof StyledScrollBarUI);
		JButton down = (JButton) bar.getComponent(0);
		onEdt(() -> {
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
				down.dispatchEvent(new MouseEvent(down, id, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		assertTrue(MainWindow.playlistScroll.getViewport().getViewPosition().y > 0);
		waitFor("the focus on the table", 3000, () -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == MainWindow.playlistTable);
	}

	@Test
	public void theOpenerSaysWhyWhereTheDesktopCannotBrowse() throws Exception {
		Throwable[] thrown = new Throwable[1];
		// invokeLater rather than onEdt, since open shows a modal message that would block until
		// closed.
		EventQueue.invokeLater(() -> {
			try {
				new HomepageOpener(window).open();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		JDialog[] message = new JDialog[1];
		waitFor("the message", 5000, () -> {
			for (Window shown : Window.getWindows())
				if (shown instanceof JDialog && shown.isShowing() && shown.getOwner() == window) message[0] = (JDialog) shown;
			return message[0] != null;
		});
		JOptionPane pane = (JOptionPane) message[0].getContentPane().getComponent(0);
		// The message must name the homepage.
		assertTrue(String.valueOf(pane.getMessage()).contains("www.audio-player.example"));
		onEdt(() -> {
			message[0].dispose();
			return null;
		});
		// An empty task on the event thread waits until the event that ran open has finished, so
		// thrown is set if open failed after the message closed.
		onEdt(() -> null);
		assertNull(thrown[0]);
	}
}
