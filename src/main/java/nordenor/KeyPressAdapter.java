/*
 * Sends each key press to the window's handleKeyPresses; releases and typed keys keep KeyAdapter's
 * empty defaults.
 */
package nordenor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyPressAdapter extends KeyAdapter {

	private ListWindow wndMain;
	
	KeyPressAdapter(ListWindow wndMain) {
		this.wndMain = wndMain;
	}
	
	@Override
	public final void keyPressed(KeyEvent e) {
		wndMain.handleKeyPresses(e);
	}
	
}
