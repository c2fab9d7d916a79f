import javax.microedition.lcdui.Canvas;

/**
 * Base of every toolkit screen: a canvas that resolves colour ids and hears size changes.
 */
public abstract class IdResolver extends Canvas implements SizeListener
{
	/**
	 * Resolves a colour id (a MIDP colour specifier) through the display.
	 */
	public int resolve(int id)
	{
		return Resources.displayHandler.getColor(id);
	}

	public abstract void sizeChanged(int containerWidth, int containerHeight);
}
