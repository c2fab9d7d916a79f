import javax.microedition.lcdui.Graphics;

/**
 * Fills its area with one colour.
 */
public class Background extends BaseItem
{
	private ResourceRef color;

	public Background(ResourceRef color)
	{
		this.color = color;
	}

	/**
	 * Fills w by h pixels from (x, y).
	 */
	public void paint(int x, int y, int w, int h, Graphics g)
	{
		g.setColor(color.resolveValue());
		g.fillRect(x, y, w, h);
	}
}
