package nordenor;

import java.awt.Color;

import javax.swing.JScrollBar;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

/**
 * Black scroll bar with a two-tone border, drawn by StyledScrollBarUI.
 */
public final class StyledScrollBar extends JScrollBar {

	private static final long serialVersionUID = -7335913436891944857L;

	/**
	 * Create scrollbar
	 */
	public StyledScrollBar() {
		// black background with a two-tone border
		this.setBackground(Color.black);
		this.setBorder(new CompoundBorder(new LineBorder(Color.black, 2), new LineBorder(new Color(47, 60, 77))));
		// Step for each wheel notch or arrow click.
		this.setUnitIncrement(14); // set mouse wheel scroll speed
		// create scrollbar  UI
		this.setUI(new StyledScrollBarUI());	
	}
	
}
