/*
 * Moves the playlist table's selection down one row and scrolls it into view. With no selection,
 * or on the last row, nothing changes.
 */
package nordenor;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NextRowAction extends AbstractAction {

	private static final long serialVersionUID = 1215682867053140436L;
	private ListWindow wndMain;
	
	NextRowAction(ListWindow wndMain) {
		this.wndMain = wndMain;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		int row;
		if ((row = wndMain.playlistTable.getSelectedRow()) != -1) {
			if ((row + 1) < wndMain.playlistTable.getRowCount()) {
				row++;
				// Setting the interval row..row collapses any multi-row selection to that single
				// row.
				wndMain.playlistTable.setRowSelectionInterval(row, row);
				wndMain.playlistTable.scrollRectToVisible(new Rectangle(wndMain.playlistTable.getCellRect(row, 0, true)));
			}
		}
	}
	
}
