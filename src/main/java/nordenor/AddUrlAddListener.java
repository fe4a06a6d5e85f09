package nordenor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Checks the text field for erroneous information.
 */
final class AddUrlAddListener implements ActionListener
{
    private AddUrlDialog dialog;
    
    AddUrlAddListener(AddUrlDialog dialog)
    {
        this.dialog = dialog;
    }
    
    /**
     * Checks for spaces or an empty field in the user input.
     * Otherwise the url is added to the playlist.
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        String url = dialog.urlField.getText();
        
        // Applies the same rule as Enter. Text with a space is rejected and focus returns to the
        // field so the user can correct it.
        if (url.contains(" "))
        {
            dialog.urlField.setForeground(Color.red);
            dialog.urlField.requestFocus();
        }
        else
        {
            dialog.urlField.setForeground(Color.black);
            
            // An empty field only refocuses the field; nothing is added and no message is shown.
            if (url.isEmpty())
            {
                dialog.urlField.requestFocus();
            }
            else
            {
                // The URL is added to the playlist before the dialog is disposed.
                PlaylistManager.addUrl(url);
                dialog.setVisible(false);
                dialog.dispose();
            }
        }
    }
}
