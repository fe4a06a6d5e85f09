/*
 * Table model for the playlist, built from the given rows and column names. It reports column 0 as
 * String and column 1 as Integer, and refuses edits in both.
 */
package nordenor;

import javax.swing.table.DefaultTableModel;

final class PlaylistTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 929967622871601190L;
	private Class[] columnClasses = {String.class, Integer.class};
    private boolean[] columnEditable = {false, false};
	
    PlaylistTableModel(ListWindow wndMain, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}
	
	@Override
	public final Class getColumnClass(int e) {
		return columnClasses[e];
	}
	
	@Override
	public final boolean isCellEditable(int r, int c) {
        return columnEditable[c];
	}
	
}
