package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.saveButtonActionPerformed, with the window.
 */
final class SaveButtonListener implements ActionListener {

    SaveButtonListener(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.saveButtonActionPerformed(window, e);
    }

    private MainWindow window;
}
