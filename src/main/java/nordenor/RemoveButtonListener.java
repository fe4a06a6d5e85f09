package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.removeButtonActionPerformed, with the window.
 */
final class RemoveButtonListener implements ActionListener {

    RemoveButtonListener(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.removeButtonActionPerformed(window, e);
    }

    private MainWindow window;
}
