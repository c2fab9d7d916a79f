/**
 * Performs comparison between objects.
 */
public
interface Comparator
{
	/**
	 * Compares two objects.
	 * 
	 * @param first
	 *            the first object to be compared
	 * @param second
	 *            the second object to be compared
	 * @return the result of the comparison
	 */
	int compare(Object first, Object second);
}
