import javax.microedition.lcdui.Graphics;

/**
 * Fills its area with one colour in a rectangle with round corners.
 */
public class RoundRectBackground extends BaseItem
{
	private int color;
	private int arcWidth;
	private int arcHeight;

	public RoundRectBackground(int color, int arcWidth, int arcHeight)
	{
		this.color = color;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}

	/**
	 * Fills w by h pixels from (x, y).
	 */
	public void paint(int x, int y, int w, int h, Graphics g)
	{
		g.setColor(color);
		g.fillRoundRect(x, y, w, h, arcWidth, arcHeight);
	}
}
