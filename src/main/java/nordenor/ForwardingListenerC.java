package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.onActionC, together with the window it was built with.
 */
final class ForwardingListenerC implements ActionListener {

    ForwardingListenerC(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.onActionC(window, e);
    }

    private MainWindow window;
}
