/*
 * Builds the context menu for a playlist row, with items to play, remove, remove all, save and
 * view info, all sharing one PlaylistMenuListener that is given this menu. The clicked row, the
 * selected rows, the frame and the playable flag are kept in package fields for that listener to
 * read. The info item's text, its enabled state and the playable flag depend on the row. Rows
 * whose column 2 is true are labelled as streams and checked one way, and the other rows are
 * checked as files through the URL in column 1.
 */
package nordenor;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public final class PlaylistPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = -1365747867627314995L;
	int[] selectedRows;
	int row;
	
	JFrame frame;
	/**
	 * False when the info item is disabled for this row; it is set only in the constructor.
	 */
	boolean playable;

    public PlaylistPopupMenu(JFrame frame, int row, int[] selectedRows) {
		this.frame = frame;
		this.row = row;
		this.selectedRows = selectedRows;
    	JMenuItem removeItem, removeAllItem, saveItem, infoItem, playItem;
		Font menuItemFont = new Font("Dialog", Font.PLAIN, 11);
		PlaylistMenuListener listener = new PlaylistMenuListener(this);

		playItem = new JMenuItem("Play selected");
		playItem.setFont(menuItemFont);
		// The final argument true makes each accelerator a key-release keystroke.
		playItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
		playItem.addActionListener(listener);

		removeItem = new JMenuItem("Remove selected     ");
		removeItem.setFont(menuItemFont);
		removeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true));
		removeItem.addActionListener(listener);

		removeAllItem = new JMenuItem("Remove all");
		removeAllItem.setFont(menuItemFont);
		removeAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_DOWN_MASK, true));
		removeAllItem.addActionListener(listener);

		saveItem = new JMenuItem("Save playlist");
		saveItem.setFont(menuItemFont);
		saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK, true));
		saveItem.addActionListener(listener);
		
		infoItem = new JMenuItem();
		infoItem.setFont(menuItemFont);
		playable = true;
		// A stream row is playable only when it is the current row and the output line is open;
		// for example, a stream row that is not playing gets a disabled info item and playable
		// false.
		if ((((Boolean) PlaylistManager.playlistModel.getValueAt(row, 2)) && row != PlaylistManager.currentIndex)
				|| (((Boolean) PlaylistManager.playlistModel.getValueAt(row, 2)) && !PlaybackThread.isLineOpen())) {
			infoItem.setText("View stream info...");
			infoItem.setEnabled(false);
			playable = false;
		} else {
			if (((Boolean) PlaylistManager.playlistModel.getValueAt(row, 2))) infoItem.setText("View stream info...");
			else {
				URL url = (URL) PlaylistManager.playlistModel.getValueAt(row, 1);
				File file = null;
				try {
					file = new File(url.toURI());
				} catch (URISyntaxException ex) {}
				// A "?" in the row text marks an unknown duration. That, or a missing file or one
				// whose URL is no URI, disables the info item and marks the row unplayable.
				if (file == null || !file.exists() || String.valueOf(PlaylistManager.playlistModel.getValueAt(row, 0)).contains("?")) {
					infoItem.setEnabled(false);
					playable = false;
				}
				infoItem.setText("View file info...");
			}
		}
		infoItem.addActionListener(listener);

		this.add(playItem);
		this.addSeparator();
		this.add(removeItem);
		this.add(removeAllItem);
		this.add(saveItem);
		this.addSeparator();
		this.add(infoItem);
	}

}
