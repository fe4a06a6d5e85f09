package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.onActionF, together with the window it was built with.
 */
final class ForwardingListenerF implements ActionListener {

    ForwardingListenerF(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.onActionF(window, e);
    }

    private MainWindow window;
}
