/*
 * Makes the elapsed-time label blink by switching its foreground between MainWindow.paleColor and
 * black on each action event.
 */
package nordenor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ColorToggleListener implements ActionListener {

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		if(MainWindow.elapsedTimeLabel.getForeground().equals(MainWindow.paleColor)) { // change foreground color for blinking effect
			MainWindow.elapsedTimeLabel.setForeground(Color.black);
		} else {
			MainWindow.elapsedTimeLabel.setForeground(MainWindow.paleColor);
		}
	}

}
