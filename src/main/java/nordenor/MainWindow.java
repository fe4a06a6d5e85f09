/*
 * Builds and runs the player's undecorated window: the constructor loads two TrueType fonts and
 * lays out a fixed-size tree of panels, labels, a volume slider, a seek bar, the playlist table
 * and icon buttons. startApp, called after construction, applies saved settings, shows the window
 * and loads the last playlist. Each component listener is built with this window, and the static
 * handlers below take it as their first argument. Components and flags live in static fields, so a
 * second instance would overwrite the first one's widgets. Playback and playlist handlers check
 * ready and PlaybackThread.notSeeking, and a seek click clears ready while playback restarts at
 * the new offset.
 */
package nordenor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

/**
 * A frame with no window decorations: its close and minimize controls, its dragging and its
 * focused look are all drawn and handled by its own components and the static handlers below.
 */
public class MainWindow extends JFrame {

    private static final long serialVersionUID = 801271324756130835L;
    /**
     * Paths are relative to the nordenor package, the same folder the buttons reach through
     * absolute /nordenor/resources paths.
     */
    public static final ImageIcon pauseIcon = new ImageIcon(MainWindow.class.getResource("resources/Pause.png"));
    public static final ImageIcon pressedPauseIcon = new ImageIcon(MainWindow.class.getResource("resources/pPause.png"));
    public static final ImageIcon playIcon = new ImageIcon(MainWindow.class.getResource("resources/Play.png"));
    public static final ImageIcon pressedPlayIcon = new ImageIcon(MainWindow.class.getResource("resources/pPlay.png"));
    /**
     * Not set on the slider directly; startApp installs it as the look-and-feel default
     * Slider.verticalThumbIcon and then rebuilds the slider's UI.
     */
    private static ImageIcon sliderThumbIcon = new ImageIcon(MainWindow.class.getResource("resources/vSlider.png"));
    public static final ImageIcon pressedStateIcon = new ImageIcon(MainWindow.class.getResource("resources/p.png"));
    public static final ImageIcon playStateIcon = new ImageIcon(MainWindow.class.getResource("resources/ps.png"));
    public static final ImageIcon loopOnIcon = new ImageIcon(MainWindow.class.getResource("resources/Loop_On.png"));
    public static final ImageIcon loopOffIcon = new ImageIcon(MainWindow.class.getResource("resources/Loop_Off.png"));
    public static final ImageIcon pressedLoopOffIcon = new ImageIcon(MainWindow.class.getResource("resources/pLoop_Off.png"));
    public static final ImageIcon pressedLoopOnIcon = new ImageIcon(MainWindow.class.getResource("resources/pLoop_On.png"));
    /**
     * These four icons are swapped onto the close and minimize buttons by formWindowActivated and
     * formWindowDeactivated, because the undecorated frame has no title bar of its own to show
     * focus.
     */
    static final ImageIcon activeCloseButtonIcon = new ImageIcon(MainWindow.class.getResource("resources/aCloseButton.png"));
    static final ImageIcon inactiveCloseButtonIcon = new ImageIcon(MainWindow.class.getResource("resources/dCloseButton.png"));
    static final ImageIcon activeMinButtonIcon = new ImageIcon(MainWindow.class.getResource("resources/aMinButton.png"));
    static final ImageIcon inactiveMinButtonIcon = new ImageIcon(MainWindow.class.getResource("resources/dMinButton.png"));
    /**
     * Decoded once when the class initializes and set as the frame icon in initComponents.
     */
    public static final Image appIcon = new ImageIcon(MainWindow.class.getResource("resources/nordenor32.png")).getImage();
    /**
     * Used as the hover-time text colour when the bar can seek; the playlist table foreground uses
     * the same RGB, written out as literals.
     */
    public static final Color accentColor = new Color(32, 153, 255);	//light blue
    public static final Color paleColor = new Color(204, 255, 255);	//pale cyan
    /**
     * ready and PlaybackThread.notSeeking gate nearly every handler. startApp sets ready true and the
     * seek handler sets it false.
     */
    public static boolean ready;
    /**
     * Set true by progressBarMousePressed when a seek click is accepted.
     */
    public static boolean seeking;
    /**
     * Applied in startApp, and only when the platform reports that always-on-top is supported.
     */
    public static boolean alwaysOnTop;
    /**
     * Decides three things: whether startApp shows a tray icon, whether minimize hides the window
     * to the tray or iconifies it, and whether close removes the tray icon.
     */
    public static boolean trayEnabled;
    /**
     * Read once in startApp. A null value, or a point past the screen width or height, centres the
     * window instead.
     */
    public static Point savedLocation;
    /**
     * Both fonts are static and are set by the constructor before initComponents hands them to the
     * labels and the table.
     */
    private static Font digitFont;
    private static Font titleFont;
    boolean dragging;			//window drag parameters
    /**
     * The press point in mainPanel coordinates. Each drag event subtracts it, so the grabbed spot
     * stays under the pointer.
     */
    Point dragOffset;
    private JButton addFileButton;
    private JButton addUrlButton;
    private JButton clearButton;
    /**
     * An instance field, unlike minimizeButton, so the static handlers reach it through their
     * window argument.
     */
    JButton closeButton;
    private JButton openButton;
    private JButton infoButton;
    public static JButton repeatButton;
    public static JButton minimizeButton;
    private JButton nextButton;
    public static JButton playButton;
    private JButton previousButton;
    private JButton removeButton;
    private JButton saveButton;
    private JButton stopButton;
    public static JLabel totalTimeLabel;
    public static JLabel elapsedTimeLabel;
    public static JLabel titleLabel;
    static TitleImagePanel mainPanel;
    public static ColorImagePanel playlistPanel;
    private JPanel infoPanel;
    /**
     * Its maximum is read as a track length in seconds by the seek and hover handlers, which split
     * it into hours, minutes and seconds.
     */
    public static JProgressBar progressBar;
    public static JScrollPane playlistScroll;
    public static JSlider volumeSlider;
    /**
     * A four-column model of which only column 0 is visible. Column 0's value also becomes each
     * row's tooltip text.
     */
    public static JTable playlistTable;
    public static JLabel hoverTimeLabel;

    /**
     * The fonts load before initComponents because the labels and the table take them while they
     * are being configured.
     */
    public MainWindow() {
        // Try-with-resources closes both streams even when createFont fails. On a format or read
        // error the catch does nothing: the font fields keep their previous values, which are null
        // on first construction, and building continues. A Swing component given a null font uses
        // its parent's font.
        try (InputStream digit = getClass().getResourceAsStream("resources/fd.ttf");
                InputStream title = getClass().getResourceAsStream("resources/tf.ttf")) {
            // createFont returns a 1-point font, so deriveFont is needed for the plain 10-point
            // face that the three time labels use.
            digitFont = Font.createFont(Font.TRUETYPE_FONT, digit);
            digitFont = digitFont.deriveFont(Font.PLAIN, 10);
            // The title face is derived bold at 10 points and is used by titleLabel and by every
            // playlist row.
            titleFont = Font.createFont(Font.TRUETYPE_FONT, title);
            titleFont = titleFont.deriveFont(Font.BOLD, 10);
        } catch (FontFormatException | IOException ex) {
        }
        initComponents();
    }

    /**
     * Finishes startup after construction: applies the slider thumb and saved settings, places and
     * shows the window, then loads the last playlist. ready and PlaybackThread.notSeeking become true
     * only at the end, so the guarded handlers ignore input until then.
     */
    public final void startApp() {
        // These JDK URL-client properties are in milliseconds, so connects and reads default to 5
        // seconds. They are set before any of the loading below.
        System.setProperty("sun.net.client.defaultConnectTimeout", "5000");
        System.setProperty("sun.net.client.defaultReadTimeout", "5000");
        // The thumb icon goes into the shared UI defaults. updateUI then rebuilds the delegate of
        // this slider, which was created in initComponents with the earlier default.
        UIDefaults uiDefaults = UIManager.getDefaults();
        uiDefaults.put("Slider.verticalThumbIcon", sliderThumbIcon);
        volumeSlider.updateUI();
        progressBar.setBorderPainted(false);
        // Settings load before the tray, always-on-top and location steps, which all read fields
        // the settings may set. Without a settings file, the static defaults apply: false, false
        // and null.
        if (PlayerSettings.settingsFile.exists()) {
            PlayerSettings.loadSettings();
        }
        // The tray icon is created only when the platform has a tray and the setting allows it.
        // The minimize and close handlers later use TrayManager's static tray fields.
        if ((SystemTray.isSupported()) && (trayEnabled)) {
            TrayManager trayManager = new TrayManager(this);
            trayManager.showTrayIcon();
        }
        if (isAlwaysOnTopSupported()) {
            setAlwaysOnTop(alwaysOnTop);
        }
        if (savedLocation != null) {
            // Only the right and bottom limits are checked: a saved point is used when x is at
            // most the screen width and y at most the screen height. For example, x 1500 on a
            // 1366-pixel-wide screen centres the window instead.
            if ((Toolkit.getDefaultToolkit().getScreenSize().width >= savedLocation.x) && (Toolkit.getDefaultToolkit().getScreenSize().height >= savedLocation.y)) {
                setLocation(savedLocation);
            } else {
                setLocationRelativeTo(null);
            }
        } else {
            setLocationRelativeTo(null);
        }
        // The window is shown before the drop target, the key listener and the saved playlist are
        // attached.
        setVisible(true);
        // Files dropped onto the playlist table go to FileDropTarget, and the table also gets a
        // PlaybackControl key listener bound to this frame.
        FileDropTarget fileDropTarget = new FileDropTarget();
        fileDropTarget.setComponent(playlistTable);
        playlistTable.addKeyListener(new PlaybackControl(this));
        // Scrolling runs after the load so that it sees the restored rows. With no playlist file
        // the table stays empty.
        if (PlayerSettings.playlistFile.exists()) {
            PlaylistManager.loadM3u(PlayerSettings.playlistFile, true);
            PlaylistManager.scrollToCurrent();
        }
        // The startup state lets handlers act; PlaybackThread.notSeeking and finished start true, and
        // nextSecond starts at 1, the same value a seek resets it to.
        ready = true;
        PlaybackThread.notSeeking = true;
        PlaybackThread.finished = true;
        TimeDisplayListener.nextSecond = 1L;
    }

    /**
     * Builds every component and wires its listener, then nests three GroupLayouts: infoPanel
     * inside playlistPanel, playlistPanel inside mainPanel, and mainPanel inside the content pane.
     * It ends with pack, so it belongs in the constructor only.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        mainPanel = new TitleImagePanel();
        playlistPanel = new ColorImagePanel();
        infoPanel = new JPanel();
        elapsedTimeLabel = new JLabel();
        volumeSlider = new JSlider();
        hoverTimeLabel = new JLabel();
        titleLabel = new JLabel();
        totalTimeLabel = new JLabel();
        previousButton = new JButton();
        playButton = new JButton();
        nextButton = new JButton();
        stopButton = new JButton();
        openButton = new JButton();
        infoButton = new JButton();
        repeatButton = new JButton();
        saveButton = new JButton();
        addUrlButton = new JButton();
        addFileButton = new JButton();
        removeButton = new JButton();
        progressBar = new JProgressBar();
        clearButton = new JButton();
        playlistScroll = new JScrollPane();
        playlistTable = new JTable();
        minimizeButton = new JButton();
        closeButton = new JButton();

        // On a system close request, JFrame notifies the window listeners first and then ends the
        // JVM, so formWindowClosing saves before exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("J-MP3 Player");
        setIconImage(appIcon);
        // setUndecorated is allowed only while the frame is not displayable, so it must stay
        // before the pack call at the end of this method.
        setUndecorated(true);
        setResizable(false);
        addWindowListener(new MainWindowListener(this));

        mainPanel.setBackground(Color.black);
        mainPanel.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)),
                javax.swing.BorderFactory.createLineBorder(new java.awt.Color(102, 102, 102))));
        mainPanel.setDoubleBuffered(false);
        // These size hints are overridden by the content pane layout at the end, which pins
        // mainPanel at exactly 274 by 370 pixels.
        mainPanel.setMaximumSize(new java.awt.Dimension(270, 366));
        mainPanel.setMinimumSize(new java.awt.Dimension(270, 366));
        mainPanel.setPreferredSize(new java.awt.Dimension(276, 364));
        // Pressing and dragging on mainPanel moves the undecorated window; a right press opens the
        // main popup menu instead.
        mainPanel.addMouseListener(new MainPanelPressAdapter(this));
        mainPanel.addMouseMotionListener(new MainPanelDragAdapter(this));

        playlistPanel.setDoubleBuffered(false);
        playlistPanel.setMaximumSize(new java.awt.Dimension(270, 348));
        playlistPanel.setMinimumSize(new java.awt.Dimension(270, 348));
        playlistPanel.addMouseListener(new PlaylistPanelPressAdapter(this));

        // Color.black.getAlpha() is 255, so this is the packed RGB 0x0000FF, pure blue. With
        // setOpaque(false) below, Swing does not fill this background.
        infoPanel.setBackground(new Color(Color.black.getAlpha()));
        infoPanel.setDoubleBuffered(false);
        infoPanel.setMinimumSize(new java.awt.Dimension(279, 68));
        infoPanel.setOpaque(false);

        elapsedTimeLabel.setBackground(Color.black);
        elapsedTimeLabel.setFont(digitFont);
        elapsedTimeLabel.setForeground(Color.black);
        elapsedTimeLabel.setText("00:00");
        elapsedTimeLabel.setFocusable(false);

        volumeSlider.setBackground(new Color(Color.black.getAlpha()));
        volumeSlider.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        // The maximum is lowered to 0 before the minimum is set to -40, which gives the range -40
        // to 0 with a start value of -8. The seek handler mutes by sending -40, the bottom of this
        // range, to PlaybackThread.setVolume.
        volumeSlider.setMaximum(0);
        volumeSlider.setMinimum(-40);
        volumeSlider.setOrientation(JSlider.VERTICAL);
        volumeSlider.setPaintTrack(false);
        volumeSlider.setToolTipText("Volume");
        volumeSlider.setValue(-8);
        volumeSlider.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        volumeSlider.setFocusable(false);
        volumeSlider.setMaximumSize(new java.awt.Dimension(13, 32767));
        volumeSlider.setMinimumSize(new java.awt.Dimension(13, 36));
        volumeSlider.setName("Volume");
        volumeSlider.setOpaque(false);
        volumeSlider.setPreferredSize(new java.awt.Dimension(13, 200));
        volumeSlider.setRequestFocusEnabled(false);
        volumeSlider.addChangeListener(new VolumeSliderListener(this));

        hoverTimeLabel.setBackground(Color.black);
        hoverTimeLabel.setFont(digitFont);
        hoverTimeLabel.setForeground(Color.black);
        hoverTimeLabel.setText("> 00:00:00");
        hoverTimeLabel.setFocusable(false);
        // The label is fixed at 51 by 15 pixels, so when its text switches between the mm:ss and
        // hh:mm:ss forms, the stretchable gap to its left absorbs the change rather than this
        // label.
        hoverTimeLabel.setMaximumSize(new java.awt.Dimension(51, 15));
        hoverTimeLabel.setMinimumSize(new java.awt.Dimension(51, 15));
        hoverTimeLabel.setPreferredSize(new java.awt.Dimension(51, 15));

        titleLabel.setFont(titleFont);
        titleLabel.setForeground(new java.awt.Color(205, 255, 255));
        titleLabel.setText("J-MP3 Player");
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        titleLabel.setFocusable(false);
        titleLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // A fixed 206 by 16 pixels, so a long title is cut short with an ellipsis instead of
        // widening the info panel.
        titleLabel.setMaximumSize(new java.awt.Dimension(206, 16));
        titleLabel.setMinimumSize(new java.awt.Dimension(206, 16));
        titleLabel.setPreferredSize(new java.awt.Dimension(206, 16));

        totalTimeLabel.setBackground(Color.black);
        totalTimeLabel.setFont(digitFont);
        totalTimeLabel.setForeground(Color.black);
        totalTimeLabel.setText("/  00:00");
        totalTimeLabel.setFocusable(false);

        // Horizontally, the title sits on its own row. Below it come the elapsed and total times,
        // a stretchable gap, the hover label and a 16-pixel-wide volume slider. Vertically, the
        // slider spans the panel's full height beside the text rows.
        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        infoPanelLayout.setHorizontalGroup(
                infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(infoPanelLayout.createSequentialGroup()
                .addContainerGap().addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(infoPanelLayout.createSequentialGroup().addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap())
                .addGroup(GroupLayout.Alignment.TRAILING, infoPanelLayout.createSequentialGroup()
                .addComponent(elapsedTimeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(totalTimeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(hoverTimeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(volumeSlider, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)))));
        infoPanelLayout.setVerticalGroup(
                infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, infoPanelLayout.createSequentialGroup()
                .addContainerGap().addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(elapsedTimeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).addComponent(totalTimeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addComponent(hoverTimeLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).addContainerGap())
                .addComponent(volumeSlider, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));

        // Every icon button follows the same recipe. It is 22 by 22 pixels, has no filled content
        // area and a border in the background colour, and has a separate pressed icon and its own
        // listener bound to this frame. It is not focusable, so clicking it does not take keyboard
        // focus away from the table's key listener.
        previousButton.setBackground(new java.awt.Color(47, 60, 77));
        previousButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Previous.png")));
        previousButton.setToolTipText("Previous Track");
        previousButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        previousButton.setContentAreaFilled(false);
        previousButton.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        previousButton.setFocusable(false);
        previousButton.setMaximumSize(new java.awt.Dimension(22, 22));
        previousButton.setMinimumSize(new java.awt.Dimension(22, 22));
        previousButton.setPreferredSize(new java.awt.Dimension(22, 22));
        previousButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pPrevious.png")));
        previousButton.setRequestFocusEnabled(false);
        previousButton.addActionListener(new PreviousButtonListener(this));

        playButton.setBackground(new java.awt.Color(47, 60, 77));
        playButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Play.png")));
        playButton.setToolTipText("Play");
        playButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        playButton.setContentAreaFilled(false);
        playButton.setFocusable(false);
        playButton.setMaximumSize(new java.awt.Dimension(22, 22));
        playButton.setMinimumSize(new java.awt.Dimension(22, 22));
        playButton.setPreferredSize(new java.awt.Dimension(22, 22));
        playButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pPlay.png")));
        playButton.setRequestFocusEnabled(false);
        playButton.addActionListener(new PlayButtonListener(this));

        nextButton.setBackground(new java.awt.Color(47, 60, 77));
        nextButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Next.png")));
        nextButton.setToolTipText("Next Track");
        nextButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        nextButton.setContentAreaFilled(false);
        nextButton.setFocusable(false);
        nextButton.setMaximumSize(new java.awt.Dimension(22, 22));
        nextButton.setMinimumSize(new java.awt.Dimension(22, 22));
        nextButton.setPreferredSize(new java.awt.Dimension(22, 22));
        nextButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pNext.png")));
        nextButton.setRequestFocusEnabled(false);
        nextButton.addActionListener(new NextButtonListener(this));

        stopButton.setBackground(new java.awt.Color(47, 60, 77));
        stopButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Stop.png")));
        stopButton.setToolTipText("Stop");
        stopButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        stopButton.setContentAreaFilled(false);
        stopButton.setFocusable(false);
        stopButton.setMaximumSize(new java.awt.Dimension(22, 22));
        stopButton.setMinimumSize(new java.awt.Dimension(22, 22));
        stopButton.setPreferredSize(new java.awt.Dimension(22, 22));
        stopButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pStop.png")));
        stopButton.setRequestFocusEnabled(false);
        stopButton.addActionListener(new StopButtonListener(this));

        openButton.setBackground(new java.awt.Color(47, 60, 77));
        openButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Eject.png")));
        openButton.setToolTipText("Open File(s)");
        openButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        openButton.setContentAreaFilled(false);
        openButton.setFocusable(false);
        openButton.setMaximumSize(new java.awt.Dimension(22, 22));
        openButton.setMinimumSize(new java.awt.Dimension(22, 22));
        openButton.setPreferredSize(new java.awt.Dimension(22, 22));
        openButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pEject.png")));
        openButton.setRequestFocusEnabled(false);
        openButton.addActionListener(new OpenButtonListener(this));

        infoButton.setBackground(new java.awt.Color(47, 60, 77));
        infoButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Info.png")));
        infoButton.setToolTipText("About");
        infoButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        infoButton.setContentAreaFilled(false);
        infoButton.setFocusable(false);
        infoButton.setMaximumSize(new java.awt.Dimension(22, 22));
        infoButton.setMinimumSize(new java.awt.Dimension(22, 22));
        infoButton.setPreferredSize(new java.awt.Dimension(22, 22));
        infoButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pInfo.png")));
        infoButton.setRequestFocusEnabled(false);
        infoButton.addActionListener(new InfoButtonListener(this));

        repeatButton.setBackground(new java.awt.Color(47, 60, 77));
        // Both the initial icon and the pressed icon are the loop-off pair, matching loopOffIcon
        // and pressedLoopOffIcon.
        repeatButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Loop_Off.png")));
        repeatButton.setToolTipText("Toggle Repeat");
        repeatButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        repeatButton.setContentAreaFilled(false);
        repeatButton.setFocusable(false);
        repeatButton.setMaximumSize(new java.awt.Dimension(22, 22));
        repeatButton.setMinimumSize(new java.awt.Dimension(22, 22));
        repeatButton.setPreferredSize(new java.awt.Dimension(22, 22));
        repeatButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pLoop_Off.png")));
        repeatButton.setRequestFocusEnabled(false);
        repeatButton.addActionListener(new RepeatButtonListener(this));

        saveButton.setBackground(new java.awt.Color(47, 60, 77));
        saveButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        saveButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/saveM3U.png")));
        saveButton.setToolTipText("Save Playlist");
        saveButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        saveButton.setContentAreaFilled(false);
        saveButton.setFocusable(false);
        saveButton.setMaximumSize(new java.awt.Dimension(22, 22));
        saveButton.setMinimumSize(new java.awt.Dimension(22, 22));
        saveButton.setPreferredSize(new java.awt.Dimension(22, 22));
        saveButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pSaveM3U.png")));
        saveButton.setRequestFocusEnabled(false);
        saveButton.addActionListener(new SaveButtonListener(this));

        addUrlButton.setBackground(new java.awt.Color(47, 60, 77));
        addUrlButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        addUrlButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/addURL.png")));
        addUrlButton.setToolTipText("Add URL");
        addUrlButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        addUrlButton.setContentAreaFilled(false);
        addUrlButton.setFocusable(false);
        addUrlButton.setMaximumSize(new Dimension(22, 22));
        addUrlButton.setMinimumSize(new Dimension(22, 22));
        addUrlButton.setPreferredSize(new java.awt.Dimension(22, 22));
        addUrlButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pAddURL.png")));
        addUrlButton.setRequestFocusEnabled(false);
        addUrlButton.addActionListener(new AddUrlButtonListener(this));

        addFileButton.setBackground(new java.awt.Color(47, 60, 77));
        addFileButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        addFileButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Plus.png")));
        addFileButton.setToolTipText("Add File(s)");
        addFileButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        addFileButton.setContentAreaFilled(false);
        addFileButton.setFocusable(false);
        addFileButton.setMaximumSize(new java.awt.Dimension(22, 22));
        addFileButton.setMinimumSize(new java.awt.Dimension(22, 22));
        addFileButton.setPreferredSize(new java.awt.Dimension(22, 22));
        addFileButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pPlus.png")));
        addFileButton.setRequestFocusEnabled(false);
        addFileButton.addActionListener(new AddFileButtonListener(this));

        removeButton.setBackground(new java.awt.Color(47, 60, 77));
        removeButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        removeButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Minus.png")));
        removeButton.setToolTipText("Remove selected");
        removeButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        removeButton.setContentAreaFilled(false);
        removeButton.setFocusable(false);
        removeButton.setMaximumSize(new java.awt.Dimension(22, 22));
        removeButton.setMinimumSize(new java.awt.Dimension(22, 22));
        removeButton.setPreferredSize(new java.awt.Dimension(22, 22));
        removeButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pMinus.png")));
        removeButton.setRequestFocusEnabled(false);
        removeButton.addActionListener(new RemoveButtonListener(this));

        progressBar.setBackground(new Color(Color.black.getAlpha()));
        progressBar.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        progressBar.setForeground(new Color(153, 204, 255));
        // The 6-pixel empty border insets the painted bar. The seek and hover handlers divide by
        // the whole component width from getBounds, so these margins count as part of the
        // clickable range.
        progressBar.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        progressBar.setFocusable(false);
        progressBar.setOpaque(false);
        progressBar.setPreferredSize(new java.awt.Dimension(150, 14));
        progressBar.addMouseListener(new ProgressBarMouseAdapter(this));
        progressBar.addMouseMotionListener(new ProgressBarMotionAdapter(this));

        clearButton.setBackground(new java.awt.Color(47, 60, 77));
        clearButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        clearButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/Clear.png")));
        clearButton.setToolTipText("Remove all");
        clearButton.setBorder(BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77)));
        clearButton.setContentAreaFilled(false);
        clearButton.setFocusable(false);
        clearButton.setMaximumSize(new java.awt.Dimension(22, 22));
        clearButton.setMinimumSize(new java.awt.Dimension(22, 22));
        clearButton.setPreferredSize(new java.awt.Dimension(22, 22));
        clearButton.setPressedIcon(new ImageIcon(getClass().getResource("/nordenor/resources/pClear.png")));
        clearButton.setRequestFocusEnabled(false);
        clearButton.addActionListener(new ClearButtonListener(this));

        playlistScroll.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)),
                javax.swing.BorderFactory.createLineBorder(new java.awt.Color(47, 60, 77))));
        // Never showing a horizontal bar, and always showing the vertical one, keeps the table
        // width constant. The popup handlers later replace the StyledScrollBar with a fresh one
        // when the list is short.
        playlistScroll.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        playlistScroll.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        playlistScroll.setVerticalScrollBar(new StyledScrollBar());

        playlistTable.setBackground(Color.black);
        playlistTable.setFont(titleFont);
        playlistTable.setForeground(new java.awt.Color(32, 153, 255));
        // The model starts with no rows and four untitled columns. The header is removed below, so
        // the column titles are never shown.
        playlistTable.setModel(new MainPlaylistTableModel(this, new Object[0][], new String[]{"", "", "", ""}));
        playlistTable.setFillsViewportHeight(true);
        playlistTable.setFocusCycleRoot(true);
        playlistTable.setGridColor(Color.black);
        playlistTable.setRowHeight(14);
        playlistTable.setSelectionBackground(new java.awt.Color(0, 51, 102));
        playlistTable.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // With a null header, the enclosing scroll pane gets no column header row.
        playlistTable.setTableHeader(null);
        playlistTable.addMouseListener(new PlaylistTableMouseAdapter(this));
        playlistTable.addMouseMotionListener(new PlaylistTableMotionAdapter(this));

        playlistScroll.setViewportView(playlistTable);

        // only the first column is shown, the others are hidden
        playlistTable.getColumnModel().getColumn(1).setMinWidth(0);
        playlistTable.getColumnModel().getColumn(1).setPreferredWidth(0);
        playlistTable.getColumnModel().getColumn(1).setMaxWidth(0);
        // Setting the minimum, preferred and maximum widths to 0 pins each hidden column. Its data
        // stays in the model, and getValueAt can still read it by view index.
        playlistTable.getColumnModel().getColumn(2).setMinWidth(0);
        playlistTable.getColumnModel().getColumn(2).setPreferredWidth(0);
        playlistTable.getColumnModel().getColumn(2).setMaxWidth(0);
        playlistTable.getColumnModel().getColumn(3).setMinWidth(0);
        playlistTable.getColumnModel().getColumn(3).setPreferredWidth(0);
        playlistTable.getColumnModel().getColumn(3).setMaxWidth(0);

        // Horizontally, every row shares one column with a minimum of 246 pixels. The edit row
        // stacks addUrl and addFile in one parallel group with addFile shifted 28 pixels right,
        // followed by remove, clear, a flexible gap of at least 118 and save. The transport row is
        // previous, play, next, stop, open, a flexible gap of at least 62, repeat and info.
        GroupLayout playlistPanelLayout = new GroupLayout(playlistPanel);
        playlistPanel.setLayout(playlistPanelLayout);
        playlistPanelLayout.setHorizontalGroup(
                playlistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(playlistPanelLayout.createSequentialGroup()
                .addContainerGap().addGroup(playlistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(playlistScroll, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                .addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, 246, Short.MAX_VALUE)
                .addGroup(playlistPanelLayout.createSequentialGroup().addGroup(playlistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(addUrlButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(playlistPanelLayout.createSequentialGroup()
                .addGap(28, 28, 28).addComponent(addFileButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(clearButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 118, Short.MAX_VALUE)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(playlistPanelLayout.createSequentialGroup().addComponent(previousButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(playButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(nextButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(stopButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(openButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 62, Short.MAX_VALUE).addComponent(repeatButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(infoButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap()));
        // From top to bottom: the info panel, the seek bar, the transport buttons, a 24-pixel gap,
        // the playlist fixed at 144 pixels high, and then the edit buttons.
        playlistPanelLayout.setVerticalGroup(
                playlistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(playlistPanelLayout.createSequentialGroup()
                .addContainerGap().addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(playlistPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(previousButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(playButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(nextButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(stopButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(openButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(repeatButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(infoButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(24, 24, 24).addComponent(playlistScroll, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(playlistPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(addUrlButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(addFileButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(removeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(saveButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(clearButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        minimizeButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/aMinButton.png")));
        minimizeButton.setToolTipText("Minimize");
        minimizeButton.setAlignmentY(0.0F);
        minimizeButton.setFocusable(false);
        minimizeButton.setIconTextGap(0);
        minimizeButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        minimizeButton.setMaximumSize(new java.awt.Dimension(12, 12));
        minimizeButton.setMinimumSize(new java.awt.Dimension(12, 12));
        minimizeButton.setPreferredSize(new java.awt.Dimension(12, 12));
        minimizeButton.setRequestFocusEnabled(false);
        minimizeButton.addActionListener(new MinimizeButtonListener(this));

        closeButton.setBackground(Color.black);
        closeButton.setIcon(new ImageIcon(getClass().getResource("/nordenor/resources/aCloseButton.png")));
        closeButton.setToolTipText("Close");
        closeButton.setFocusable(false);
        closeButton.setMaximumSize(new java.awt.Dimension(12, 12));
        closeButton.setMinimumSize(new java.awt.Dimension(12, 12));
        closeButton.setOpaque(false);
        closeButton.setPreferredSize(new java.awt.Dimension(12, 12));
        closeButton.setRequestFocusEnabled(false);
        closeButton.addActionListener(new WindowCloseButtonListener(this));

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Window controls sit at the top right above the playlist panel.
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(playlistPanel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addComponent(minimizeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(closeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(minimizeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(playlistPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        // On both axes the minimum, preferred and maximum sizes are equal, which pins mainPanel at
        // 274 by 370 whatever its own size hints say. pack then sizes the frame around it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, 274, GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, 370, GroupLayout.PREFERRED_SIZE));

        pack();
    }

    /**
     * Marks TitleImagePanel active and repaints mainPanel so it redraws in its focused look, then
     * switches both window buttons to their active icons. formWindowDeactivated does exactly the
     * reverse.
     */
    static void formWindowActivated(MainWindow window, WindowEvent evt) {
        TitleImagePanel.windowActive = true;
        mainPanel.repaint();
        window.closeButton.setIcon(activeCloseButtonIcon);
        minimizeButton.setIcon(activeMinButtonIcon);
    }

    /**
     * Runs on a system close request. It saves the same two things as the close button but does
     * not stop playback. The location is read while the window is still showing, because
     * getLocationOnScreen throws IllegalComponentStateException for a component that is not
     * showing.
     */
    static void formWindowClosing(MainWindow window, WindowEvent evt) {
        PlayerSettings.saveSettings(window.getLocationOnScreen());
        PlayerSettings.savePlaylist();
    }

    static void formWindowDeactivated(MainWindow window, WindowEvent evt) {
        TitleImagePanel.windowActive = false;
        mainPanel.repaint();
        window.closeButton.setIcon(inactiveCloseButtonIcon);
        minimizeButton.setIcon(inactiveMinButtonIcon);
    }

    /**
     * A right press clears dragging, so a drag after the popup does not move the window, and shows
     * the main popup at the pointer. Any other button starts a drag from the pressed point.
     */
    static void mainPanelMousePressed(MainWindow window, MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            window.dragging = false;
            new MainPopupMenu(window).show(evt.getComponent(), evt.getX(), evt.getY());
            return;
        }
        window.dragging = true;
        window.dragOffset = new Point(evt.getX(), evt.getY());
    }

    /**
     * Event coordinates are relative to mainPanel, which moves with the window, so each event adds
     * only the pointer's shift since the last move. Example: window at (100, 200), press at (40,
     * 10) and a drag event at (55, 18) give (115, 208); the next event is measured from there.
     */
    static void mainPanelMouseDragged(MainWindow window, MouseEvent evt) {
        if (window.dragging) {
            Point location = window.getLocation();
            window.setLocation(location.x + evt.getX() - window.dragOffset.x, location.y + evt.getY() - window.dragOffset.y);
        }
    }

    /**
     * A right press on the panel outside the table shows the main popup when the guards pass.
     * JPopupMenu.show returns at once, so the scroll bar swap runs while the popup is open. Fewer
     * than 11 rows means at most ten, and ten 14-pixel rows fill the 140 pixels left inside the
     * 144-pixel scroll pane after its 4 pixels of line borders.
     */
    static void playlistPanelMousePressed(MainWindow window, MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3 && ready && PlaybackThread.notSeeking) {
            new MainPopupMenu(window).show(evt.getComponent(), evt.getX(), evt.getY());
            if (playlistTable.getRowCount() < 11) {
                playlistScroll.setVerticalScrollBar(new StyledScrollBar());
            }
        }
    }

    /**
     * The slider value, from -40 to 0, is passed unchanged to PlaybackThread.setVolume. A change
     * listener fires for every change, including each step of a drag.
     */
    static void volumeSliderStateChanged(MainWindow window, ChangeEvent evt) {
        PlaybackThread.setVolume(volumeSlider.getValue());
    }

    /**
     * Needs at least one row as well as ready and PlaybackThread.notSeeking;
     * nextButtonActionPerformed uses the same three checks.
     */
    static void previousButtonActionPerformed(MainWindow window, ActionEvent evt) {
        if (playlistTable.getRowCount() > 0 && ready && PlaybackThread.notSeeking) {
            PlaybackControl.previousTrack();
        }
    }

    /**
     * With no playlist model yet, Play calls PlaylistManager.openFiles with false, as the Open
     * button does, and skips the ready and notSeeking checks. Otherwise the press goes to
     * PlaybackControl.playPause.
     */
    static void playButtonActionPerformed(MainWindow window, ActionEvent evt) {
        if (PlaylistManager.playlistModel == null) {
            PlaylistManager.openFiles(window, false);
            return;
        }
        if (ready && PlaybackThread.notSeeking) {
            PlaybackControl.playPause();
        }
    }

    static void nextButtonActionPerformed(MainWindow window, ActionEvent evt) {
        if (playlistTable.getRowCount() > 0 && ready && PlaybackThread.notSeeking) {
            PlaybackControl.nextTrack();
        }
    }

    /**
     * Only PlaybackThread.notSeeking is checked, not ready, so Stop still acts after a seek has set
     * ready false.
     */
    static void stopButtonActionPerformed(MainWindow window, ActionEvent evt) {
        // finished is set before stopPlayback, the same order used by the double-click and close
        // handlers.
        if (PlaybackThread.notSeeking) {
            PlaybackThread.finished = true;
            PlaybackThread.stopPlayback();
        }
    }

    static void openButtonActionPerformed(MainWindow window, ActionEvent evt) {
        if (ready && PlaybackThread.notSeeking) {
            // The false flag is what Open passes; Add File makes the same call with true.
            PlaylistManager.openFiles(window, false);
        }
    }

    /**
     * Not guarded, like the repeat toggle: the About dialog can open before startApp finishes or
     * during a seek.
     */
    static void infoButtonActionPerformed(MainWindow window, ActionEvent evt) {
        new AboutDialog(window).setVisible(true);
    }

    static void repeatButtonActionPerformed(MainWindow window, ActionEvent evt) {
        PlaybackControl.toggleRepeat();
    }

    static void saveButtonActionPerformed(MainWindow window, ActionEvent evt) {
        if (ready && PlaybackThread.notSeeking) {
            PlaylistManager.savePlaylist(window);
        }
    }

    static void addUrlButtonActionPerformed(MainWindow window, ActionEvent evt) {
        if (ready && PlaybackThread.notSeeking) {
            new AddUrlDialog(window).setVisible(true);
        }
    }

    static void addFileButtonActionPerformed(MainWindow window, ActionEvent evt) {
        if (ready && PlaybackThread.notSeeking) {
            PlaylistManager.openFiles(window, true);
        }
    }

    static void removeButtonActionPerformed(MainWindow window, ActionEvent evt) {
        int[] selectedRows;
        // The selection is read inside the condition, so getSelectedRows runs only after ready and
        // notSeeking pass. An empty selection does nothing.
        if (ready && PlaybackThread.notSeeking && (selectedRows = playlistTable.getSelectedRows()).length > 0) {
            PlaylistManager.removeRows(selectedRows);
        }
    }

    static void progressBarMousePressed(MainWindow window, MouseEvent evt) {
        // A seek needs rows, an open line, no seek in progress, and a track that is neither paused
        // nor a stream. A click on a paused or streaming track is ignored.
        if (playlistTable.getRowCount() > 0 && PlaybackThread.isLineOpen() && PlaybackThread.notSeeking && !PlaybackThread.paused && !PlaybackThread.isStream) {
            // mute, then restart playback at the clicked position
            PlaybackThread.setVolume(-40);
            // This is MainWindow.seeking, a separate field from PlaybackThread.notSeeking tested in
            // the guard above.
            seeking = true;
            ready = false;
            double width = progressBar.getBounds().getWidth();
            // The click's fraction of the bar width scales the bar maximum, read as seconds, and
            // the cast truncates. Example: maximum 301, width 246 and a click at x 100 give 301 *
            // 0.4065 = 122.36, so the position is 122.
            int position = (int) (progressBar.getMaximum() * (evt.getX() / width));
            // Splits seconds into fields. For example, 4000 gives 1 hour with 400 left over, which
            // makes 6 minutes and 40 seconds.
            int hours = position / 3600;
            int rest = position % 3600;
            int minutes = rest / 60;
            int seconds = rest % 60;
            String time;
            // A track shorter than an hour shows mm:ss, so 122 prints 02:02; a longer one shows
            // hh:mm:ss, so 4000 prints 01:06:40. The form follows the track's length, not the
            // clicked position.
            if (PlaybackListener.durationSeconds < 3600) {
                time = (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
            } else {
                time = (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
            }
            // The bar, the time text and the elapsed counter are set to the target before the new
            // thread starts, so the display jumps at once.
            progressBar.setValue(position);
            // The old playback is stopped before the replacement thread is created. finished is
            // not set here, unlike in the Stop handler.
            PlaybackThread.stopPlayback();
            TimeDisplayListener.nextSecond = 1L;
            TimeDisplayListener.timeText = time;
            elapsedTimeLabel.setText(time);
            TimeDisplayListener.elapsedSeconds = position;
            // The start offset is seconds times the track's seek rate, the unit its decoded stream
            // skips: for example, 150 s of a 128 kb/s MP3 at 16000 bytes per second gives 2400000.
            long startOffset = position * PlaybackListener.seekRate;
            // The replacement thread starts at the computed offset while the volume is still at
            // the muted -40.
            new PlaybackThread(startOffset).start();
        }
    }

    /**
     * The accent colour is used only when a line is open and the track is neither paused nor a
     * stream, the same playback states the seek handler requires. Otherwise the hover text goes
     * black.
     */
    static void progressBarMouseEntered(MainWindow window, MouseEvent evt) {
        if (PlaybackThread.isLineOpen()) {
            if (!PlaybackThread.paused && !PlaybackThread.isStream) {
                hoverTimeLabel.setForeground(accentColor);
                return;
            }
            hoverTimeLabel.setForeground(Color.black);
            return;
        }
        hoverTimeLabel.setForeground(Color.black);
    }

    static void progressBarMouseExited(MainWindow window, MouseEvent evt) {
        // Leaving the bar always turns the hover text back to black, whatever the playback state.
        hoverTimeLabel.setForeground(Color.black);
    }

    /**
     * Shows the time under the pointer, using the same scaling and format as a seek click. It does
     * nothing unless the track is playing, not paused and not streaming, but it does not test
     * PlaybackThread.notSeeking.
     */
    static void progressBarMouseMoved(MainWindow window, MouseEvent evt) {
        if (playlistTable.getRowCount() > 0 && PlaybackThread.isLineOpen() && !PlaybackThread.paused && !PlaybackThread.isStream) {
            // show the time under the mouse pointer
            double width = progressBar.getBounds().getWidth();
            int position = (int) (progressBar.getMaximum() * (evt.getX() / width));
            int hours = position / 3600;
            int rest = position % 3600;
            int minutes = rest / 60;
            int seconds = rest % 60;
            // Uses the same format rule as the seek handler, with a "> " prefix. Only the text
            // changes; the colour set on entry is left as it is.
            if (PlaybackListener.durationSeconds < 3600) {
                hoverTimeLabel.setText("> " + (minutes < 10 ? "0" : "") + minutes + ":"
                        + (seconds < 10 ? "0" : "") + seconds);
                return;
            }
            hoverTimeLabel.setText("> " + (hours < 10 ? "0" : "") + hours + ":"
                    + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
        }
    }

    static void clearButtonActionPerformed(MainWindow window, ActionEvent evt) {
        // Clearing the whole playlist is blocked while a seek runs or before startApp finishes.
        if (ready && PlaybackThread.notSeeking) {
            PlaylistManager.clearPlaylist();
        }
    }

    static void playlistTableMouseClicked(MainWindow window, MouseEvent evt) {
        if (PlaylistManager.playlistModel != null && ready && PlaybackThread.notSeeking) {
            int[] selectedRows = playlistTable.getSelectedRows();
            int rowAtPoint = playlistTable.rowAtPoint(evt.getPoint());
            // A row plays only on a left double-click, with exactly one row selected and the
            // pointer on a row; rowAtPoint returns -1 below the last row. The event is then
            // consumed and any open line is stopped. After that, currentIndex is set to the
            // clicked row before a new PlaybackThread starts from offset 0.
            if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1 && selectedRows.length == 1 && rowAtPoint >= 0) {
                evt.consume();
                if (PlaybackThread.isLineOpen()) {
                    PlaybackThread.finished = true;
                    PlaybackThread.stopPlayback();
                }
                PlaylistManager.currentIndex = rowAtPoint;
                new PlaybackThread(0L).start();
            }
        }
    }

    static void playlistTableMouseExited(MainWindow window, MouseEvent evt) {
        // Removes the tooltip text that playlistTableMouseMoved set, once the pointer leaves the
        // table.
        playlistTable.setToolTipText(null);
    }

    static void playlistTableMousePressed(MainWindow window, MouseEvent evt) {
        if (PlaylistManager.playlistModel != null && evt.getButton() == MouseEvent.BUTTON3 && ready && PlaybackThread.notSeeking) {
            evt.consume();
            int rowAtPoint = playlistTable.rowAtPoint(evt.getPoint());
            int[] selectedRows = playlistTable.getSelectedRows();
            if (rowAtPoint != -1) {
                // With nothing selected, or with a single selection on another row, the pressed
                // row becomes the only selection; a multi-row selection stays. Example: with rows
                // 2 and 5 selected, a right press on row 7 keeps both.
                if (selectedRows.length == 0 || selectedRows.length == 1 && rowAtPoint != playlistTable.getSelectedRow()) {
                    playlistTable.setRowSelectionInterval(rowAtPoint, rowAtPoint);
                }
                // selectedRows was read before any reselection, so the popup receives the earlier
                // selection. If a single selection moves from row 3 to row 7, the popup gets {3}
                // together with rowAtPoint 7; with nothing selected it gets an empty array.
                new PlaylistPopupMenu(window, rowAtPoint, selectedRows).show(evt.getComponent(), evt.getX(), evt.getY());
                // The same short-list scroll bar swap as in playlistPanelMousePressed, run after
                // the non-blocking popup is shown.
                if (playlistTable.getRowCount() < 11) {
                    playlistScroll.setVerticalScrollBar(new StyledScrollBar());
                }
            }
        }
    }

    static void playlistTableMouseMoved(MainWindow window, MouseEvent evt) {
        int rowAtPoint = playlistTable.rowAtPoint(evt.getPoint());
        if (rowAtPoint >= 0) {
            // Column 0 is the only visible column. Its value, cast to String, becomes the table's
            // tooltip, and off the rows the tooltip is cleared.
            String valueAt = (String) playlistTable.getValueAt(rowAtPoint, 0);
            playlistTable.setToolTipText(valueAt);
            return;
        }
        playlistTable.setToolTipText(null);
    }

    static void minimizeButtonActionPerformed(MainWindow window, ActionEvent evt) {
        // With a tray, the screen location is stored in TrayPopupMenu.lastLocation while the
        // window is still showing. A fresh TrayPopupMenu bound to this frame is then attached to
        // the tray icon, and the frame is hidden rather than iconified. Without a tray, setState
        // iconifies it.
        if (SystemTray.isSupported() && trayEnabled) {
            // hide to the system tray
            TrayPopupMenu.lastLocation = window.getLocationOnScreen();
            TrayManager.trayIcon.setPopupMenu(new TrayPopupMenu(window));
            window.setVisible(false);
            return;
        }
        window.setState(ICONIFIED);
    }

    /**
     * Shutdown order: stop playback, save the settings with the location while the window is still
     * showing, hide the window, remove the tray icon when enabled, save the playlist, exit.
     */
    static void closeButtonActionPerformed(MainWindow window, ActionEvent evt) {
        // The playback line is stopped only when it is open; otherwise nothing about playback
        // changes.
        if (PlaybackThread.isLineOpen()) {
            PlaybackThread.finished = true;
            PlaybackThread.stopPlayback();
        }
        PlayerSettings.saveSettings(window.getLocationOnScreen());
        window.setVisible(false);
        if (trayEnabled) {
            // Removal is skipped when the tray setting is off, as is the tray icon's creation in
            // startApp.
            TrayManager.systemTray.remove(TrayManager.trayIcon);
        }
        PlayerSettings.savePlaylist();
        // System.exit runs directly, so the EXIT_ON_CLOSE path and formWindowClosing are not
        // involved; this handler does its own saving above.
        System.exit(0);
    }
}
