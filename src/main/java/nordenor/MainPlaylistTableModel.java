/*
 * Playlist table model that reports a fixed class for each column and makes every cell read-only;
 * the window argument is accepted but not stored.
 */
package nordenor;

import javax.swing.table.DefaultTableModel;

final class MainPlaylistTableModel extends DefaultTableModel {
	/**
	 * Indexed by column; savePlaylist reads column 1 as a URL and column 3 as a duration in
	 * seconds, and an index above 3 throws ArrayIndexOutOfBoundsException.
	 */
	private Class [] columnClasses = new Class [] {
			String.class, Object.class, Object.class, Integer.class
	};
	private boolean [] cellEditable = new boolean [] {
			false, false, false, false
	};
	MainPlaylistTableModel (MainWindow w, Object[][] data, Object[] columnNames) {
		super (data, columnNames);
	}
	@Override public final Class getColumnClass (int columnIndex) {
		return columnClasses [columnIndex];
	}
	@Override public final boolean isCellEditable (int rowIndex, int columnIndex) {
		return cellEditable [columnIndex];
	}
}
