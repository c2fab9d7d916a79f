import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Image;

/**
 * The list model of SelectList: entries of type EXCLUSIVE (one selected), MULTIPLE (any selected)
 * or IMPLICIT (FIRE or a tap selects the focused entry and fires the default command).
 */
public class ChoiceHelper extends ChoiceGroup
{
	/**
	 * Extra images of a selected and an unselected entry of a multiple list; none by default, the
	 * entry's own check icon shows its state.
	 */
	public static Image SELECTED_IMAGE, UNSELECTED_IMAGE;

	public static CheckableItem[] createItems(String[] strings, Image[] images, int type, Style style)
	{
		if (strings == null)
		{
			return null;
		}
		CheckableItem[] elements = new CheckableItem[strings.length];
		for (int i = 0; i < strings.length; i++)
		{
			Image image = images != null && i < images.length ? images[i] : null;
			elements[i] = new CheckableItem(strings[i], image, type, style);
		}
		return elements;
	}

	public ChoiceHelper(String label, int type, CheckableItem[] elements, Style style, boolean expanded)
	{
		super(label, null, type, style, expanded);
		if (type == Choice.IMPLICIT)
		{
			defaultCommand = SelectList.DEFAULT_COMMAND;
		}
		for (int i = 0; elements != null && i < elements.length; i++)
		{
			append(elements[i]);
		}
	}

	public void add(Item item, boolean selected)
	{
		append(item);
		if (selected)
		{
			setSelectedIndex(items.size() - 1, true);
		}
	}

	private CheckableItem entry(int index)
	{
		return (CheckableItem) getItem(index);
	}

	/**
	 * The focused entry of an implicit list, else the first selected one, or -1.
	 */
	public int getSelectedIndex()
	{
		if (type == Choice.IMPLICIT && focusedIndex != -1)
		{
			return focusedIndex;
		}
		for (int i = 0; i < items.size(); i++)
		{
			if (entry(i).selected)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * A multiple list sets the one entry; the others select it alone and ignore a deselection.
	 */
	public void setSelectedIndex(int index, boolean selected)
	{
		if (index < 0 || index >= items.size())
		{
			return;
		}
		if (type == Choice.MULTIPLE)
		{
			entry(index).setSelected(selected);
		}
		else if (selected)
		{
			for (int i = 0; i < items.size(); i++)
			{
				entry(i).setSelected(i == index);
			}
		}
		refresh();
	}

	/**
	 * Copies the selected flags into the array and returns how many are set.
	 */
	public int getSelectedFlags(boolean[] flags)
	{
		int count = 0;
		for (int i = 0; i < flags.length && i < items.size(); i++)
		{
			flags[i] = entry(i).selected;
			if (flags[i])
			{
				count++;
			}
		}
		return count;
	}

	public void setSelectedFlags(boolean[] flags)
	{
		for (int i = 0; i < flags.length && i < items.size(); i++)
		{
			entry(i).setSelected(flags[i]);
		}
		refresh();
	}

	public void setDefaultCommand(Command command)
	{
		defaultCommand = command;
	}

	protected boolean choose(int index)
	{
		if (type == Choice.MULTIPLE)
		{
			setSelectedIndex(index, !entry(index).selected);
			return true;
		}
		setSelectedIndex(index, true);
		if (type == Choice.IMPLICIT && defaultCommand != null && screen != null)
		{
			screen.handleCommand(defaultCommand);
		}
		return true;
	}
}
