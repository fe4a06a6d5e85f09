package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to MainWindow.onActionD, together with the window it was built with.
 */
final class ForwardingListenerD implements ActionListener {

    ForwardingListenerD(MainWindow window) {
        this.window = window;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        MainWindow.onActionD(window, e);
    }

    private MainWindow window;
}
