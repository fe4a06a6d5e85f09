package nordenor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * The "Jump to song" window: lists the playlist's rows, narrowed to those that contain the typed
 * text, and plays the chosen one.
 */
@SuppressWarnings("serial")
public final class ListWindow extends JDialog {

	/**
	 * Column 0 is the playlist row's text, column 1 its Integer row number in the playlist.
	 */
	JTable playlistTable;
	private PlaylistTableModel model;
	private JTextField filterField;
	private String filterText;

	public ListWindow(final JFrame owner) {
		super(owner, "Jump to song", ModalityType.TOOLKIT_MODAL);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setIconImage(MainWindow.appIcon);
		model = new PlaylistTableModel(this, new Object[0][], new String[] {"", ""});
		playlistTable = new JTable(model);
		playlistTable.setTableHeader(null);
		playlistTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		playlistTable.getColumnModel().getColumn(1).setMinWidth(0);
		playlistTable.getColumnModel().getColumn(1).setMaxWidth(0);
		// Enter chooses the row here instead of moving to the next one.
		playlistTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
		playlistTable.getActionMap().put("none", new EmptyAction(this));
		playlistTable.addKeyListener(new KeyPressAdapter(this));
		playlistTable.addMouseListener(new MouseClickAdapter(this));

		filterField = new JTextField();
		// Tab reaches the field's own key map instead of moving the focus.
		filterField.setFocusTraversalKeysEnabled(false);
		filterField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "next");
		filterField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "previous");
		filterField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "wrap");
		filterField.getActionMap().put("next", new NextRowAction(this));
		filterField.getActionMap().put("previous", new PreviousRowAction(this));
		filterField.getActionMap().put("wrap", new WrapNextRowAction(this));
		filterField.addKeyListener(new KeyPressReleaseAdapter(this));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (String text : new String[] {"Play", "Cancel"}) {
			JButton button = new JButton(text);
			button.addActionListener(new ActionForwarder(this));
			buttons.add(button);
		}
		JPanel content = new JPanel(new BorderLayout(0, 6));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
		content.add(filterField, BorderLayout.NORTH);
		content.add(new JScrollPane(playlistTable), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		filter();
		setSize(320, 360);
		setLocationRelativeTo(owner);
	}

	/**
	 * Lists the playlist rows whose text contains the field's text, ignoring case, and selects
	 * the first.
	 */
	private void filter() {
		model.setRowCount(0);
		filterText = filterField.getText();
		String text = filterText.toLowerCase();
		for (int row = 0; PlaylistManager.playlistModel != null && row < PlaylistManager.playlistModel.getRowCount(); row++) {
			String title = String.valueOf(PlaylistManager.playlistModel.getValueAt(row, 0));
			if (title.toLowerCase().contains(text)) model.addRow(new Object[] {title, row});
		}
		if (model.getRowCount() > 0) playlistTable.setRowSelectionInterval(0, 0);
	}

	private void playSelected() {
		int row = playlistTable.getSelectedRow();
		if (row == -1) return;
		PlaybackControl.playRow((Integer) model.getValueAt(row, 1));
		dispose();
	}

	void handleWindowActions(ActionEvent e) {
		if (e.getActionCommand().equals("Play")) playSelected();
		else dispose();
	}

	void handleKeyPresses(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) playSelected();
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) dispose();
	}

	/**
	 * The field's text is complete on release, so a changed text narrows the list then.
	 */
	void handleReleasedKeys(KeyEvent e) {
		if (!filterField.getText().equals(filterText)) filter();
	}

	void handleMouseClicks(MouseEvent e) {
		if (e.getClickCount() == 2) playSelected();
	}
}
