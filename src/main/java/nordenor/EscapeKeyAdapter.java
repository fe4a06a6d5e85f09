package nordenor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * An extension of KeyAdapter that receives ESC key pressed events and disposes
 * the owner dialog.
 *
 */
final class EscapeKeyAdapter extends KeyAdapter {
    /**
     * The Audio Info Dialog that we will hide.
     */
    private AudioInfoDialog infoDialog;

    /**
     * @param   infoDialog  The Audio Info Dialog that we will use.
     */
    EscapeKeyAdapter(final AudioInfoDialog infoDialog) {
        this.infoDialog = infoDialog;
    }

    /**
     * Hide the AudioInfoDialog when the ESC key is pressed.
     */
    @Override
    public void keyPressed(final KeyEvent e) {
        // Only Escape closes the dialog. Hiding and then disposing releases its native resources,
        // the same as DISPOSE_ON_CLOSE on the window frame.
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            infoDialog.setVisible(false);
            infoDialog.dispose();
        }
    }
}
