package nordenor;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listens to key activity
 */
final class AddUrlKeyListener extends KeyAdapter
{
    private AddUrlDialog dialog;
    
    /**
     * @param dialog An instance of the AddUrlDialog.
     */
    AddUrlKeyListener(AddUrlDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Closes the dialog when escape is pressed.
     */
    @Override
    public final void keyPressed(KeyEvent event)
    {
        // ESC is handled on press, so the dialog closes before the release event.
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            dialog.setVisible(false);
            dialog.dispose();
        }
    }
    
    /**
     * Marks the url red when it contains a space.
     * The enter key adds the url to the playlist.
     */
    @Override
    public final void keyReleased(KeyEvent event)
    {
        // On release, the text already includes the effect of the key just typed.
        String url = dialog.urlField.getText();
        
        // Any space anywhere in the text marks it red. While a space is present, Enter never
        // submits.
        if (event.getKeyCode() == KeyEvent.VK_SPACE || url.contains(" "))
        {
            dialog.urlField.setForeground(Color.red);
        }
        else
        {
            dialog.urlField.setForeground(Color.black);
            
            // Enter adds only non-empty, space-free text. No trimming or other URL check is done.
            if (event.getKeyCode() == KeyEvent.VK_ENTER && !url.isEmpty())
            {
                PlaylistManager.addUrl(url);
                dialog.setVisible(false);
                dialog.dispose();
            }
        }
    }
}
