import javax.microedition.lcdui.Graphics;

/**
 * A round-cornered frame of the given colour and line width.
 */
public class Border2 extends Widget
{
	private int color;
	private int borderWidth;
	private int arcWidth;
	private int arcHeight;

	public Border2(int color, int borderWidth, int arcWidth, int arcHeight)
	{
		this.color = color;
		this.borderWidth = borderWidth;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}

	/**
	 * Frames the area w by h pixels from (x, y), the lines drawn inside it.
	 */
	public void paint(int x, int y, int w, int h, Graphics g)
	{
		g.setColor(color);
		for (int i = 0; i < borderWidth; i++)
		{
			g.drawRoundRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, arcWidth, arcHeight);
		}
	}
}
