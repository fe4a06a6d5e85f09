/*
 * Closes the given stream info dialog when its action fires, hiding it first and then disposing
 * it.
 */
package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener {

	private StreamInfoDialog dialog;
	
	DialogCloseListener(StreamInfoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.setVisible(false);
		dialog.dispose();
	}
	
}
