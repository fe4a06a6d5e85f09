/*
 * Closes the URL dialog without adding anything when Cancel is pressed, by hiding it and then
 * disposing it.
 */
package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener aborts this dialog and disposes
 * the components.
 */
final class AddUrlCancelListener implements ActionListener
{
    /**
     * Set once by the dialog's constructor, which passes itself.
     */
    private AddUrlDialog dialog;
    
    AddUrlCancelListener(AddUrlDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        dialog.setVisible(false);
        dialog.dispose();
    }
}
