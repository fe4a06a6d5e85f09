package nordenor;

import java.awt.Font;
import java.awt.SystemTray;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * Builds the main right-click menu. It holds file items, a Playback submenu, a color submenu, a
 * Windows-only JVM priority submenu and several toggles. Each group gets its own listener:
 * MainMenuListener, PlaybackMenuListener, ColorMenuListener or PriorityMenuListener. Checked and
 * selected states come from shared static settings at build time. The order of the add calls at
 * the end sets the order on screen.
 */
public final class MainPopupMenu extends JPopupMenu
{
	private static final long serialVersionUID = 7955415774409091932L;
	
	//For component referencing
	JFrame frame;

	/**
	 * The frame must be set before buildMenu runs, because buildMenu queries it for always-on-top
	 * support.
	 */
	public MainPopupMenu(final JFrame frm)
	{
		frame = frm;
		buildMenu();
	}
	
	//Menu builder
	private void buildMenu()
	{
		//Font to customize menu
		Font f = new Font(Font.DIALOG, Font.PLAIN, 11);
		
		//Get listener events listening
		MainMenuListener listener = new MainMenuListener(this);
		
		//Menu components
		JMenuItem open, add, addURL;
		
		//Open
		open = new JMenuItem("Open file...");
		open.setFont(f);
		open.setMnemonic(KeyEvent.VK_O);
		// The true argument makes each accelerator fire on key release, not key press.
		open.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_O, 0, true));
		open.addActionListener(listener);
		
		//Add
		add = new JMenuItem("Add   file...");
		add.setFont(f);
		add.setMnemonic(KeyEvent.VK_A);
		add.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_A, 0, true));
		add.addActionListener(listener);
		
		//Add URL
		addURL = new JMenuItem("Add   URL...");
		addURL.setFont(f);
		addURL.setMnemonic(KeyEvent.VK_U);
		addURL.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, 
			0, true));
		addURL.addActionListener(listener);
		
		//Playback Menu
		JMenu playbackMenu = new JMenu ("Playback");
		playbackMenu.setFont(f);
		
		//Playback controls
		JMenuItem play, pause, previous, next, stop;
		play = new JMenuItem("Play");
		pause = new JMenuItem("Pause");
		previous = new JMenuItem("Previous");
		next = new JMenuItem("Next");
		stop = new JMenuItem("Stop");
		
		//Repeat playlist toggle
		JCheckBoxMenuItem repeat = new JCheckBoxMenuItem(
			"Repeat playlist          ", PlaybackControl.loopEnabled);
		
		//Put all into array for customizing at once
		final JMenuItem[] playbackControls = new JMenuItem[] {play, pause, 
				previous, next, stop, repeat};
		
		// Paired by position with playbackControls. For example, index 1 links Pause to Space, and
		// index 5 links Repeat to R.
		final int[] keys = new int[] {KeyEvent.VK_X, KeyEvent.VK_SPACE, 
				KeyEvent.VK_Z, KeyEvent.VK_C, KeyEvent.VK_V, KeyEvent.VK_R};
		
		PlaybackMenuListener playbackListen = 
			new PlaybackMenuListener(this);
		for (int i = 0; i < playbackControls.length; i ++)
		{
			playbackControls[i].setFont(f);
			playbackControls[i].setAccelerator(
				KeyStroke.getKeyStroke(keys[i], 0, true));
			playbackControls[i].addActionListener(playbackListen);
			playbackMenu.add(playbackControls[i]);
		}
		
		//Change color
		JMenu colorMenu = new JMenu();
		colorMenu.setText("Change color");
		colorMenu.setFont(f);
		
		JRadioButtonMenuItem defaultc, blue, green, orange, red, 
			silver, yellow;
		
		defaultc = new JRadioButtonMenuItem("Default          ");
		blue = new JRadioButtonMenuItem("Blue");
		green = new JRadioButtonMenuItem("Green");
		orange = new JRadioButtonMenuItem("Orange");
		red = new JRadioButtonMenuItem("Red");
		silver = new JRadioButtonMenuItem("Silver");
		yellow = new JRadioButtonMenuItem("Yellow");
		
		ColorMenuListener colorListen = new ColorMenuListener(this);
		final JRadioButtonMenuItem[] colors = new JRadioButtonMenuItem[] 
			{defaultc, blue, green, orange, red, silver, yellow};
		for(int i = 0; i < colors.length; i ++)
		{
			colors[i].setFont(f);
			// VK_1 through VK_7 are consecutive key codes, so the item at index i gets Alt+(i+1).
			// For example, Yellow at index 6 gets Alt+7.
			colors[i].setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_1 + (i), 
				KeyEvent.ALT_DOWN_MASK, true));
			colors[i].addActionListener(colorListen);
			
			// The array order has to follow colorIndex numbering so that the stored color shows as
			// selected.
			if (i == ColorImagePanel.colorIndex)
				colors[i].setSelected(true);
			else
				colors[i].setSelected(false);
			colorMenu.add(colors[i]);
		}
		
		//JVM process priority
		JMenu priorityMenu = new JMenu();
		priorityMenu.setText("JVM process priority");
		priorityMenu.setFont(f);
		
		//Menu items for use with this program
		final JRadioButtonMenuItem high, abovenormal, normal;
		
		//Initialize
		high = new JRadioButtonMenuItem("High");
		abovenormal = new JRadioButtonMenuItem(
			"AboveNormal (Recommended)");
		normal = new JRadioButtonMenuItem("Normal");
		
		String priority;
				
		PriorityMenuListener priorityListen = new PriorityMenuListener(
				this);
		final JRadioButtonMenuItem[] priorities = new JRadioButtonMenuItem[] 
			{high, abovenormal, normal};
			
		//Default AboveNormal
		if (PlayerSettings.processPriority == null)
			PlayerSettings.processPriority = "abovenormal";
			
		for(int i = 0; i < priorities.length; i ++)
		{
			priorities[i].setFont(f);
			priorities[i].addActionListener(priorityListen);
			
			// Labels are turned into priority keys. "AboveNormal (Recommended)" lowercases to a
			// string starting with "above" and becomes "abovenormal". "High" and "Normal" simply
			// become "high" and "normal".
			priority = priorities[i].getText().toLowerCase();
			if (priority.startsWith("above"))
				priority = "abovenormal";
			if (priority.matches(PlayerSettings.processPriority))
				priorities[i].setSelected(true);
			else
				priorities[i].setSelected(false);
			priorityMenu.add(priorities[i]);
		}
		
		//Always on top
		final JCheckBoxMenuItem alwaysOnTop = new JCheckBoxMenuItem(
			"Always on top          ", MainWindow.alwaysOnTop);
		alwaysOnTop.setFont(f);
		alwaysOnTop.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_T, KeyEvent.ALT_DOWN_MASK, true));
		// When the platform lacks the feature, the item is disabled and gets no listener, so it
		// cannot toggle anything.
		if (!frame.isAlwaysOnTopSupported())
			alwaysOnTop.setEnabled(false);
		else
			alwaysOnTop.addActionListener(listener);
		
		//Use system tray icon
		final JCheckBoxMenuItem useTray = new JCheckBoxMenuItem(
			"Use system tray", MainWindow.trayEnabled);
		useTray.setFont(f);
		useTray.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_S, KeyEvent.ALT_DOWN_MASK, true));
		if (!SystemTray.isSupported())
			useTray.setEnabled(false);
		else
			useTray.addActionListener(listener);
		
		//Jump to song
		JMenuItem jumpItem = new JMenuItem("Jump to song");
		jumpItem.setFont(f);
		jumpItem.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_J, 0, true));
		jumpItem.addActionListener(listener);
		
		//Check for update
		JMenuItem update = new JMenuItem("Check for update");
		update.setFont(f);
		// Alt+U is used here because plain U already belongs to Add URL.
		update.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_U, 
				KeyEvent.ALT_DOWN_MASK, true));
		update.addActionListener(listener);
		
		//About
		JMenuItem about = new JMenuItem("About");
		about.setFont(f);
		about.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 
			0, true));
		about.addActionListener(listener);
		
		//Exit
		JMenuItem exit = new JMenuItem("Exit");
		exit.setFont(f);
		exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 
			KeyEvent.ALT_DOWN_MASK, true));
		exit.addActionListener(listener);
		
		//Build menu
		this.add(open);
		this.add(add);
		this.add(addURL);
		this.addSeparator();
		this.add(playbackMenu);
		this.addSeparator();
		this.add(colorMenu);
		this.addSeparator();
		
		// The priority submenu appears only on Windows, since PriorityMenuListener relaunches
		// through cmd.
		if (System.getProperty("os.name").startsWith("Windows"))
		{
			this.add(priorityMenu);
			this.addSeparator();
		}
		this.add(jumpItem);
		this.add(alwaysOnTop);
		this.add(useTray);
		this.add(about);
		this.add(update);
		this.add(exit);
	}	
}
