/*
 * Steps the playlist table's selection down one row and scrolls it into view, wrapping from the
 * last row back to the first. With no selection it picks row 0, so repeated firing cycles through
 * every row.
 */
package nordenor;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class WrapNextRowAction extends AbstractAction {

	private static final long serialVersionUID = -1645682461786281894L;
	private ListWindow wndMain;
	
	WrapNextRowAction(ListWindow wndMain) {
		this.wndMain = wndMain;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		int row;
		// An empty table, where JTable would throw for row 0, has no row to select.
		if (wndMain.playlistTable.getRowCount() == 0) return;
		if ((row = wndMain.playlistTable.getSelectedRow()) == -1) {
			// nothing selected: start at the first row
			row = 0;
			wndMain.playlistTable.setRowSelectionInterval(row, row);
			wndMain.playlistTable.scrollRectToVisible(new Rectangle(wndMain.playlistTable.getCellRect(row, 0, true)));
		} else if ((row + 1) < wndMain.playlistTable.getRowCount()) {
			row++;
			wndMain.playlistTable.setRowSelectionInterval(row, row);
			wndMain.playlistTable.scrollRectToVisible(new Rectangle(wndMain.playlistTable.getCellRect(row, 0, true)));
		} else {
			// On the last row, for example row 4 of 5, 4 + 1 is not below 5, so the selection
			// wraps to row 0.
			wndMain.playlistTable.setRowSelectionInterval(0, 0);
			wndMain.playlistTable.scrollRectToVisible(new Rectangle(wndMain.playlistTable.getCellRect(0, 0, true)));
		}
	}
	
}
