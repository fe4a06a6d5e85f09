package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Carries out the main popup menu's file, window, tray, info and exit commands. It hides the menu
 * first.
 */
final class MainMenuListener implements ActionListener
{
	private MainPopupMenu menu;
	
	MainMenuListener(final MainPopupMenu m)
	{
		menu = m;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		menu.setVisible(false);

		String s = e.getActionCommand();
		// These strings must equal the item labels exactly, including the three spaces in "Add
		// file..." and "Add   URL...". matches() treats them as regular expressions, and there the
		// dots match any character.
		if (s.matches("Open file..."))
			PlaylistManager.openFiles(menu.frame, false);
		else if (s.matches("Add   file..."))
			PlaylistManager.openFiles(menu.frame, true);
		else if (s.matches("Add   URL..."))
			(new AddUrlDialog(menu.frame)).setVisible(true);
		else if (s.matches("Jump to song"))
			(new ListWindow(menu.frame)).setVisible(true);
		else if (s.contains("Always on top"))
		{
			if (MainWindow.alwaysOnTop)
			{
				menu.frame.setAlwaysOnTop(false);
				MainWindow.alwaysOnTop = false;
			}
			else
			{
				menu.frame.setAlwaysOnTop(true);
				MainWindow.alwaysOnTop = true;
			}
		}
		else if (s.matches("Use system tray"))
		{
			// Turning the tray off removes the icon and resets the minimize tooltip. Turning it on
			// builds a new TrayManager to show the icon.
			if (MainWindow.trayEnabled)
			{
				TrayManager.systemTray.remove(TrayManager.trayIcon);
				MainWindow.trayEnabled = false;
				MainWindow.minimizeButton.setToolTipText("Minimize");
			}
			else
			{
				TrayManager manager = new TrayManager(menu.frame);
				manager.showTrayIcon();
				MainWindow.trayEnabled = true;
			}
		}
		else if (s.matches("About"))
			(new AboutDialog(menu.frame)).setVisible(true);
		else if (s.matches("Check for update"))
		{
			final HomepageOpener opener = new HomepageOpener(menu.frame);
			opener.open();
		}
		else
		{
			// Exit is the fallback for any command not matched above. Playback stops first, and
			// the settings are saved with the window position while the frame is still visible,
			// because getLocationOnScreen needs a showing component. The playlist is saved before
			// the JVM ends.
			if (PlaybackThread.isLineOpen())
			{
				PlaybackThread.finished = true;
				PlaybackThread.stopPlayback();
			}
			PlayerSettings.saveSettings(
				menu.frame.getLocationOnScreen());
			menu.frame.setVisible(false);
			if (MainWindow.trayEnabled)
				TrayManager.systemTray.remove(TrayManager.trayIcon);
			PlayerSettings.savePlaylist();
			System.exit(0);
		}
	}
}
