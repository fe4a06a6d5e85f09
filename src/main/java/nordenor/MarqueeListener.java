/*
 * Scrolls the title label as a marquee: each event moves the text's first character to its end.
 */
package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MarqueeListener implements ActionListener {
	
	private char firstChar; 
	private String text;
	private String rest;

	@Override
	public final void actionPerformed(ActionEvent e) { 

		text = MainWindow.titleLabel.getText();
		firstChar = text.charAt(0);
		rest = text.substring(1);
		// For example, "Song " becomes "ong S"; an empty label makes charAt(0) throw
		// StringIndexOutOfBoundsException.
		text = rest + firstChar;

		MainWindow.titleLabel.setText(text);   
	}
	
}
