/*
 * Animates the status word in the title label: each event adds a dot, and the fourth dot returns
 * it to the bare word, so zero to three dots cycle.
 */
package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class StatusTextUpdater implements ActionListener {

	public static String statusText;
	
	@Override
	public final void actionPerformed(ActionEvent e) { 
		
		statusText += "."; // increment dots
		
		// In matches each '.' is a regex wildcard, so the word plus any four characters resets;
		// text other than these four words is never reset.
		if(statusText.matches("Processing....")) {
			statusText = "Processing"; // reset dots
		} else if(statusText.matches("Generating playlist....")) {
			statusText = "Generating playlist"; // reset dots
		} else if(statusText.matches("Connecting....")) {
			statusText = "Connecting"; // reset dots
		} else if(statusText.matches("Buffering....")) {
			statusText = "Buffering"; // reset dots
		}
		
		
		MainWindow.titleLabel.setText(statusText);   
	}

}
