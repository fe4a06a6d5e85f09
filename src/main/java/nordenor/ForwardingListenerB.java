package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.onActionB, together with the window it was built with.
 */
final class ForwardingListenerB implements ActionListener {

    ForwardingListenerB(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.onActionB(window, e);
    }

    private MainWindow window;
}
