package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.addFileButtonActionPerformed, with the window.
 */
final class AddFileButtonListener implements ActionListener {

    AddFileButtonListener(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.addFileButtonActionPerformed(window, e);
    }

    private MainWindow window;
}
