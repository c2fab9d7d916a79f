/**
 * A length in a style: pixels, or a percentage of the length it is resolved against.
 */
public class Font2
{
	private int value;
	private boolean percent;
	private int minimum;

	public Font2(int value, boolean percent)
	{
		this.value = value;
		this.percent = percent;
	}

	/**
	 * A percentage that resolves to no less than minimum pixels.
	 */
	public Font2(int value, int minimum)
	{
		this(value, true);
		this.minimum = minimum;
	}

	public int resolve(int base)
	{
		int v = percent ? base * value / 100 : value;
		return v < minimum ? minimum : v;
	}
}
