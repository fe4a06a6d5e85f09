/*
 * Shows a stream's address together with its title, genre, bitrate and content type in a small,
 * non-resizable, toolkit-modal dialog. The caller must store four strings in the static streamInfo
 * before constructing it, because initComponents reads all four. The address comes from column 1
 * of the given playlist row. The constructor stores the row, builds and lays out every component
 * with GroupLayout, and then sizes and centres the dialog. The Close button, the title bar and
 * Escape all end by disposing it.
 */
package nordenor;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public final class StreamInfoDialog extends JDialog {

	private static final long serialVersionUID = -8483299124545688971L;
	/**
	 * Playlist row whose column 1 supplies the address shown in pathField.
	 */
	private int row;
	/**
	 * Stream details read by index: 0 title, 1 genre, 2 bitrate, 3 content type. The array is
	 * shared by all instances, so each new dialog shows whatever was stored last.
	 */
	public static String[] streamInfo;
	//=================================================================
	// Variable declarations - do not modify
	//=================================================================
	private JButton closeButton;
	private JTextField bitrateField;
	private JTextField genreField;
	private JTextField pathField;
	private JTextField titleField;
	private JTextField contentTypeField;
	private JLabel titleLabel;
	private JLabel genreLabel;
	private JLabel bitrateLabel;
	private JLabel contentTypeLabel;
	private JPanel mainPanel;
	private JPanel infoPanel;		
	//=================================================================
	// End of variables declaration
	//=================================================================

    public StreamInfoDialog(Frame parent, int row) {
        // TOOLKIT_MODAL blocks input to every other window of the same toolkit until the dialog
        // closes.
        super(parent, "Stream info box", Dialog.ModalityType.TOOLKIT_MODAL);
        // row must be set before initComponents runs, because it reads row for the path field.
        this.row = row;
		initComponents();
        // pack sizes the dialog to its laid-out contents, no smaller than the 346 by 206 minimum
        // set in initComponents; setLocationRelativeTo needs that final size to centre the dialog
        // on the parent.
        pack();
        setIconImage(MainWindow.appIcon);
        setLocationRelativeTo(parent);
    }
   
	private void initComponents() {
		mainPanel = new JPanel();
		pathField = new JTextField();
		infoPanel = new JPanel();
		titleLabel = new JLabel();
		genreLabel = new JLabel();
		bitrateLabel = new JLabel();
		contentTypeLabel = new JLabel();
		titleField = new JTextField();
		genreField = new JTextField();
		bitrateField = new JTextField();
		contentTypeField = new JTextField();
		closeButton = new JButton();

		// Closing from the title bar disposes the dialog, just as the Close button and Escape do.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setMinimumSize(new Dimension(346, 206));
		setResizable(false);

		mainPanel.setMinimumSize(new Dimension(346, 208));

		pathField.setEditable(false);
		pathField.setFont(new Font("Dialog", Font.PLAIN, 10));
		// Column 1 of the row holds the address, and toString gives its text form.
		pathField.setText(PlaylistManager.playlistModel.getValueAt(row, 1).toString());
		pathField.setFocusCycleRoot(true);
		pathField.setMinimumSize(new Dimension(4, 16));
		pathField.setPreferredSize(new Dimension(20, 16));
		// Escape is heard only while pathField has focus; the info fields below are disabled and
		// cannot take focus.
		pathField.addKeyListener(new DialogEscapeAdapter(this));

		infoPanel.setBorder(BorderFactory.createTitledBorder(null, "Stream info", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 10), new Color(94, 129, 188)));

		titleLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
		titleLabel.setText("Title:");
		genreLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
		genreLabel.setText("Genre:");
		bitrateLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
		bitrateLabel.setText("Bitrate:");
		contentTypeLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
		contentTypeLabel.setText("Content-Type:");
        titleField.setFont(new Font("Dialog", Font.PLAIN, 10));
        // streamInfo must hold at least four entries at this point; a null or shorter array
        // throws, and the dialog is never built.
        titleField.setText(streamInfo[0]);
        // Each info field is disabled so it cannot be edited or focused, and its disabled text
        // colour is set to black so the value still reads as normal text.
        titleField.setDisabledTextColor(java.awt.Color.black);
        titleField.setEnabled(false);
        genreField.setFont(new Font("Dialog", Font.PLAIN, 10));
        genreField.setText(streamInfo[1]);
        genreField.setDisabledTextColor(java.awt.Color.black);
        genreField.setEnabled(false);
        bitrateField.setFont(new Font("Dialog", Font.PLAIN, 10));
        // The unit is appended to the stored value, so "128" shows as "128 kb/s".
        bitrateField.setText(streamInfo[2] + " kb/s");
        bitrateField.setDisabledTextColor(java.awt.Color.black);
        bitrateField.setEnabled(false);
        contentTypeField.setFont(new Font("Dialog", Font.PLAIN, 10));
        contentTypeField.setText(streamInfo[3]);
        contentTypeField.setDisabledTextColor(java.awt.Color.black);
        contentTypeField.setEnabled(false);

        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        // The layout has two columns. The labels share one non-resizable group whose width follows
        // the widest label, with the content-type label preferring 73 px. The right-aligned fields
        // prefer 203 px and may stretch.
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(contentTypeLabel, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                    .addComponent(bitrateLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(genreLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(contentTypeField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                    .addComponent(bitrateField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                    .addComponent(genreField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE)
                    .addComponent(titleField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE))
				.addContainerGap())
		);
        // Four baseline-aligned rows, in the order title, genre, bitrate and content type, each
        // pair a field fixed at 18 px high with its label; the trailing gap absorbs any extra
        // height.
        infoPanelLayout.setVerticalGroup(
			infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(infoPanelLayout.createSequentialGroup()
				.addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(titleField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
					.addComponent(titleLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(genreField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
					.addComponent(genreLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(bitrateField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
					.addComponent(bitrateLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(contentTypeField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
					.addComponent(contentTypeLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

		closeButton.setFont(new Font("Dialog", Font.BOLD, 10));
        closeButton.setText("Close");
        closeButton.setFocusPainted(false);
		closeButton.addActionListener(new DialogCloseListener(this));

		GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
		mainPanel.setLayout(mainPanelLayout);
		// The path field, the info panel and the Close button are stacked in one column; the
		// button is right-aligned, and the path field prefers 322 px of width.
		mainPanelLayout.setHorizontalGroup(
			mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(mainPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(infoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(pathField, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
					.addComponent(closeButton, GroupLayout.Alignment.TRAILING))
				.addContainerGap())
		);
		// From top to bottom: the path field fixed at 16 px, the info panel at its preferred
		// height, a wider unrelated gap, then the button.
		mainPanelLayout.setVerticalGroup(
			mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(mainPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(pathField, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(closeButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The content pane holds only mainPanel, stretched to the full width and kept at its
		// preferred height.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);
	}
   
}
