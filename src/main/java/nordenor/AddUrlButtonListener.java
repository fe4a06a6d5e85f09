package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.addUrlButtonActionPerformed, with the window.
 */
final class AddUrlButtonListener implements ActionListener {

    AddUrlButtonListener(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.addUrlButtonActionPerformed(window, e);
    }

    private MainWindow window;
}
