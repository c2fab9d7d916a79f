/**
 * A growable array of objects. Slots past the size are always null.
 */
public class ItemList
{
	private Object[] elements;
	private int size;

	public ItemList()
	{
		this(10);
	}

	public ItemList(int capacity)
	{
		elements = new Object[capacity < 1 ? 1 : capacity];
	}

	public int size()
	{
		return size;
	}

	public void add(Object o)
	{
		if (size == elements.length)
		{
			Object[] grown = new Object[size * 2 + 1];
			System.arraycopy(elements, 0, grown, 0, size);
			elements = grown;
		}
		elements[size++] = o;
	}

	public void addAll(ItemList list)
	{
		for (int i = 0; i < list.size; i++)
		{
			add(list.elements[i]);
		}
	}

	public Object get(int index)
	{
		if (index < 0 || index >= size)
		{
			throw new IndexOutOfBoundsException("index " + index + " of " + size);
		}
		return elements[index];
	}

	public Object set(int index, Object o)
	{
		Object old = get(index);
		elements[index] = o;
		return old;
	}

	public Object removeAt(int index)
	{
		Object old = get(index);
		System.arraycopy(elements, index + 1, elements, index, size - index - 1);
		elements[--size] = null;
		return old;
	}

	public boolean remove(Object o)
	{
		int index = indexOf(o);
		if (index == -1)
		{
			return false;
		}
		removeAt(index);
		return true;
	}

	public int indexOf(Object o)
	{
		for (int i = 0; i < size; i++)
		{
			if (elements[i] == o || (o != null && o.equals(elements[i])))
			{
				return i;
			}
		}
		return -1;
	}

	public boolean contains(Object o)
	{
		return indexOf(o) != -1;
	}

	/**
	 * Copies the elements into the given array, which must hold size() elements, and returns it.
	 */
	public Object[] toArray(Object[] target)
	{
		System.arraycopy(elements, 0, target, 0, size);
		return target;
	}

	/**
	 * The backing array itself; the elements end at its first null slot.
	 */
	public Object[] getInternalArray()
	{
		return elements;
	}
}
