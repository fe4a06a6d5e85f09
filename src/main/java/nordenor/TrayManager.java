/*
 * Holds the tray and tray icon in static fields, which TrayIconMouseAdapter and TrayMenuListener
 * also use. The constructor keeps the frame and takes the tray. showTrayIcon then picks an image
 * by tray size, sets the tooltip from the current track and playback state, attaches the mouse
 * adapter and adds the icon to the tray.
 */
package nordenor;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public final class TrayManager {
	public static SystemTray systemTray;
	public static TrayIcon trayIcon;
	/**
	 * Package-private so that TrayIconMouseAdapter can show or restore this window.
	 */
	JFrame frame;
	public TrayManager (JFrame frame) {
		this.frame = frame;
		// Taken here, where a tray is supported: getSystemTray throws on a desktop without one.
		systemTray = SystemTray.getSystemTray ();
	}
	public final void showTrayIcon () {
		// A width of 16 uses the 16-pixel image, 24 under a KDE session uses the 22-pixel image,
		// and any other size uses the 24-pixel image.
		int iconSize = (int) systemTray.getTrayIconSize ().getWidth ();
		Image trayImage16 = new ImageIcon (getClass ().getResource ("resources/nordenor16.png")).getImage ();
		Image trayImage22 = new ImageIcon (getClass ().getResource ("resources/nordenor22.png")).getImage ();
		Image trayImage24 = new ImageIcon (getClass ().getResource ("resources/nordenor24.png")).getImage ();
		Image trayImage = null;
		if (iconSize == 16) trayImage = trayImage16;
		else if (iconSize == 24 && System.getenv("KDE_FULL_SESSION") != null) trayImage = trayImage22;
		else trayImage = trayImage24;
		trayIcon = new TrayIcon (trayImage); // object representing a tray icon in the system tray. an instance of this class could have an image, tooltip text, and a popup menu associated with it
		// With rows present, a closed line gives "title [Stopped]", an open line gives the title,
		// or "title [Paused]" when paused; with no rows the tooltip is "J-MP3 Player".
		// currentIndex must be a valid row.
		if (MainWindow.playlistTable.getRowCount () > 0 && !PlaybackThread.isLineOpen () )
			trayIcon.setToolTip (MainWindow.playlistTable.getValueAt (PlaylistManager.currentIndex, 0).toString () + " [Stopped]");
		else if (MainWindow.playlistTable.getRowCount () > 0 && PlaybackThread.isLineOpen () && !PlaybackThread.paused)
			trayIcon.setToolTip (MainWindow.playlistTable.getValueAt (PlaylistManager.currentIndex, 0).toString () );
		else if (MainWindow.playlistTable.getRowCount () > 0 && PlaybackThread.isLineOpen () && PlaybackThread.paused)
			trayIcon.setToolTip (MainWindow.playlistTable.getValueAt (PlaylistManager.currentIndex, 0).toString () + " [Paused]");
		else trayIcon.setToolTip ("J-MP3 Player");
		TrayIconMouseAdapter mouseL = new TrayIconMouseAdapter (this);
		// Auto-size is off, so the chosen image is drawn at its own size instead of being scaled
		// to fit.
		trayIcon.setImageAutoSize (false);
		trayIcon.addMouseListener (mouseL);
		try {
			// The minimize button's tooltip changes only once the icon is really in the tray; on
			// AWTException neither happens and nothing is reported.
			systemTray.add (trayIcon);
			MainWindow.minimizeButton.setToolTipText ("Minimize to system tray");
		} catch (AWTException e) { }
	}
}
