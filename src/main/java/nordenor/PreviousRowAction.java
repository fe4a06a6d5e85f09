/*
 * Moves the playlist table's selection up one row and scrolls it into view. With no selection, or
 * on row 0, nothing changes.
 */
package nordenor;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PreviousRowAction extends AbstractAction {

	private static final long serialVersionUID = 2001604559412922726L;
	private ListWindow wndMain;
	
	PreviousRowAction(ListWindow wndMain) {
		this.wndMain = wndMain;
	}
	
    @Override
	public final void actionPerformed(ActionEvent e) {
		int row;
		if ((row = wndMain.playlistTable.getSelectedRow()) != -1) {
			if ((row - 1) >= 0) {
				row--;
				wndMain.playlistTable.setRowSelectionInterval(row, row);
				// getCellRect with includeSpacing true covers the whole cell, so the new row
				// scrolls fully into view.
				wndMain.playlistTable.scrollRectToVisible(new Rectangle(wndMain.playlistTable.getCellRect(row, 0, true)));
			}
		}
	}
	
}
