/*
 * An action whose firing does nothing, so whatever it is bound to triggers no behaviour.
 */
package nordenor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EmptyAction extends AbstractAction {

	private static final long serialVersionUID = 1507044224745230622L;

	EmptyAction(ListWindow wndMain) {}

    @Override
	public final void actionPerformed(ActionEvent e) {}
    
}
