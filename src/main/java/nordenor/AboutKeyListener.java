package nordenor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Closes the AboutDialog when ESC is pressed.
 */
final class AboutKeyListener extends KeyAdapter
{
    private AboutDialog dialog;
    
    /**
     * @param dialog An instance of the AboutDialog
     */
    AboutKeyListener(AboutDialog dialog)
    {
        this.dialog = dialog;    
    }
    
    // Listens for keyboard activity
    @Override
    public final void keyPressed(KeyEvent event)
    {
        // Fires only while the Close button has keyboard focus. All keys other than ESC are
        // ignored.
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            dialog.setVisible(false);
            dialog.dispose();
        }
    }
}
