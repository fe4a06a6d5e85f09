/*
 * Closes the given stream info dialog, hiding and then disposing it, when Escape is pressed; every
 * other key is ignored.
 */
package nordenor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DialogEscapeAdapter extends KeyAdapter {

	private StreamInfoDialog dialog;
	
	DialogEscapeAdapter(StreamInfoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			dialog.setVisible(false);
			dialog.dispose();
		}
	}
	
}
