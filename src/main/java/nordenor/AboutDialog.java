/*
 * Builds a toolkit-modal, non-resizable information dialog: a title, four name/value rows, a link
 * label and a Close button. These sit on an inner panel laid out with GroupLayout, and that panel
 * is placed at its preferred size in the content pane. Listeners in this package receive the
 * dialog itself and reach into its package-visible fields: the link listener reads owner and
 * homepageLink, while the close and key listeners hide and dispose the dialog. The constructor
 * sizes and centers the dialog but never calls setVisible, so showing it is up to the caller.
 */
package nordenor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Represents a dialog of information about the application
 */

@SuppressWarnings("serial")
public final class AboutDialog extends JDialog
{
    /**
     * Kept so that a click on the link can hand the owning frame to HomepageOpener; it is set in
     * the constructor before any listener can fire.
     */
    JFrame owner; // parent
    
    private JLabel developerLabel, developerValueLabel;
    private JLabel descriptionLabel, descriptionValueLabel;
    private JLabel homepageLabel;
    /**
     * Package-visible because AboutLinkListener switches this label's cursor to a hand when the
     * mouse enters it.
     */
    JLabel homepageLink; // accessed by AboutLinkListener
    private JLabel titleLabel, versionLabel, versionValueLabel;
    private JButton closeButton;
    private JPanel contentPanel;

    /**
     * Builds the dialog and centers it on the owner frame
     */
    
    public AboutDialog(final JFrame owner)
    {
        // TOOLKIT_MODAL blocks input to other windows of the same toolkit while the dialog is
        // showing, not only to owner.
        super(owner, "About", ModalityType.TOOLKIT_MODAL);
        
        this.owner = owner;           
        // All components are created first so that the configuration and layout steps below can
        // refer to any of them.
        contentPanel = new JPanel();
        titleLabel = new JLabel();
        versionLabel = new JLabel();
        descriptionLabel = new JLabel();
        developerLabel = new JLabel();
        homepageLabel = new JLabel();
        versionValueLabel = new JLabel();
        descriptionValueLabel = new JLabel();
        developerValueLabel = new JLabel();
        homepageLink = new JLabel();
        closeButton = new JButton();

        // Closing from the title bar disposes the dialog, the same end state the Close button and
        // Escape reach through their listeners.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(MainWindow.appIcon);
        setResizable(false);
        contentPanel.setMinimumSize(new Dimension(230, 174));
        titleLabel.setForeground(new Color(255, 128, 0));
        titleLabel.setText("J-MP3 Player");
        versionLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        versionLabel.setText("Version:");
        descriptionLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        descriptionLabel.setText("Description:");
        developerLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        developerLabel.setText("Developed by:");
        homepageLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        homepageLabel.setText("Homepage:");
        versionValueLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        versionValueLabel.setText("6.6");
        descriptionValueLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        descriptionValueLabel.setText("Java Audio Player");
        developerValueLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        developerValueLabel.setText("Sample Studio\u00AE");
        homepageLink.setFont(new Font("Dialog", Font.PLAIN, 11));
        homepageLink.setForeground(new Color(0, 0, 255));
        // The HTML wrapper only underlines the text so it looks like a link; the click behavior
        // comes from the mouse listener attached next.
        homepageLink.setText("<html><u>www.audio-player.example</u></html>");
        // A click opens the homepage through HomepageOpener with owner, and entering the label
        // sets a hand cursor.
        homepageLink.addMouseListener(new AboutLinkListener(this));
        closeButton.setFont(new Font("Dialog", Font.BOLD, 10));
        closeButton.setText("Close");
        // Only the focus outline is hidden; the button still takes keyboard focus, which the
        // Escape handling below relies on.
        closeButton.setFocusPainted(false);
        closeButton.addActionListener(new AboutCloseListener(this));
        // Escape closes the dialog only while the Close button has keyboard focus, because this
        // key listener is attached to the button and not to the dialog.
        closeButton.addKeyListener(new AboutKeyListener(this));

        // Horizontal layout: the four name labels share a column as wide as the widest of them,
        // since the non-resizable TRAILING group stretches each label to that width. The values
        // sit 18 pixels to the right at fixed widths, and a flexible gap of up to 46 pixels takes
        // up the rest. The Close button is pushed to the right edge by a gap of up to 251 pixels.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(homepageLabel, GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(descriptionLabel, GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(versionLabel, GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(developerLabel, GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(developerValueLabel, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(descriptionValueLabel, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                .addComponent(versionValueLabel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(homepageLink, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 46, Short.MAX_VALUE)))
                .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addGap(0, 251, Short.MAX_VALUE)
                .addComponent(closeButton)))
                .addContainerGap())
                );
        // Vertical layout: the title, an 18-pixel gap, then four rows where each name and its
        // value share a baseline, a larger unrelated gap, the Close button, and a bottom gap that
        // can grow.
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addGap(18, 18, 18)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(versionLabel)
                .addComponent(versionValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(descriptionLabel)
                .addComponent(descriptionValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(developerLabel)
                .addComponent(developerValueLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(homepageLabel)
                .addComponent(homepageLink, GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // The inner panel is placed at its preferred size on both axes, so pack sizes the dialog
        // to whatever the panel layout above asks for.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );

        // pack must run before setLocationRelativeTo, because centering on owner uses the dialog's
        // final size; a null owner would center it on the screen instead.
        pack();
        
        setLocationRelativeTo(owner);
    }

    /**
     * Fixed serialization version for this JDialog subclass.
     */
    private static final long serialVersionUID = -1679751104339675465L;
}
