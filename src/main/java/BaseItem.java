import javax.microedition.lcdui.Graphics;

/**
 * Base for drawable items; subclasses supply paint.
 */
public
abstract
class BaseItem
{

	/**
	 * The state of this item.
	 */
	public int state = 0;
	
	/**
	 * Returns true if this item is visible.
	 *
	 * @return  true if this item is visible
	 */
	public boolean isVisible()
	{
		// Items are invisible by default, so render marks nothing until a subclass overrides this
		// method.
		return false;
	}

	/**
	 * Hook for subclasses.
	 */
	public void onShow() { }

	/**
	 * Hook for subclasses.
	 */
	public void onHide() { }
	
	/**
	 * Hook for subclasses.
	 */
	public void onDispose() { }
	
	/**
	 * Adds the area of this item to the repaint region when it is visible.
	 *
	 * @param buffer    the screen being rendered
	 * @param vp        the view port item, or <code>null</code> for the full screen
	 * @param time      the current time in milliseconds
	 * @param pa        the region to be repainted
	 */
	public void render(BaseScreen buffer, Item vp, long time, Animation pa)
	{
		//override to change the default render behavior.
		if (this.isVisible())
		{
			this.paintArea(pa, buffer, vp, 0, 0, 0, 0);
		}
	}
	
	
	/**
	 * Adds an item's area to the repaint region.
	 * 
	 * @param pa
	 *            the region to be repainted
	 * @param buf
	 *            the screen, used when there is no view port
	 * @param vp
	 *            the (optional) view port
	 * @param x
	 *            the x position inside the view port
	 * @param w
	 *            the additional width that should be included for painting
	 * @param y
	 *            the y position inside the view port
	 * @param h
	 *            the additional height that should be included for painting
	 */
	protected void paintArea(Animation pa, BaseScreen buf, Item vp, int x, int w, int y, int h)
	{
		if (vp != null)
		{
			// Marks the area from (x, y) to the content edge, plus w and h and one pixel. For
			// contentWidth 100, x 20 and w 0, the width is 81.
			vp.addRepaintArea(pa, x, y, vp.contentWidth - x + w + 1, vp.contentHeight - y + h + 1);
		}
		else
		{
			// Without a view port the whole screen width and available height are repainted.
			pa.addArea(0, 0, buf.getScreenWidth(), buf.getAvailableHeight());
		}
	}

	/**
	 * Paints this item.
	 * 
	 * @param x the left position
	 * @param y the top position
	 * @param w the right position
	 * @param h the bottom position
	 * @param g the Graphics to paint on
	 */
	public abstract void paint(int x, int y, int w, int h, Graphics g);
}
