/*
 * Passes each action event unchanged to the given window's handleWindowActions, which does all of
 * the handling.
 */
package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener {

	private ListWindow wndMain;
	
	ActionForwarder(ListWindow wndMain) {
		this.wndMain = wndMain;
	}
	
    @Override
	public final void actionPerformed(ActionEvent e) {
		wndMain.handleWindowActions(e);
	}
    
}
