package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.infoButtonActionPerformed, with the window.
 */
final class InfoButtonListener implements ActionListener {

    InfoButtonListener(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.infoButtonActionPerformed(window, e);
    }

    private MainWindow window;
}
