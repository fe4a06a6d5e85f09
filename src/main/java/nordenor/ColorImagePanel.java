/*
 * Paints the color bar image picked by the shared static colorIndex, which the color menu listener
 * sets and the menu reads to tick its radio item. On each paint the image is loaded from the
 * classpath by index, 0 through 6, and drawn at the top-left corner. Read errors are printed to
 * standard error and painting goes on.
 */
package nordenor;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

//Panel painting the background bar of the selected color
public final class ColorImagePanel extends JPanel
{
	private static final long serialVersionUID = 3662620854586987254L;
	
	/**
	 * Shared by every instance and set elsewhere. The numbering must match the order of the color
	 * items in the popup menu and the values in the color listener.
	 */
	public static int colorIndex = 0;

	@Override
	public final void paintComponent(final Graphics g)
	{
		super.paintComponent(g);

		//Paint background bar with corresponding color
		BufferedImage titleImage = null;
		try
		{
			// An index outside 0 to 6 matches no case, so titleImage stays null when it is drawn.
			switch(colorIndex)
			{
			case 0:
				titleImage = ImageIO.read(this.getClass().getResource(
					"resources/b_default.png"));
				break;
			case 1:
				titleImage = ImageIO.read(this.getClass().getResource(
					"resources/b_blue.png"));
				break;
			case 2:
				titleImage = ImageIO.read(this.getClass().getResource(
					"resources/b_green.png"));
				break;
			case 3:
				titleImage = ImageIO.read(this.getClass().getResource(
					"resources/b_orange.png"));
				break;
			case 4:
				titleImage = ImageIO.read(this.getClass().getResource(
					"resources/b_red.png"));
				break;
			case 5:
				titleImage = ImageIO.read(this.getClass().getResource(
					"resources/b_silver.png"));
				break;
			case 6:
				titleImage = ImageIO.read(this.getClass().getResource(
					"resources/b_yellow.png"));
				break;
			}

		} catch (IOException e) {
			e.printStackTrace(System.err);
		}

		g.drawImage(titleImage, 0, 0, this);
	}
}
