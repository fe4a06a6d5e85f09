package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.repeatButtonActionPerformed, with the window.
 */
final class RepeatButtonListener implements ActionListener {

    RepeatButtonListener(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.repeatButtonActionPerformed(window, e);
    }

    private MainWindow window;
}
