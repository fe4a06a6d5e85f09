package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

/**
 * Changes the JVM process priority by saving state, relaunching the jar at the new priority, and
 * exiting this process.
 */
final class PriorityMenuListener implements ActionListener
{
	private MainPopupMenu menu;
	
	PriorityMenuListener(final MainPopupMenu m)
	{
		menu = m;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) 
	{
		String priority = e.getActionCommand().toLowerCase();
		if (priority.indexOf("above") >= 0)
			priority = "abovenormal";
		// Picking the priority already in use does nothing.
		if (!PlayerSettings.processPriority.matches(priority))
		{
			PlayerSettings.processPriority = priority;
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
			try
			{
				// For example, choosing AboveNormal builds "cmd /c start /abovenormal javaw -jar
				// <jarFile> abovenormal", which passes the priority to the new process as an
				// argument.
				Runtime.getRuntime().exec("cmd /c start /" + priority + " " +
					"javaw -jar " + 
					PlayerSettings.jarFile + " " + 
					PlayerSettings.processPriority);
			}
			catch (final IOException e1) 
			{
				e1.printStackTrace(System.err);
			}
			// The process exits even when the launch throws, after the settings and playlist have
			// already been saved.
			System.exit(0);
		}
	}
}
