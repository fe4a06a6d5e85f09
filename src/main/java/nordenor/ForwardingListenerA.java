package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.onActionA, together with the window it was built with.
 */
final class ForwardingListenerA implements ActionListener {

    ForwardingListenerA(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.onActionA(window, e);
    }

    private MainWindow window;
}
