/**
 * Receives size changes.
 */
public
interface SizeListener
{
	/**
	 * Called when the size of the display area changes.
	 * 
	 * @param containerWidth
	 *            the maximum available width
	 * @param containerHeight
	 *            the maximum available height
	 */
	void sizeChanged(int containerWidth, int containerHeight);
}
