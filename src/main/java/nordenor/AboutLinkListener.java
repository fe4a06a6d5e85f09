package nordenor;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the application homepage when the link is clicked.
 */
final class AboutLinkListener extends MouseAdapter
{
    private AboutDialog dialog;
    
    /**
     * @param dialog An instance of the AboutDialog
     */
    AboutLinkListener(final AboutDialog dialog)
    {
        this.dialog = dialog;
    }

    // Opens the homepage
    @Override
    public final void mouseClicked(MouseEvent event)
    {
        // A new opener is created on every click. It receives the owner frame, not this dialog.
        new HomepageOpener(dialog.owner).open(); 
    }

    // Changes the cursor
    @Override
    public final void mouseEntered(MouseEvent event)
    {
        // No exit handler is needed: a component's cursor only shows while the pointer is over it.
        dialog.homepageLink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
