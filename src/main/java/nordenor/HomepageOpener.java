package nordenor;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Opens the homepage shown in the About dialog in the desktop's browser, or tells the user, in a
 * message owned by the frame, why it cannot.
 */
final class HomepageOpener {

	private static final String HOMEPAGE = "http://www.audio-player.example";
	private JFrame frame;

	HomepageOpener(JFrame frame) {
		this.frame = frame;
	}

	final void open() {
		String reason = "This desktop has no browser to open " + HOMEPAGE;
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			try {
				Desktop.getDesktop().browse(URI.create(HOMEPAGE));
				return;
			} catch (IOException e) {
				reason = "The browser could not open " + HOMEPAGE + ": " + e.getMessage();
			}
		}
		JOptionPane.showMessageDialog(frame, reason, "Homepage", JOptionPane.WARNING_MESSAGE);
	}
}
