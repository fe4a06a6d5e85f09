package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener that receives action events on the "Close" button and disposes
 * the audio information dialog.
 *
 */
final class CloseButtonListener implements ActionListener {
    /**
     * Reference to the AudioInfoDialog that shows file information and uses
     * this listener to dispose of itself.
     */
    private AudioInfoDialog infoDialog;

    /**
     * @param   infoDialog  the AudioInfoDialog instance to use.
     */
    CloseButtonListener(final AudioInfoDialog infoDialog) {
        this.infoDialog = infoDialog;
    }

    /**
     * Dispose the AudioInfoDialog when the close button is clicked.
     */
    public void actionPerformed(final ActionEvent e) {
        // Hiding and then disposing releases the dialog's native resources, the same as closing
        // the window frame or pressing Escape in the path field.
        infoDialog.setVisible(false);
        infoDialog.dispose();
    }
}
