import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A plain full canvas whose subclass paints through paintSplash.
 */
public abstract class BaseCanvas extends Canvas
{
	protected void paint(Graphics g)
	{
		paintSplash(g);
	}

	protected abstract void paintSplash(Graphics g);

	public int getScreenWidth()
	{
		return getWidth();
	}

	public int getScreenHeight()
	{
		return getHeight();
	}
}
