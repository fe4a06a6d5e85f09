package nordenor;

/**
 * Runs on the event dispatch thread to build and start the main window.
 */
final class AppStarter implements Runnable {
	
    @Override
    public final void run() {
    	// create the main window and run the application
		new MainWindow().startApp();
	}
    
}
