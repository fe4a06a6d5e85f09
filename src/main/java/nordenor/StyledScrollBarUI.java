package nordenor;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Draws StyledScrollBar in the player's dark colours. A mouse release on the bar or its arrows
 * gives the keyboard focus back to the playlist table.
 */
public final class StyledScrollBarUI extends BasicScrollBarUI {

	@Override
	protected final void configureScrollBarColors() {
		thumbColor = thumbDarkShadowColor = new Color(47, 60, 77);
		thumbHighlightColor = thumbLightShadowColor = new Color(0, 51, 102);
		trackColor = trackHighlightColor = Color.black;
	}

	@Override
	protected final void installListeners() {
		super.installListeners();
		scrollbar.addMouseListener(new SliderFocusAdapter(this));
		incrButton.addMouseListener(new ScrollFocusAdapter(this));
		decrButton.addMouseListener(new ScrollFocusAdapter(this));
	}

	@Override
	protected final JButton createDecreaseButton(int orientation) {
		return new BasicArrowButton(orientation, Color.black, new Color(47, 60, 77), MainWindow.accentColor, Color.black);
	}

	@Override
	protected final JButton createIncreaseButton(int orientation) {
		return createDecreaseButton(orientation);
	}
}
