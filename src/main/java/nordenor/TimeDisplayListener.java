package nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On each timer tick it advances the time display by at most one second of line position, and it
 * restarts a stream that has stalled.
 */
public final class TimeDisplayListener implements ActionListener {
	
	public static long nextSecond; // track elapsed time
	public static int elapsedSeconds; // elapsed time in seconds
	/**
	 * Ticks since the line position last passed a whole second. More than 10 restarts the stream.
	 */
	public static int streamTicks;
	public static String timeText; // seconds to time string conversion
	public static boolean restart; // streaming restart flag 
	
	@Override
	public final synchronized void actionPerformed(ActionEvent e) { 
  
        // count ticks while streaming
        if (PlaybackThread.isStream) {
            streamTicks++;
        }
        
        // Update time label only if data is being read
        if (PlaybackThread.outputLine != null) {
        	
            // Microseconds to whole seconds: 2500000 gives 2.
            long elapsedTime = PlaybackThread.outputLine.getMicrosecondPosition()/1000000; 
            if (elapsedTime >= nextSecond) {
                
                // One step per tick at most, so after a jump the display catches up by one second
                // per tick.
                nextSecond++; // increase counter one second at a time
                if(nextSecond > 1) {
                    MainWindow.ready = true; // enable playback controls 
                }

                // Reset tick counter (for streams)
                if (PlaybackThread.isStream) {
                    streamTicks = 0;
                } 


                // Increase elapsed time counter (streams have no duration limit)
                if(elapsedSeconds < PlaybackListener.durationSeconds || PlaybackThread.isStream) {
                    elapsedSeconds++;
                }
           
                    // Calculate hours, minutes and seconds for each increase
                    int hours = elapsedSeconds / 3600;
                    // 3725 seconds give hours 1, minutes 2 and seconds 5, shown as "01:02:05".
                    int minutes = (elapsedSeconds % 3600) / 60;
                    int seconds = elapsedSeconds % 60;
                   

                    // For streams, update elapsed time
                    if(PlaybackThread.isStream) {

                        if(elapsedSeconds < 3600) {
                            timeText = (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
                        } else {
                            timeText = (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
                        }

                        MainWindow.elapsedTimeLabel.setText(timeText);
                    // For local file, update elapsed time and progress bar
                    } else {

                        // For local files the total length picks the format, so the width stays
                        // the same for the whole track.
                        if(PlaybackListener.durationSeconds < 3600) {
                            timeText = (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
                        } else {
                            timeText = (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
                        }

                        MainWindow.elapsedTimeLabel.setText(timeText);
                        MainWindow.progressBar.setValue(elapsedSeconds);

                    }
                }
              
                // Restart the stream if too many ticks have passed between the arrival of new data
                if(PlaybackThread.isStream && streamTicks > 10) {
                	
                	// finished is set before stopPlayback, and restart is set before the new
                	// thread starts, so that thread shows "Buffering".
                	PlaybackThread.finished = true; // stop urlConnection/line
                	PlaybackThread.stopPlayback();
                	restart = true;
                	
                	new PlaybackThread(0).start(); // restart the stream

                }
            } 
    
	}

}
