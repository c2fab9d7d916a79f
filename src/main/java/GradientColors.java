/**
 * Works out the colours of a gradient.
 */
public final class GradientColors
{
	/**
	 * Returns steps colours running evenly from start to end, both included.
	 */
	public static int[] create(int start, int end, int steps)
	{
		if (steps <= 0)
		{
			return new int[0];
		}
		int[] colors = new int[steps];
		int r = (start >> 16) & 0xff, g = (start >> 8) & 0xff, b = start & 0xff;
		int dr = ((end >> 16) & 0xff) - r, dg = ((end >> 8) & 0xff) - g, db = (end & 0xff) - b;
		for (int i = 0; i < steps; i++)
		{
			int div = steps == 1 ? 1 : steps - 1;
			colors[i] = ((r + dr * i / div) << 16) | ((g + dg * i / div) << 8) | (b + db * i / div);
		}
		return colors;
	}
}
