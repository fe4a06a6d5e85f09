package nordenor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colors one row, fixed at construction, in the pale color and every other row in the accent
 * color.
 */
public final class PlaylistCellRenderer extends DefaultTableCellRenderer 
{
	private static final long serialVersionUID = 8243290110766366077L;

	//Cell numbering relates to table, which is a 
	//scrollpane component in the main window	
	private int selectedRow;
	
	private Component cellComponent;
	
	public PlaylistCellRenderer(final int selected) 
	{
		selectedRow = selected;
	}
	
	@Override
	public final Component getTableCellRendererComponent(final JTable table,
		final Object value,
		final boolean isSelected,
		final boolean hasFocus,
		final int row,
		final int column)
	{
		//Set to pale font color if selected row and signify by changing color
		cellComponent = super.getTableCellRendererComponent(table, value, 
				isSelected, hasFocus, row, column);
		// Both branches set the foreground because the base renderer reuses one component for all
		// cells, so a skipped branch would keep the previous cell's color.
		if (row == selectedRow)
			cellComponent.setForeground(MainWindow.paleColor);
		else
			cellComponent.setForeground(MainWindow.accentColor);
		
		//No focus border for table cell
		this.setBorder(DefaultTableCellRenderer.noFocusBorder);
		
		return cellComponent;
	}
}
