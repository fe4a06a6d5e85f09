/*
 * Lets one window handle key presses and releases through its own two handlers, while typed-key
 * events fall to KeyAdapter's empty default.
 */
package nordenor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards presses and releases separately, to handleKeyPresses and handleReleasedKeys.
 */
final class KeyPressReleaseAdapter extends KeyAdapter {

	private ListWindow wndMain;
	
	KeyPressReleaseAdapter(ListWindow wndMain) {
		this.wndMain = wndMain;
	}
	
	@Override
	public final void keyPressed(KeyEvent e) {
		wndMain.handleKeyPresses(e);
	}
	
	@Override
	public final void keyReleased(KeyEvent e) {
		wndMain.handleReleasedKeys(e);
	}
	
}
