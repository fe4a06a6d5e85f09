package nordenor;

import java.awt.EventQueue;

import javax.swing.UIManager;

public class Launcher {

    /**
     * Main method that checks for any application arguments and
     * invokes <code>AppStarter.run()</code> which sets up the main GUI.
     * @param	args	contains any arguments passed to the application
     */
	public static void main(String[] args) {
        // on Windows, when started without arguments
        if (args.length == 0) {
            // Matches any os.name containing "win", ignoring case. Any argument skips the
            // relaunch.
            if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0)
            	PlayerSettings.relaunchWithPriority();
        }
        
		// disable the 'boldMetal' option for Metal-based LAFs
        UIManager.put("swing.boldMetal", Boolean.FALSE);
        
        // schedule an AppStarter object to start the GUI
        EventQueue.invokeLater(new AppStarter());
	}
    
}
