package nordenor;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

//Panel painting the title image
public final class TitleImagePanel extends JPanel
{
	private static final long serialVersionUID = -6917364746605281157L;
	
	public static boolean windowActive = false;

	@Override
	public final void paintComponent(final Graphics g)
	{
		super.paintComponent(g);

		BufferedImage titleImage = null;
		try
		{
			// The image is read from the classpath again on every paint. windowActive picks
			// between the two resources.
			if (windowActive)
				titleImage = ImageIO.read(
					this.getClass().getResource(
						"resources/ATitle.png"));
			else
				titleImage = ImageIO.read( 
					this.getClass().getResource(
						"resources/DTitle.png"));
		} catch (IOException e) {
			e.printStackTrace(System.err);
		}

		// If reading threw, titleImage is still null at this point.
		g.drawImage(titleImage, 0, 0, this);
	}
}
