/**
 * The region to repaint in one animation frame, grown by each area added.
 */
public class Animation
{
	private int left, top, right, bottom;
	private boolean hasArea;

	/**
	 * Adds the area from (x, y), w wide and h high.
	 */
	public void addArea(int x, int y, int w, int h)
	{
		if (!hasArea)
		{
			left = x;
			top = y;
			right = x + w - 1;
			bottom = y + h - 1;
			hasArea = true;
			return;
		}
		if (x < left) left = x;
		if (y < top) top = y;
		if (x + w - 1 > right) right = x + w - 1;
		if (y + h - 1 > bottom) bottom = y + h - 1;
	}

	public boolean hasArea()
	{
		return hasArea;
	}

	public int getLeft()
	{
		return left;
	}

	public int getTop()
	{
		return top;
	}

	public int getRight()
	{
		return right;
	}

	public int getBottom()
	{
		return bottom;
	}

	public void reset()
	{
		hasArea = false;
	}
}
