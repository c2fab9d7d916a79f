/**
 * Sorts strings in place.
 */
public final class Sorter
{
	/**
	 * Sorts the strings in ascending order (insertion sort; the lists are short).
	 */
	public static void sort(String[] strings)
	{
		for (int i = 1; i < strings.length; i++)
		{
			String s = strings[i];
			int j = i - 1;
			while (j >= 0 && strings[j].compareTo(s) > 0)
			{
				strings[j + 1] = strings[j];
				j--;
			}
			strings[j + 1] = s;
		}
	}
}
