/*
 * Builds the tray's AWT popup menu with seven items that all share one TrayMenuListener, which
 * acts on each item's label.
 */
package nordenor;

import java.awt.Font;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;

import javax.swing.JFrame;

public final class TrayPopupMenu extends PopupMenu {
	private static final long serialVersionUID = -4322220507306018133L;
	JFrame frame;
	/**
	 * Static; the Exit action saves it as the window position, so it must be set before Exit is
	 * chosen.
	 */
	public static Point lastLocation;
	public TrayPopupMenu (JFrame frame) {
		this.frame = frame;
		addMenuItems ();
	}
	private void addMenuItems () {
		Font f = new Font ("Dialog", Font.PLAIN, 11);
		MenuItem showPlayer = new MenuItem ("Show J-MP3 Player");
		MenuItem trayPlay   = new MenuItem ("Play");
		MenuItem trayPause  = new MenuItem ("Pause");
		MenuItem trayPrev   = new MenuItem ("Previous");
		MenuItem trayNext   = new MenuItem ("Next");
		MenuItem trayStop   = new MenuItem ("Stop");
		MenuItem trayExit   = new MenuItem ("Exit");
		MenuItem [] items = {showPlayer, trayPlay, trayPause, trayPrev, trayNext, trayStop, trayExit};
		TrayMenuListener menuListener = new TrayMenuListener (this);
		for (int i = 0; i < items.length; i++) {
			items [i].setFont (f);
			items [i].addActionListener (menuListener);
			// Separators go before Play and before Exit, giving Show, then Play through Stop, then
			// Exit.
			if (i == 1 || i == 6) addSeparator ();
			add (items [i]);
		}
	}
}
