/*
 * Builds a toolkit-modal, non-resizable dialog where the user types a stream URL into urlField,
 * confirms it with Add or Enter, or leaves with Cancel or Escape. Validation lives in the
 * listeners, which share the package-visible urlField. Text containing a space turns red and is
 * refused, and empty text is refused. Any other text goes to PlaylistManager.addUrl, after which
 * the dialog is hidden and disposed. The constructor sizes and centers the dialog but does not
 * show it.
 */
package nordenor;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Adds streaming audio through a URL to the playlist.
 */

@SuppressWarnings("serial")
public final class AddUrlDialog extends JDialog
{    
    private JButton addButton, cancelButton;
    private JLabel exampleLabel, instructionLabel;
    private JPanel contentPanel;
    /**
     * Package-visible because AddUrlAddListener and AddUrlKeyListener read its text and recolor
     * it.
     */
    JTextField urlField; // accessed by the listeners

    /**
     * Builds the dialog and centers it on the owner frame
     */

    public AddUrlDialog(final JFrame owner)
    {
        super(owner, "Add URL", ModalityType.TOOLKIT_MODAL);

        contentPanel = new JPanel();
        instructionLabel = new JLabel();
        exampleLabel = new JLabel();
        urlField = new JTextField();
        addButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(MainWindow.appIcon);
        setResizable(false);
        contentPanel.setMinimumSize(new Dimension(350, 126));
        instructionLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        instructionLabel.setText("Enter a URL to open here:");
        exampleLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        exampleLabel.setText("For example: http://www.server.com/file.mp3");
        // Escape closes the dialog only while the field has focus. On each key release, text with
        // a space turns red, and Enter with non-empty, space-free text adds the URL. For example,
        // typing a b turns the text red and Enter does nothing, while ab followed by Enter adds ab
        // and closes the dialog.
        urlField.addKeyListener(new AddUrlKeyListener(this));
        addButton.setFont(new Font("Dialog", Font.BOLD, 10));
        addButton.setText("Add");
        addButton.setToolTipText("Add URL to playlist");
        addButton.setFocusPainted(false);
        // Equal minimum, maximum and preferred sizes pin Add at 73 by 23 pixels, and the vertical
        // layout below also keeps it at its preferred size.
        addButton.setMaximumSize(new Dimension(73, 23));
        addButton.setMinimumSize(new Dimension(73, 23));
        addButton.setPreferredSize(new Dimension(73, 23));
        // Add repeats the checks. A space makes the text red and refocuses the field, and empty
        // text just refocuses it. Otherwise the URL is added and the dialog disposed.
        addButton.addActionListener(new AddUrlAddListener(this));
        cancelButton.setFont(new Font("Dialog", Font.BOLD, 10));
        cancelButton.setText("Cancel");
        cancelButton.setToolTipText("Abort this dialog");
        cancelButton.setFocusPainted(false);
        cancelButton.addActionListener(new AddUrlCancelListener(this));

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // Horizontal layout: the two labels sit before a 47-pixel trailing gap. Below them the URL
        // field spans the column, while the Add and Cancel pair is right-aligned under it.
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(instructionLabel)
                            .addComponent(exampleLabel))
                        .addGap(47, 47, 47))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                                .addComponent(addButton, GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton))
                            .addComponent(urlField))
                        .addContainerGap()))
        ));
        // Vertical layout: the labels, then the field at its preferred height, then a stretchable
        // gap that keeps the baseline-aligned buttons at the bottom.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(instructionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(exampleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(urlField, GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(addButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel is given a preferred width of 323 pixels and may grow wider; vertically it is
        // given a preferred height of 123.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 323, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
        );

        // Sizing must come before centering, since setLocationRelativeTo uses the dialog's current
        // size.
        pack();
        
        setLocationRelativeTo(owner);
    }

    private static final long serialVersionUID = -3266457673173164769L;
}
