package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the AboutDialog.
 */
final class AboutCloseListener implements ActionListener
{
    private AboutDialog dialog;
    
    /**
     * @param dialog An instance of the AboutDialog
     */
    AboutCloseListener(final AboutDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // Hides and then disposes, the same outcome as the window close box and the ESC handler.
        dialog.setVisible(false);            
        dialog.dispose();
    }
}
