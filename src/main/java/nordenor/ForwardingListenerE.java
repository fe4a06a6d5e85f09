package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.onActionE, together with the window it was built with.
 */
final class ForwardingListenerE implements ActionListener {

    ForwardingListenerE(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.onActionE(window, e);
    }

    private MainWindow window;
}
