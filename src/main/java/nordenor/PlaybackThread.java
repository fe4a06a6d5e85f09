package nordenor;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

import javazoom.spi.mpeg.sampled.file.MpegFileFormatType;

import org.tritonus.share.sampled.file.TAudioFileFormat;

/**
 * Plays the playlist row at PlaylistManager.currentIndex on its own thread. Most state is static,
 * so the UI, the timers and the next instance all see it; a markStream left open by one instance
 * is reused by the next.
 */
public final class PlaybackThread extends Thread implements Runnable {
	
	// Local variables
    private long startOffset;
    
    // Playback state
    private static boolean lineReady;
    /**
     * True only when the whole local MP3 sits in markStream, so stopPlayback can rewind it instead
     * of reopening the file.
     */
    static boolean markable;
    
    // Local objects
    private static HttpURLConnection connection;
    private AudioInputStream audioStream;
    /**
     * Outlives the instance that opened it. While it is non-null, run() skips opening the source
     * and decodes straight from this buffer.
     */
    private static BufferedInputStream markStream;
    
    // Local constants
    private final static int MAX_TIME_OUT = 5000;
    /**
     * Largest MP3 size, in bytes, that is buffered whole in memory (10000000 bytes is about 9.5
     * MiB). Larger files stream through rawInput without a mark.
     */
    private final static int MAX_BUFFERED_SIZE = 10000000;
    
    // Global variables
    public static URL url;
    public static File file;
    /**
     * Read and changed under pauseLock. playStream waits on that lock while this is true.
     */
    public static boolean paused;
    /**
     * Set to false while the decoded stream is being skipped to startOffset, and back to true when
     * the skip ends.
     */
    public static boolean notSeeking;
    /**
     * Once set, stopPlayback closes markStream instead of rewinding it, and playStream does not
     * run its end-of-track handling again.
     */
    public static boolean finished;
    public static boolean isStream; 
    public static boolean isOgg;
    
    // Global constants
    public static final Object pauseLock = new Object();
    private static final Object runLock = new Object();
    
    // Global objects
    public static InputStream rawInput;
    public static SourceDataLine outputLine;
    
    
    
    		
    /**
     * startOffset is a position in the decoded PCM stream; run() skips toward it only when it is
     * above 0. The URL and the stream flag come from columns 1 and 2 of the current row.
     */
    public PlaybackThread(long startOffset) {
           
        // Daemon, so a playback thread that is still running does not keep the JVM alive at exit.
        this.setDaemon(true);
        this.startOffset = startOffset;
        // Cleared only when a pause stops the line. The resume branch in playStream restarts the
        // line only while this is false.
        lineReady = true;
        
        // read current track info from playlist
        url = (URL) PlaylistManager.playlistModel.getValueAt(PlaylistManager.currentIndex, 1);
        isStream = (Boolean) PlaylistManager.playlistModel.getValueAt(PlaylistManager.currentIndex, 2);
        // Ogg is detected only from the URL text ending in ".ogg", ignoring case.
        isOgg = String.valueOf(PlaylistManager.playlistModel.getValueAt(PlaylistManager.currentIndex, 1)).toLowerCase().endsWith(".ogg");        
        PlaylistManager.scrollToCurrent();
            }
    
	/**
     * Execution entry-point for thread
     */
    @Override
    public final synchronized void run() {        
        // The playback state is static, so an instance runs only once the one it replaces has
        // ended, finally block included; otherwise that block would close the new rawInput.
        synchronized (runLock) {
    	// local variables
    	String stationName = null;
    	// These four values fill StreamInfoDialog.streamInfo. A null station name shows as "n/a"
    	// there, and the playlist title falls back to the URL.
    	String stationGenre = null;
    	String bitRate = null;
    	String contentType = null;
        
    	// Set default label color
		MainWindow.titleLabel.setForeground(MainWindow.paleColor);
        
        // PLAYBACK INITIALIZATION
        //-------------------------
        
        try {  
        	    
        	// If using a new file/stream
            if (PlaybackThread.markStream == null) {
            	
            	// If this is a stream
            	if(PlaybackThread.isStream) {  
            		
            		// Update label text
            		if(TimeDisplayListener.restart) {
            			// The flag is set by TimeDisplayListener when a stream stalls. It is
            			// cleared here, so only that reconnect shows "Buffering".
            			TimeDisplayListener.restart = false;
            			MainWindow.titleLabel.setText("Buffering"); 
            			StatusTextUpdater.statusText = "Buffering";
            		} else {            				
            			MainWindow.titleLabel.setText("Connecting"); 
            			StatusTextUpdater.statusText = "Connecting";
            		}
            			
            		
            		
            		// Disable playback controls
                	MainWindow.ready = false;
          
                	PlaybackListener.blinkTimer.start(); // start blink timer
                  
            		// Open a connection to the server
            		connection = (HttpURLConnection) url.openConnection();

					// Sends the HTTP request. The reason phrase is then checked for "File Not
					// Found".
					String message = connection.getResponseMessage();
					
					// If the response is "not found", close the connection
					if(message != null && message.contains("File Not Found")) {
						connection.disconnect();
					} else { // otherwise continue with playback       						
						
						// Get content type header
						contentType = connection.getHeaderField("content-type");

						// Unknown content type: read the icy headers through a raw socket
						if(contentType != null && contentType.toLowerCase().contains("unknown/unknown")) {

							// For "unknown/unknown" the HTTP connection is dropped. The same host,
							// port (the protocol's default where the URL names none) and path are
							// then asked again over a raw socket with a bare HTTP/1.0 request, so
							// the icy-* headers can be read as text lines.
							connection.disconnect();

							PlaylistManager.socket = new Socket(url.getHost(), url.getPort() == -1 ? url.getDefaultPort() : url.getPort());
							// A socket read waiting longer than 5000 ms throws
							// SocketTimeoutException, which is reported as "Connection time out!".
							PlaylistManager.socket.setSoTimeout(MAX_TIME_OUT);

							// Get the output stream of the socket
							OutputStream outStream = PlaylistManager.socket.getOutputStream();
            			            
							// Send request to the icecast server
							outStream.write(("GET " + (url.getFile().isEmpty() ? "/" : url.getFile()) + " HTTP/1.0\r\n\r\n").getBytes());

							// Get the input stream of the socket
							InputStream inStream = PlaylistManager.socket.getInputStream();

							// Create data input stream reader; it reads a header line byte by byte,
							// so no audio bytes after the headers are taken by a read-ahead
							DataInputStream inputStream = new DataInputStream(inStream);

							// Read data into a string
							String headerLine;	//Variable used to store single lines of data

							// Read header lines until the blank line that ends them
							while ((headerLine = inputStream.readLine()) != null) {

								// If "icy-name" is contained read the station name
								if(headerLine.contains("icy-name:")){
									// The offsets 9, 10, 7 and 13 are the lengths of the matched
									// keys, so any space after the colon is kept: "icy-br: 128"
									// gives " 128".
									stationName = headerLine.substring((headerLine.indexOf("icy-name:") + 9), headerLine.length());
            			            		
								// If "icy-genre" is contained read the genre
								} else if(headerLine.contains("icy-genre:")){	        	
									stationGenre = headerLine.substring((headerLine.indexOf("icy-genre:") + 10), headerLine.length());
            			            		
								// If "icy-br" is contained read the bit rate
								} else if(headerLine.contains("icy-br:")){ 
									bitRate = headerLine.substring((headerLine.indexOf("icy-br:") + 7), headerLine.length());

								// If "content-type" is contained read the content type	
								} else if (headerLine.contains("content-type:")) {    
									contentType = headerLine.substring((headerLine.indexOf("content-type:") + 13), headerLine.length()); 
								}

								// A blank line ends the header block.
								if (headerLine.isEmpty()) {     			                 		     	
									break;	// break loop
								}
							}
            			                
							// Send stream information to the "StreamInfoDialog" class
							if(stationName == null) {
								StreamInfoDialog.streamInfo = new String[] {"n/a", stationGenre, bitRate, contentType};
							} else {
								StreamInfoDialog.streamInfo = new String[] {stationName, stationGenre, bitRate, contentType};
							}
            			                
							// Setting rawInput here makes the null check below skip
							// connection.getInputStream().
							rawInput = inputStream;

						// If the stream is in ".ogg" format
						} else if (contentType != null && contentType.toLowerCase().contains("ogg")) {  
            							
							// Reads the stream header through the connection to get the Ogg
							// properties map.
							AudioFileFormat fileFormat = AudioSystem.getAudioFileFormat(rawInput = new BufferedInputStream(connection.getInputStream()));
            					
							TAudioFileFormat taff = (TAudioFileFormat)fileFormat;
            					
							@SuppressWarnings("unchecked")
							Map<String, Object> map = taff.properties();
            					
							stationName = connection.getHeaderField("icy-name");
							stationGenre = connection.getHeaderField("icy-genre"); // try the HTTP header first
							if(stationGenre == null) {stationGenre = (String) map.get("ogg.comment.genre");} // fall back to the stream's comment
							if(stationGenre == null) {stationGenre = "n/a";} // if both are unavailable
							// Nominal bits per second to kilobits with integer division, e.g.
							// 128000 gives "128" and 127999 gives "127". A missing key unboxes
							// null and throws NullPointerException, which is reported by its class
							// name.
							bitRate = String.valueOf((Integer) map.get("ogg.bitrate.nominal.bps") / 1000); // bit to kilobit
        						
							// Send stream information to the "StreamInfoDialog" class
							if(stationName == null) {
								StreamInfoDialog.streamInfo = new String[] {"n/a", stationGenre, bitRate, contentType};
							} else {
								StreamInfoDialog.streamInfo = new String[] {stationName, stationGenre, bitRate, contentType};
							}     					

						} else if (contentType != null && contentType.toLowerCase().contains("mpeg")) { 
        							
							// Same as the Ogg branch, using the MP3 property keys.
							AudioFileFormat fileFormat = AudioSystem.getAudioFileFormat(rawInput = new BufferedInputStream(connection.getInputStream()));
        						
							TAudioFileFormat taff = (TAudioFileFormat)fileFormat;
        						
							@SuppressWarnings("unchecked")
							Map<String, Object> map = taff.properties();
        						
							stationName = connection.getHeaderField("icy-name");
							stationGenre = connection.getHeaderField("icy-genre"); // try the HTTP header first
							if(stationGenre == null) {stationGenre = (String) map.get("mp3.shoutcast.metadata.icy-genre");} // fall back to the stream metadata
							if(stationGenre == null) {stationGenre = "n/a";} // if both are unavailable							
							bitRate = String.valueOf(((Integer) map.get("mp3.bitrate.nominal.bps")).intValue() / 1000); // bit to kilobit
   
							// Send stream information to the "StreamInfoDialog" class
							if(stationName == null) {
								StreamInfoDialog.streamInfo = new String[] {"n/a", stationGenre, bitRate, contentType};
							} else {
								StreamInfoDialog.streamInfo = new String[] {stationName, stationGenre, bitRate, contentType};
							}
						} else { // stream has unknown/inappropriate content type
							connection.disconnect(); // close connection
							// A null name makes the playlist title fall back to the URL.
							stationName = null; // set station name to null to present non-station feedback
						}
					} // reading icy data is complete
					
					// Use the connection's stream unless the socket or a header read already provided one
                    if (PlaybackThread.rawInput == null) {
                    	PlaybackThread.rawInput = connection.getInputStream();
                    }
                           
	                // Set the actual name of currently played song if available
					int index = PlaylistManager.currentIndex + 1;
					
	                if (stationName != null) {                   		                	
                    	PlaylistManager.playlistModel.setValueAt( (index < 10 ? "0" : "") + index + ". " + stationName, PlaylistManager.currentIndex, 0);
                    } else {                        	
                    	PlaylistManager.playlistModel.setValueAt( (index < 10 ? "0" : "") + index + ". " + PlaylistManager.playlistModel.getValueAt(PlaylistManager.currentIndex, 1), PlaylistManager.currentIndex, 0);
                    }

    			} else { // If this is a local file...

    				// Convert URL to a File
    				file = new File(url.toURI());
    				
    				// Once the previous track has finished, reject files that are not supported
    				if(finished && !PlaylistManager.isSupportedFile(file)) {
    					throw new UnsupportedAudioFileException();
    				} 
    				
    				// Remember an existing file whose info could not be read before
    				if ((String.valueOf(PlaylistManager.playlistModel.getValueAt(PlaylistManager.currentIndex, 0)).contains("(?)")) && file.exists()) {
    					
    					PlaybackListener.playRequested = true;
    					PlaybackListener.currentFile = file;
    					
    				} else {
    					
    					PlaybackListener.playRequested = false;
    					PlaybackListener.currentFile = null;

    				}

    				// Read the file format for type detection
    				AudioFileFormat fileTypeInfo = AudioSystem.getAudioFileFormat(file);

    				// File size in bytes
    				int size = (int) file.length();

    				// Read input data from an audio file
    				if (fileTypeInfo instanceof TAudioFileFormat && fileTypeInfo.getType() == MpegFileFormatType.MP3  && size < MAX_BUFFERED_SIZE) { // mp3 files

    					// Buffer size and mark limit both equal the file size. The mark therefore
    					// survives reading the whole file, and reset() can always return to byte
    					// 0.
    					PlaybackThread.markable = true;    			        

    					// Mark stream for forward/rewind/replay/restart actions
    					PlaybackThread.markStream = new BufferedInputStream(url.openStream(), size);
    					PlaybackThread.markStream.mark(size);

    				} else {

    					PlaybackThread.markable = false;
    					// Without a mark, a later seek has to decode from the start again.
    					PlaybackThread.rawInput = url.openStream();          
    				}             


    			}
            } 
            
        	// A markStream left by an earlier instance was rewound by stopPlayback, so playback
        	// restarts from the buffer without reopening the file.
        	if(PlaybackThread.markStream != null) {
        
        		// Create the AudioInputSteam, passing the marked buffered stream
        		this.audioStream = AudioSystem.getAudioInputStream(PlaybackThread.markStream);

            } else {
            	
            	// Create the AudioInputSteam, passing the unmarked raw input stream 
            	this.audioStream = AudioSystem.getAudioInputStream(new BufferedInputStream(PlaybackThread.rawInput));
            	
            }

        	// Get the format of the audio stream
            AudioFormat format = this.audioStream.getFormat();
            
            // Create a 16 bit signed PCM format with the source's rate and channels
            AudioFormat pcmConversion = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
                                                          format.getSampleRate(),
                                                          16,
                                                          format.getChannels(),
                                                          format.getChannels() * 2,
                                                          format.getSampleRate(),
                                                          false);
            
            // Convert audio stream to a decoded stream
            AudioInputStream converted = AudioSystem.getAudioInputStream(pcmConversion, this.audioStream);
            
            // The skip counts bytes of the 16-bit little-endian PCM built above, with frames of
            // channels × 2 bytes: stereo at 44100 Hz is 176400 bytes per second. mp3spi's decoder
            // instead reads it as bytes of the encoded MP3 (PlaybackListener.seekRate).
            if(this.startOffset > 0) {     // If the playback request is initiated during seeking/forward/rewind event
                
            	// Seeking in progress
            	PlaybackThread.notSeeking = false;
            	
                // Unbuffered sources must decode everything before the offset, so "Processing"
                // blinks while the skip runs.
                if(!PlaybackThread.markable) {
                	StatusTextUpdater.statusText = "Processing";
                    PlaybackListener.blinkTimer.start();
                }  

                // Skip bytes from the decoded stream to facilitate the seek. After vorbisspi's skip,
                // reads no longer end on whole frames, so an Ogg track reads the bytes and drops them.
                long skip = (int) startOffset - (int) PlaybackListener.elapsedTime;
                if(PlaybackThread.isOgg) {
                	byte[] dropped = new byte[4096];
                	for(int read = 0; skip > 0 && read != -1; skip -= read) {
                		read = converted.read(dropped, 0, (int) Math.min(skip, dropped.length));
                	}
                } else converted.skip(skip);
                
                // Seeking done
            	PlaybackThread.notSeeking = true;
            }
                  
            // Initiate playback for the stream
            playStream(pcmConversion, converted);

            // Close the stream when ended
            if(PlaybackThread.finished) {
            	// Closed only once finished. Otherwise markStream stays usable for a replay from
            	// its mark.
            	this.audioStream.close();    		
        		
        		// Reset stream information
        		StreamInfoDialog.streamInfo = null;
            }             
            
            
        } catch (Exception e) {
			
			// Failure path: controls come back, finished is set, and the buffered file is dropped,
			// so the next attempt reopens the source.
			MainWindow.ready = true; // re-enable playback controls
			
            PlaybackListener.blinkTimer.stop(); // stop status text blinking
        	StatusTextUpdater.statusText = null;
        	
        	PlaybackThread.finished = true;
        	
        	if(markStream != null) {    		
        		try {
        			markStream.close();
        		}
        		catch(IOException e2) {
        		}
        		markStream = null;
        	} 
			
			// Checked in order, so a message with "403" on an http URL wins over every type test.
			// matches("http") compares the whole protocol string, so "https" URLs get the file
			// wording.
			String message;
			
			if (e.getMessage() != null &&
			(url.getProtocol().matches("http")) &&
			e.getMessage().contains("403")) {message = "Maximum connection limit reached!";} 
				
			else if (e instanceof UnknownHostException) {message = "Unknown Host!";}
	        
	        else if (e instanceof ConnectException) {message =  "Connection refused!";}
	        
	        else if (e instanceof NoRouteToHostException) {message = "Could not connect!";}
	        
	        else if (e instanceof SocketTimeoutException) {message = "Connection time out!";}
	        
	        else if (e instanceof IllegalArgumentException) {message = "Unsupported conversion!";}
	        
	        else if (e instanceof UnsupportedAudioFileException) {message = "Unsupported audio format!";} 
			        					
			else if (e instanceof FileNotFoundException) { 
				if(url.getProtocol().matches("http")) {message = "Resource is not available!";}
				else {message = "File not found!";}
			}
			
			else if (e instanceof EOFException) {
				if(url.getProtocol().matches("http")) {message = "Unexpected end of stream!";}
				else {message = "Unexpected end of file!";}
			}
			
			else if (e instanceof ArrayIndexOutOfBoundsException) {message =  "Unsupported audio format!";}
			
			else if (e instanceof NullPointerException) {message = e.getClass().getSimpleName();}
			
			else {message = e.getMessage();}
			
			// Show error
			PlaybackListener.showErrorMessage(message);
			
        	// Deal with connections
        	if(isStream) {
        		// Streams also drop the HTTP connection and the icy socket.
        		closeConnections();
        	} 

        } finally {
        	        	
        	// Close data stream (if any)
    		if(rawInput != null) {
    			// Runs on every exit, including normal playback. Clearing rawInput makes the next
    			// instance open a fresh source.
    			try {
    		         rawInput.close();
    		      }
    		      catch (IOException e)
    		      {
    		      }
    			rawInput = null;
    		}
    		
    	}
        }
    }
    
    /**
     * Plays the specified audio stream using the specified audio format.
     *
     * @param format the audio format to play.
     * @param audioInputStream the audio input stream to play.
     */
    private void playStream(AudioFormat format, AudioInputStream audioInputStream) {
    	
    	// 4096 bytes per read, which is 1024 frames of 16-bit stereo.
    	final int EXTERNAL_BUFFER_SIZE = 4096; // read buffer size
        byte[] abData = new byte[EXTERNAL_BUFFER_SIZE];
        int numBytesRead  = 0;
        
        // Open the line
        outputLine = openLine(format);
        
        if(outputLine != null) {
        	outputLine.addLineListener(new PlaybackListener());
        	         
        	// Set volume (needed due to control reset after closing line)
        	setVolume(MainWindow.volumeSlider.getValue());
        	
        	// Initiate playback
        	outputLine.start();

        	// Perform the streaming of buffered data
        	synchronized(pauseLock) {
        		// Ends at end of stream or at a read error, which ends the track as the end of stream
        		// does, or once stopPlayback has closed the line, so that a rewound markStream is not
        		// read on. pauseLock is held for the whole loop; wait() releases it, so stopPlayback
        		// can take the lock only while this thread waits.
        		while (outputLine != null && outputLine.isOpen() && numBytesRead != -1) {
        			// Pause stream
        			if(paused) {
        				if(outputLine.isRunning()) {
        					setVolume(-40); // mute before stopping the line
        					outputLine.stop();
        					// Marks the line as stopped by a pause, which the resume branch
        					// requires.
        					PlaybackThread.lineReady = false;
        				}
        				while(paused) {
        					try {
        						// The loop re-checks paused, because wakeups and interrupts do not
        						// by themselves mean resume.
        						pauseLock.wait();
        					} catch (InterruptedException ignore) { }
        				}
        			}
        			// Resume stream
        			if(outputLine != null && !outputLine.isRunning() && !lineReady && !MainWindow.seeking && !finished) {
        				// MainWindow.seeking and finished keep a line stopped for a seek or by the
        				// user, who may stop a paused line, from starting again here.
        				setVolume(MainWindow.volumeSlider.getValue()); // restore volume after pause
        				outputLine.start();
        			}

        			try {
        				// Read data from audioStream
        				if(outputLine!=null) {
        					// A read may return fewer than 4096 bytes, or 0. Only -1 ends the
        					// loop.
        					numBytesRead = audioInputStream.read(abData, 0, abData.length);
        				}
        			} catch (IOException ignore) { numBytesRead = -1; }

        			// Write data to the output line
        			if (outputLine != null && numBytesRead != -1) {
        				// write blocks until the line has room, which paces this loop to playback
        				// speed.
        				outputLine.write(abData, 0, numBytesRead);                      
        			}
        		} // end while
        	}  // end synch


            // Natural end of a local track: not stopped by the user and not already finished.
            // Streams never reach this branch.
            if(!isStream && !MainWindow.seeking && !finished) { // likely reached the end of the stream or line error

            	PlaybackThread.finished = true;	
            	notSeeking = false;            	
            	
        		MainWindow.ready = false; // disable playback controls

            	// Prepare output line to stop gracefully
            	outputLine.drain();

            	// Close output line to stop playback
            	outputLine.close();   

            	// Reset audio stream
                try {audioInputStream.close();}
                catch (IOException ex) {;}

            	// Close mark stream if open
            	if(markStream != null) {
            		try {
                		markStream.close(); 
                    } catch (IOException ex) {;}
            	}    
            	
            	markStream = null; // ensure garbage collection
            	
                // NextTrackListener stops this timer again when it starts the next track.
                PlaybackListener.nextTrackTimer.start(); // schedule the next track

            } else if(finished) { // allow only audioInputStream to close
                try {audioInputStream.close();} 
                catch (IOException ex) {;} 
            }

        }
    }    

    /**
     * This method opens the output line with the specified AudioFormat.
     *
     * @param format audio format
     */
    private static SourceDataLine openLine(AudioFormat format) {
        // A line that cannot be opened throws, and run() shows the device's message. A format
        // with no matching line makes getLine throw IllegalArgumentException instead.
        SourceDataLine line = null;
        DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
       
        try {
            line = (SourceDataLine) AudioSystem.getLine(info);
            line.open(format);       
        }
        catch (LineUnavailableException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
       return line;
    }
       
    /**
     * True while a line object exists, even a stopped or closed one.
     */
    public static boolean isLineOpen() {
    	if (outputLine != null) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    /**
     * Called from the UI and from TimeDisplayListener. The static lock is the class, not
     * pauseLock.
     */
    public static synchronized void stopPlayback() {
    	setVolume(-40); // mute before closing the line
    	
    	if(isLineOpen()) {
    		
    		// Release a paused playback thread
    		if(paused) {
    			// notify is only legal while holding pauseLock. paused is cleared first, so the
    			// woken loop leaves its wait loop.
    			synchronized(pauseLock) { // must synch with wait/notify
    				PlaybackThread.paused = false;
    				pauseLock.notify(); // unlock resume thread
    			}
    		}

    		outputLine.close();	


    		/** 
    		 * Reset the mark stream so it will ready to be played from the beginning of the buffer.  
    		 * However, this operation is not allowed if the file is finished
    		 * (the stream must be restarted from the beginning)
    		 */
    		if ((!isStream && markable) && !finished) {

    			try {
    				// Rewinds to the mark at byte 0, so the next PlaybackThread replays from
    				// memory.
    				markStream.reset();
    			} catch (IOException ignore) {}

    		} // Close the mark stream otherwise
    		else if (markStream != null) {
    			try {
    				markStream.close();
    			} catch (IOException ignore) {}
    			markStream = null;
    		}            

    	}

    	
    	// Deal with connections
    	if(isStream) {
    		closeConnections();
    	} 

    	// Enable playback controls
    	MainWindow.ready = true;
    }        
    
    /**
     * Closes both the HTTP connection and the raw icy socket and nulls each, so a second call does
     * nothing.
     */
    private static void closeConnections() {
    	
		// Close URL connection
		if(connection != null) {
			connection.disconnect();
			connection = null;
		}
		
		// Close socket connection
		if(PlaylistManager.socket!=null) {
			
			try{
				PlaylistManager.socket.close();
				} catch(IOException f) {}
			
				PlaylistManager.socket = null;

		}
    	
    }
    
    /**
     * level is a MASTER_GAIN value in dB; -40 or lower selects the control's minimum. Without a
     * line or a gain control, nothing happens. FloatControl.setValue throws
     * IllegalArgumentException for values outside the control's range.
     */
    public static void setVolume(final int level) {
        if (PlaybackThread.outputLine != null) {
            if (PlaybackThread.outputLine.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
               
            	FloatControl gainControl = (FloatControl) PlaybackThread.outputLine.getControl(FloatControl.Type.MASTER_GAIN);
            
                if (level <= -40) {
                	gainControl.setValue(gainControl.getMinimum());
                } else {
                    gainControl.setValue(level);
                }
            }
        }
    }
    
}
