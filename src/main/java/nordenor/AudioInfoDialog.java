/*
 * Builds a modal, fixed-size dialog that shows the local path, the tag values and the technical
 * properties of one playlist entry. The constructor first creates, styles and lays out every Swing
 * component with GroupLayout: a tags panel on the left, a properties panel on the right, the path
 * field above them and the Close button below. It then packs the dialog and centres it on the
 * owner. Only after that does it read the URL in column 1 of the shared playlist model for the
 * given row, turn it into a File, and ask AudioSystem for the file format. The format picks one of
 * three branches: uncompressed containers, Tritonus formats whose URL does not end in .ogg, and
 * Tritonus formats whose URL does. Each branch fills the value labels, and some branches also
 * rename the property captions to suit the format.
 */
package nordenor;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.tritonus.share.sampled.file.TAudioFileFormat;

/**
 * This class represents an Audio File Info Box for the audio file selected
 * in the <code>JTable</code> list
 *
 */
public final class AudioInfoDialog extends JDialog {

    /**
     * Fixed serialization id for this JDialog subclass.
     */
    private static final long serialVersionUID = 4692914480150893218L;

    /**
     * The row selected in the <code>JTable</code> list.
     */
    private int rowIndex;

    /**
     * Bold Close button, wired to a CloseButtonListener that hides and then disposes this dialog.
     */
    private JButton closeButton;

    /**
     * For Tritonus formats this shows the nominal bitrate in kb/s. For uncompressed formats it
     * shows bits per sample, and its caption is renamed to Bit depth.
     */
    private JLabel bitrateValue;

    /**
     * Shows the channel count, with a Mono or Stereo suffix added by the branch that fills it.
     */
    private JLabel channelsValue;

    private JLabel copyrightValue;

    /**
     * Whole seconds from integer division in every branch, so any fractional second is dropped.
     */
    private JLabel durationValue;

    /**
     * Shows the encoding name for uncompressed formats, the version/encoding property for non-.ogg
     * Tritonus files, and the encodedby comment for .ogg files.
     */
    private JLabel encodingValue;

    /**
     * Sample rate in Hz, truncated to an int for uncompressed formats and read from a decoder
     * property otherwise.
     */
    private JLabel frequencyValue;

    /**
     * Shows original Yes/No for non-.ogg Tritonus files and the serial number for .ogg files. For
     * uncompressed formats it is cleared to null together with its caption.
     */
    private JLabel originalValue;

    /**
     * Size in bytes: the file length for uncompressed formats, or the decoder's length property
     * for Tritonus formats.
     */
    private JLabel sizeValue;

    /**
     * The only child of the content pane; it holds the path field, both titled panels and the
     * Close button.
     */
    private JPanel contentPanel;

    /**
     * Read-only area for the comment tag, 20 columns by 5 rows; its scroll pane never shows scroll
     * bars.
     */
    private JTextArea commentArea;

    /**
     * Album tag from the "album" property; it stays empty for uncompressed formats, which read no
     * tags.
     */
    private JTextField albumField;

    /**
     * Artist shown from the "author" property.
     */
    private JTextField authorField;

    /**
     * Genre read from a format-specific key: mp3.id3tag.genre for non-.ogg Tritonus files,
     * ogg.comment.genre for .ogg files.
     */
    private JTextField genreField;

    /**
     * Shows the local file path. It is set as soon as the URL converts to a File, so the path
     * appears even when the format cannot be read.
     */
    private JTextField pathField;

    /**
     * Title tag from the "title" property.
     */
    private JTextField titleField;

    /**
     * Year from the "date" property, shown in a field laid out 32 pixels wide next to the genre.
     */
    private JTextField yearField;

    private JLabel commentLabel;

    private JLabel sizeLabel;

    private JLabel durationLabel;

    private JLabel yearLabel;

    /**
     * The caption is changed to Bit depth: for uncompressed formats.
     */
    private JLabel bitrateLabel;

    private JLabel frequencyLabel;

    private JLabel encodingLabel;

    private JLabel copyrightedLabel;

    /**
     * The caption becomes null for uncompressed formats and Serial number: for .ogg files.
     */
    private JLabel originalLabel;

    private JLabel channelsLabel;

    private JLabel genreLabel;

    private JLabel albumLabel;

    private JLabel artistLabel;

    private JLabel titleLabel;

    /**
     * The container that will hold tagging information such as Album title,
     * Year, Genre etc as decoded from the <code>AudioFileFormat</code>.
     */
    private JPanel standardTagsPanel;

    /**
     * The container that will hold the properties of the currently selected
     * audio file, like size, duration, bitrate etc.
     */
    private JPanel propertiesPanel;

    /**
     * Wraps commentArea in a light-blue line border.
     */
    private JScrollPane commentScrollPane;

    /**
     * Constructor - Audio Info Dialog builder - This constructor creates the
     * Audio Info Box Dialog for the audio file selected in the list.
     * @param   owner   the <code>JFrame</code> object that calls this method.
     * It is used by Swing to specify the parent of this dialog box.
     * @param   rowIndex    the row of the selected audio file in the list.
     */
    public AudioInfoDialog(final JFrame owner, final int rowIndex) {
        // TOOLKIT_MODAL blocks input to all windows of the same toolkit while the dialog is shown,
        // not just to the owner frame.
        super(owner, "Audio file info box",
                Dialog.ModalityType.TOOLKIT_MODAL);

        // Every component is created before any layout is built, because the GroupLayout calls
        // below refer to each of them.
        contentPanel = new JPanel();
        standardTagsPanel = new JPanel();
        titleField = new JTextField();
        authorField = new JTextField();
        albumField = new JTextField();
        genreField = new JTextField();
        commentLabel = new JLabel();
        yearLabel = new JLabel();
        yearField = new JTextField();
        genreLabel = new JLabel();
        albumLabel = new JLabel();
        artistLabel = new JLabel();
        titleLabel = new JLabel();
        commentScrollPane = new JScrollPane();
        commentArea = new JTextArea();
        propertiesPanel = new JPanel();
        sizeLabel = new JLabel();
        durationLabel = new JLabel();
        bitrateLabel = new JLabel();
        frequencyLabel = new JLabel();
        encodingLabel = new JLabel();
        copyrightedLabel = new JLabel();
        originalLabel = new JLabel();
        sizeValue = new JLabel();
        durationValue = new JLabel();
        bitrateValue = new JLabel();
        frequencyValue = new JLabel();
        channelsValue = new JLabel();
        encodingValue = new JLabel();
        copyrightValue = new JLabel();
        originalValue = new JLabel();
        channelsLabel = new JLabel();
        pathField = new JTextField();
        closeButton = new JButton();

        // Closing from the window frame releases the dialog's resources, as the Close button and
        // the Escape key do.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The user cannot resize the dialog; this minimum sets its smallest bounds.
        setMinimumSize(new Dimension(506, 244));
        setResizable(false);
        // The minimum and preferred size are both fixed so the panel does not shrink below the
        // space its layout needs.
        contentPanel.setMinimumSize(new Dimension(498, 219));
        contentPanel.setPreferredSize(new Dimension(498, 219));

        // Titled border with a 1-pixel rounded line (the true argument) and a small blue caption;
        // the properties panel uses the same style.
        standardTagsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
            new javax.swing.border.LineBorder(new java.awt.Color(184, 207, 229), 1,
            true), "Standard Tags", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
            javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 10),
            new java.awt.Color(94, 129, 188)));
        // Every component here uses 10-point Dialog.
        titleField.setFont(new Font("Dialog", Font.PLAIN, 10));
        // Disabled text is normally greyed; setting black disabled text keeps tag values readable
        // while editing is blocked.
        titleField.setDisabledTextColor(Color.black);
        titleField.setEnabled(false);
        authorField.setFont(new Font("Dialog", Font.PLAIN, 10));
        authorField.setDisabledTextColor(Color.black);
        authorField.setEnabled(false);
        // Only authorField also refuses focus requests; the other fields rely on being disabled.
        authorField.setRequestFocusEnabled(false);
        albumField.setFont(new Font("Dialog", Font.PLAIN, 10));
        albumField.setDisabledTextColor(Color.black);
        albumField.setEnabled(false);
        genreField.setFont(new Font("Dialog", Font.PLAIN, 10));
        genreField.setDisabledTextColor(Color.black);
        genreField.setEnabled(false);
        commentLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        // Trailing alignment pushes each caption against its field, since all captions share one
        // column stretched to the widest.
        commentLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        commentLabel.setText("Comment");
        yearLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        yearLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        yearLabel.setText("Year");
        yearField.setFont(new Font("Dialog", Font.PLAIN, 10));
        yearField.setDisabledTextColor(Color.black);
        yearField.setEnabled(false);
        genreLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        genreLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        genreLabel.setText("Genre");
        albumLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        albumLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        albumLabel.setText("Album");
        artistLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        artistLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        artistLabel.setText("Artist");
        titleLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        titleLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        titleLabel.setText("Title");

        commentScrollPane.setBorder(BorderFactory.createLineBorder(new Color(184, 207, 229)));
        // With both policies set to NEVER, the area shows only what fits in its viewport.
        commentScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        commentScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        // The column and row counts set the area's preferred size of 20 character widths by 5
        // lines.
        commentArea.setColumns(20);
        commentArea.setEditable(false);
        commentArea.setFont(new Font("Dialog", Font.PLAIN, 10));
        commentArea.setRows(5);
        // As with the text fields, black disabled text stops the next line from greying out the
        // comment.
        commentArea.setDisabledTextColor(Color.black);
        commentArea.setEnabled(false);
        commentScrollPane.setViewportView(commentArea);

        // The tags panel has two columns: the captions, then the fields. The year row also carries
        // the genre caption and field.
        final GroupLayout standardTagsPanelLayout = new GroupLayout(standardTagsPanel);
        standardTagsPanel.setLayout(standardTagsPanelLayout);
        // The caption group is built non-resizable (false), so its labels all take the widest
        // caption's width. Fields prefer 221 pixels, except genreField, which prefers 136 beside
        // the 32-pixel year field; all of them may stretch.
        standardTagsPanelLayout.setHorizontalGroup(
            standardTagsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING,
                      standardTagsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(standardTagsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(titleLabel, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(artistLabel, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(albumLabel, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(yearLabel, javax.swing.GroupLayout.DEFAULT_SIZE,
                                          javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(commentLabel, javax.swing.GroupLayout.DEFAULT_SIZE,
                            javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(standardTagsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(commentScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE,
                            221, Short.MAX_VALUE)
                            .addGroup(standardTagsPanelLayout.createSequentialGroup()
                                .addComponent(yearField, javax.swing.GroupLayout.PREFERRED_SIZE,
                                              32, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(genreLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(genreField, javax.swing.GroupLayout.DEFAULT_SIZE,
                                136, Short.MAX_VALUE))
                            .addComponent(titleField, GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE,
                            221, Short.MAX_VALUE)
                            .addComponent(authorField, GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE,
                            221, Short.MAX_VALUE)
                            .addComponent(albumField, GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE,
                            221, Short.MAX_VALUE))
                        .addContainerGap())
        );
        // One baseline-aligned row per field, each field 18 pixels tall. Year and Genre share the
        // fourth row, and the comment row aligns to its top because the area spans several lines,
        // preferring 58 pixels.
        standardTagsPanelLayout.setVerticalGroup(
                standardTagsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(standardTagsPanelLayout.createSequentialGroup()
                    .addGroup(standardTagsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(titleField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addComponent(titleLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(standardTagsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(authorField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addComponent(artistLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(standardTagsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(albumField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addComponent(albumLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(standardTagsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(genreField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addComponent(yearLabel)
                        .addComponent(yearField, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addComponent(genreLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(standardTagsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(commentLabel)
                        .addComponent(commentScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE,
                                      58, Short.MAX_VALUE))
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Same rounded blue titled border as the tags panel, captioned Properties.
        propertiesPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
            new javax.swing.border.LineBorder(new java.awt.Color(184, 207, 229), 1,
            true), "Properties", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
            javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 10),
            new java.awt.Color(94, 129, 188)));
        // These captions keep the default leading alignment, unlike the right-aligned tag
        // captions.
        sizeLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        sizeLabel.setText("Size:");
        durationLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        durationLabel.setText("Duration:");
        bitrateLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        bitrateLabel.setText("Bitrate:");
        frequencyLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        frequencyLabel.setText("Frequency:");
        encodingLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        encodingLabel.setText("Encoding:");
        copyrightedLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        copyrightedLabel.setText("Copyrighted:");
        originalLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        originalLabel.setText("Original:");
        // Value labels start empty; the format branches at the end of the constructor fill them.
        sizeValue.setFont(new Font("Dialog", Font.PLAIN, 10));
        durationValue.setFont(new Font("Dialog", Font.PLAIN, 10));
        bitrateValue.setFont(new Font("Dialog", Font.PLAIN, 10));
        frequencyValue.setFont(new Font("Dialog", Font.PLAIN, 10));
        encodingValue.setFont(new Font("Dialog", Font.PLAIN, 10));
        copyrightValue.setFont(new Font("Dialog", Font.PLAIN, 10));
        originalValue.setFont(new Font("Dialog", Font.PLAIN, 10));
        channelsLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        channelsLabel.setText("Channels:");
        channelsValue.setFont(new Font("Dialog", Font.PLAIN, 10));

        // Properties layout: a caption column, a fixed 18-pixel gap, then a value column whose
        // labels prefer 136 pixels.
        GroupLayout gl_propertiesPanel = new GroupLayout(propertiesPanel);
        propertiesPanel.setLayout(gl_propertiesPanel);
        gl_propertiesPanel.setHorizontalGroup(
                gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_propertiesPanel.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(originalLabel)
                        .addComponent(encodingLabel)
                        .addComponent(channelsLabel)
                        .addComponent(frequencyLabel)
                        .addComponent(bitrateLabel)
                        .addComponent(durationLabel)
                        .addComponent(sizeLabel)
                        .addComponent(copyrightedLabel))
                    .addGap(18)
                    .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(sizeValue, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                        .addComponent(durationValue, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                        .addComponent(bitrateValue, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                        .addComponent(frequencyValue, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                        .addComponent(channelsValue, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                        .addComponent(encodingValue, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                        .addComponent(originalValue, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                        .addComponent(copyrightValue, GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE,
                        136, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each row is 14 pixels tall and baseline-aligned, except the channels row, which aligns
        // on its leading edge. The bottom gap is at least 16 pixels and can grow.
        gl_propertiesPanel.setVerticalGroup(
                gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_propertiesPanel.createSequentialGroup()
                .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sizeLabel)
                    .addComponent(sizeValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(durationLabel)
                    .addComponent(durationValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bitrateLabel)
                    .addComponent(bitrateValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(frequencyLabel)
                    .addComponent(frequencyValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(channelsLabel)
                    .addComponent(channelsValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(encodingLabel)
                    .addComponent(encodingValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(copyrightedLabel)
                    .addComponent(copyrightValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(gl_propertiesPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(originalLabel)
                    .addComponent(originalValue, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        // The path field is not editable but stays enabled, so it can still take focus and receive
        // key events.
        pathField.setEditable(false);
        pathField.setFont(new Font("Dialog", Font.PLAIN, 10));
        pathField.setFocusCycleRoot(true);
        // EscapeKeyAdapter hides and disposes this dialog on VK_ESCAPE, but only while this field
        // has keyboard focus.
        pathField.addKeyListener(new EscapeKeyAdapter(this));

        closeButton.setFont(new Font("Dialog", Font.BOLD, 10));
        closeButton.setText("Close");
        closeButton.setFocusPainted(false);
        // CloseButtonListener calls setVisible(false) and then dispose() on this dialog.
        closeButton.addActionListener(new CloseButtonListener(this));

        // Outer layout: the path field spans the full width (preferred 567), the tags panel
        // stretches beside the properties panel, which keeps its preferred width, and the Close
        // button sits at the right.
        final GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
           contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
           .addGroup(contentPanelLayout.createSequentialGroup()
               .addContainerGap()
               .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(pathField, javax.swing.GroupLayout.DEFAULT_SIZE,
               567, Short.MAX_VALUE)
               .addGroup(GroupLayout.Alignment.TRAILING,
               contentPanelLayout.createSequentialGroup()
                   .addComponent(standardTagsPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                   javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                   .addComponent(propertiesPanel, GroupLayout.PREFERRED_SIZE,
                   GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addComponent(closeButton, GroupLayout.Alignment.TRAILING))
               .addContainerGap())
        );
        // The path field is 16 pixels tall and followed by a 9-pixel gap. Both panels sit in a
        // non-resizable parallel group, so they take the same height; an unrelated-size gap then
        // separates the Close button.
        contentPanelLayout.setVerticalGroup(
           contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
           .addGroup(contentPanelLayout.createSequentialGroup()
               .addContainerGap()
               .addComponent(pathField, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
               .addGap(9)
               .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                   .addComponent(propertiesPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                   javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                   .addComponent(standardTagsPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                   javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
               .addComponent(closeButton)
               .addContainerGap(13, Short.MAX_VALUE))
        );

        // The content pane holds only contentPanel, laid out with a preferred size of 591 by 275.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 591, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the window from the layouts above. Centring on the owner comes after it so
        // the position uses the final size.
        pack();
        // The icon comes from a static image on MainWindow, shared with the main window.
        setIconImage(MainWindow.appIcon);
        setLocationRelativeTo(owner);

        // The row index is used only here, to look up the entry in the shared playlist model.
        this.rowIndex = rowIndex;
        // Column 1 of the playlist model must hold a URL object; any other non-null type makes
        // this cast throw ClassCastException.
        URL mediaUrl = (URL) PlaylistManager.playlistModel.getValueAt(this.rowIndex, 1);
        // Ogg is detected only from the URL text, case-insensitively. A path ending in .OGG
        // counts, while an Ogg stream under another extension goes to the non-.ogg Tritonus
        // branch.
        boolean isOggVorbisMusic = String.valueOf(PlaylistManager
                .playlistModel.getValueAt(this.rowIndex, 1)).toLowerCase().endsWith(".ogg");
        // Stays null unless the URL converts to a File in the try block below.
        File mediaFile = null;
        try {

            // File(URI) accepts only an absolute file: URI, so the playlist entry must name a
            // local file. If toURI throws URISyntaxException, the path field stays empty and no
            // info is read.
            mediaFile = new File(mediaUrl.toURI());
            // Filled before the format is read, so even an unreadable file shows its path.
            pathField.setText(mediaFile.getPath());

        } catch (URISyntaxException e) {
            e.printStackTrace(System.err);
            // The constructor ends here, yet the dialog is fully laid out and can still be shown
            // with blank values.
            return;
        }

        /*
         * Now comes the part when we extract info from the audio file and
         * set the appropriate values to each text field that displays info on
         * a file's properties such as album, duration etc.
         */
        AudioFileFormat fileFormat = null;

        try {
            // AudioSystem asks each installed file reader provider in turn. Tritonus-based readers
            // return a TAudioFileFormat that carries a property map.
            fileFormat = AudioSystem.getAudioFileFormat(mediaFile);
        } catch (UnsupportedAudioFileException uafe) {
            // Both failure types are only printed and leave fileFormat null, which ends the
            // constructor at the null check.
            uafe.printStackTrace(System.err);
        } catch (IOException ioe) {
            ioe.printStackTrace(System.err);
        }
        // A file that cannot be read shows its path alone.
        if (fileFormat == null) return;
        /*
         * WAVE, AIFF, AU, AIFC and SND file handling
         */
        if ((fileFormat.getType() == AudioFileFormat.Type.WAVE)
            || (fileFormat.getType() == AudioFileFormat.Type.AIFF)
            || (fileFormat.getType() == AudioFileFormat.Type.AU)
            || (fileFormat.getType() == AudioFileFormat.Type.AIFC)
            || (fileFormat.getType() == AudioFileFormat.Type.SND)) {

            // Size is the whole file length, header included, so the duration below counts header
            // bytes as audio.
            final int size = (int) mediaFile.length();
            // Bytes per frame from the format header, such as 4 for 16-bit stereo PCM.
            final int bytesPerFrame = fileFormat.getFormat().getFrameSize();
            final int framesPerSecond = (int) fileFormat.getFormat().getFrameRate();
            // Sample rate truncated to whole hertz for display.
            final int sampleRate = (int) fileFormat.getFormat().getSampleRate();
            // Duration is bytes divided by (bytes per frame × frames per second). A 16-bit stereo
            // file at 44100 Hz has 4-byte frames, so 1,764,000 bytes gives 1764000 / (4 × 44100) =
            // 10 seconds; any remainder is dropped.
            final int duration = size / (bytesPerFrame * framesPerSecond);

            // No tags are read for these formats, so the tag fields stay empty.
            titleField.setEditable(false);
            authorField.setEditable(false);
            albumField.setEditable(false);
            yearField.setEditable(false);
            genreField.setEditable(false);
            // Light-grey background for the empty comment area.
            commentArea.setBackground(new Color(238, 238, 238));

            pathField.setText(mediaFile.getPath());
            sizeValue.setText(String.valueOf(size) + " bytes");
            durationValue.setText(String.valueOf(duration) + " seconds");
            // The bitrate row is reused for bit depth, giving for example "16 bits per sample".
            bitrateLabel.setText("Bit depth:");
            bitrateValue.setText(String.valueOf(fileFormat.getFormat().getSampleSizeInBits()) + " bits per sample");
            frequencyValue.setText(String.valueOf(sampleRate) + " Hz");
            encodingValue.setText(fileFormat.getFormat().getEncoding().toString());
            final int channels = fileFormat.getFormat().getChannels();
            // More than two channels are shown as their count.
            channelsValue.setText(channels == 1 ? "1 (Mono)" : channels == 2 ? "2 (Stereo)" : String.valueOf(channels));
            copyrightedLabel.setText("Type:");
            copyrightValue.setText(fileFormat.getType().toString());
            // Both caption and value are set to null, so the last properties row shows nothing.
            originalLabel.setText(null);
            originalValue.setText(null);

        } else if ((fileFormat instanceof TAudioFileFormat) && !isOggVorbisMusic) {

            // The Tritonus property map supplies every value below. Each numeric and boolean key
            // must be present, because unboxing a missing value throws NullPointerException out of
            // the constructor.
            final Map<String, Object> properties = ((TAudioFileFormat) fileFormat).properties();

            final int size = (Integer) properties.get("mp3.length.bytes");
            // The nominal bitrate in bits per second is divided down to kb/s, dropping any
            // remainder: 128000 becomes 128.
            final int bitrate = (Integer) properties.get("mp3.bitrate.nominal.bps") / 1000;
            // Bytes shifted left by 3 give bits, then /1000 gives kilobits, then /bitrate gives
            // seconds. For 4,800,000 bytes at 128 kb/s: 38,400,000 / 1000 = 38,400, and 38,400 /
            // 128 = 300 seconds. A bitrate under 1000 bps makes the divisor 0, which throws
            // ArithmeticException.
            final int duration = (size << 3) / 1000 / bitrate;

            // The dialog title changes to name the detected kind of file.
            setTitle("MPEG file info box");
            sizeValue.setText(String.valueOf(size) + " bytes");
            bitrateValue.setText(String.valueOf(bitrate) + " kb/s");
            durationValue.setText(String.valueOf(duration) + " seconds");
            frequencyValue.setText(String.valueOf((Integer) properties
                    .get("mp3.frequency.hz")) + " Hz");
            final int channels = fileFormat.getFormat().getChannels();
            // Any channel count other than 1 is shown as Stereo in this branch.
            channelsValue.setText(channels == 1 ? "1 (Mono)" : "2 (Stereo)");
            // String.valueOf turns a missing value into the text "null" rather than throwing.
            encodingValue.setText(String.valueOf(properties.get("mp3.version.encoding")));
            // Both flags are unboxed from Boolean properties and shown as Yes or No.
            copyrightValue.setText(((Boolean) properties.get("mp3.copyright")) ? "Yes" : "No");
            originalValue.setText(((Boolean) properties.get("mp3.original")) ? "Yes" : "No");
            // Tag values may be null; JTextComponent.setText(null) simply leaves the field empty.
            titleField.setText((String) properties.get("title"));
            authorField.setText((String) properties.get("author"));
            albumField.setText((String) properties.get("album"));
            yearField.setText((String) properties.get("date"));
            genreField.setText((String) properties.get("mp3.id3tag.genre"));
            commentArea.setText((String) properties.get("comment"));

        } else if ((fileFormat instanceof TAudioFileFormat) && isOggVorbisMusic) {

            // Same property map, read with ogg.* keys in place of mp3.* keys.
            final Map<String, Object> properties = ((TAudioFileFormat) fileFormat).properties();

            final int size = (Integer) properties.get("ogg.length.bytes");
            final int bitrate = (Integer) properties.get("ogg.bitrate.nominal.bps") / 1000;
            // Same bits-per-kilobit formula as the branch above: 6,000,000 bytes at 160 kb/s gives
            // 48,000,000 / 1000 / 160 = 300 seconds.
            final int duration = (size << 3) / 1000 / bitrate;

            // Window title for this branch.
            setTitle("OGG Vorbis file info box");
            sizeValue.setText(String.valueOf(size) + " bytes");
            bitrateValue.setText(String.valueOf(bitrate) + " kb/s");
            durationValue.setText(String.valueOf(duration) + " seconds");

            frequencyValue.setText(String.valueOf((Integer) properties
                    .get("ogg.frequency.hz")) + " Hz");
            final int channels = fileFormat.getFormat().getChannels();
            channelsValue.setText(channels == 1 ? "1 (Mono)" : channels == 2 ? "2 (Stereo)" : String.valueOf(channels));

            // The encoding row shows the encodedby comment; an absent key prints as "null".
            encodingValue.setText(String.valueOf(properties.get("ogg.comment.encodedby")));
            copyrightedLabel.setText("Version:");
            copyrightValue.setText(String.valueOf(properties.get("ogg.version")));
            originalLabel.setText("Serial number:");
            originalValue.setText(String.valueOf(properties.get("ogg.serial")));

            titleField.setText((String) properties.get("title"));
            authorField.setText((String) properties.get("author"));
            albumField.setText((String) properties.get("album"));
            yearField.setText((String) properties.get("date"));
            // Genre comes from the Vorbis comment key rather than an ID3 tag.
            genreField.setText((String) properties.get("ogg.comment.genre"));
            // The comment text goes into the read-only area; it stays blank if the property is
            // absent.
            commentArea.setText((String) properties.get("comment"));

        }
    }
}
