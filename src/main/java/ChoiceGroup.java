/*
 * Holds a list of items with one focused entry and one chosen index, and routes keys, taps and
 * ticks to them. focusIndex keeps focusedIndex and focusedItem in step and switches each item's
 * active state. layoutContent places the entries, fills offsets and sets scrollY. paint and
 * indexAt then use those positions. A popup lays out its entries only while it is open.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A column of items of which one has the focus. Expanded, it shows all its items: the container
 * of a screen, or a list. Otherwise it is a popup choice in a form: one row showing the chosen
 * entry, or the placeholder until one is chosen; FIRE or a tap opens its entries below it, and
 * choosing one closes them and tells the change listener.
 */
public class ChoiceGroup extends Item
{
	protected ItemList items = new ItemList();
	protected int type;
	protected String placeholder;
	protected boolean expanded;
	protected boolean popupOpen;
	/**
	 * -1 while no entry is chosen; this class records the index without checking its range.
	 */
	protected int selectedIndex = -1;

	public Item focusedItem;
	/**
	 * Index of focusedItem in items, or -1; focusIndex and setItems keep the two in step.
	 */
	protected int focusedIndex = -1;
	public boolean isInList;
	public boolean fullWidth;
	public BaseScreen screen;

	/**
	 * The height the group may show; layoutContent scrolls the focused entry into it, less padding
	 * on both sides, and the default means no scrolling until a screen sets it.
	 */
	protected int availableHeight = Integer.MAX_VALUE;
	protected int scrollY;
	private int headerHeight;
	/**
	 * Top of each laid-out entry below the content top, before scrolling; paint draws only as many
	 * entries as this array holds.
	 */
	private int[] offsets = new int[0];

	public ChoiceGroup(String label, String placeholder, int type, Style style)
	{
		this(label, placeholder, type, style, false);
	}

	protected ChoiceGroup(String label, String placeholder, int type, Style style, boolean expanded)
	{
		super(label, 0, 0, style);
		this.placeholder = placeholder;
		this.type = type;
		this.expanded = expanded;
	}

	public int size()
	{
		return items.size();
	}

	public Item getItem(int index)
	{
		return (Item) items.get(index);
	}

	public int indexOfItem(Item item)
	{
		return items.indexOf(item);
	}

	public int append(Item item)
	{
		items.add(item);
		item.attach(this);
		// Only a screen on display is repainted; the returned index counts from 0, so the first
		// item appended gets 0.
		if (isShownScreen())
		{
			screen.repaint();
		}
		return items.size() - 1;
	}

	public int append(String text, Image image, Style style)
	{
		return append(new CheckableItem(text, image, type, style));
	}

	private boolean isShownScreen()
	{
		return screen != null && screen.isShown();
	}

	/**
	 * Shows the given items in place of the present ones; the focused item keeps the focus if it
	 * is among them.
	 */
	public void setItems(ItemList list)
	{
		Item old = focusedItem;
		items = list;
		for (int i = 0; i < list.size(); i++)
		{
			getItem(i).attach(this);
		}
		// If the old focused item is in the new list it keeps the focus at its new index;
		// otherwise it is deactivated so no item outside the list stays active.
		focusedIndex = old == null ? -1 : list.indexOf(old);
		if (focusedIndex == -1 && old != null)
		{
			old.setActive(false);
			focusedItem = null;
		}
		if (screen != null)
		{
			screen.updateItemBindings(list, this);
		}
	}

	public void setChangeListener(ChangeListener listener)
	{
		changeListener = listener;
	}

	public void setAvailableHeight(int height)
	{
		availableHeight = height;
	}

	public Item getCurrentItem()
	{
		return focusedItem;
	}

	/**
	 * Moves the focus to the item at the index; -1 takes it away.
	 */
	public void focusIndex(int index)
	{
		if (focusedItem != null)
		{
			focusedItem.setActive(false);
		}
		// An index out of range, such as 5 in a list of 3, counts as -1 and clears the focus.
		focusedIndex = index >= 0 && index < items.size() ? index : -1;
		focusedItem = focusedIndex == -1 ? null : getItem(focusedIndex);
		if (focusedItem != null)
		{
			focusedItem.setActive(true);
		}
	}

	/**
	 * Focuses the next focusable item in the direction, if any.
	 */
	protected boolean moveFocus(int step)
	{
		// From no focus (-1) with step 1 the search starts at 0, which is how onShow focuses the
		// first focusable item; it stops at either end without wrapping and then leaves the focus
		// as it was.
		for (int i = focusedIndex + step; i >= 0 && i < items.size(); i += step)
		{
			if (getItem(i).isFocusable())
			{
				focusIndex(i);
				return true;
			}
		}
		return false;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setSelectedIndex(int index, boolean selected)
	{
		if (selected)
		{
			selectedIndex = index;
		}
		else if (selectedIndex == index)
		{
			selectedIndex = -1;
		}
	}

	/**
	 * The chosen entry's text, or the placeholder while none is chosen.
	 */
	public String getSelectedText()
	{
		int index = getSelectedIndex();
		return index < 0 ? placeholder : ((StyledItem) getItem(index)).getText();
	}

	public void setSelectedText(String text)
	{
		// The first entry whose text equals the argument becomes chosen; when none matches, the
		// choice stays as it was.
		for (int i = 0; i < items.size(); i++)
		{
			if (text.equals(((StyledItem) getItem(i)).getText()))
			{
				setSelectedIndex(i, true);
				refresh();
				return;
			}
		}
	}

	/**
	 * FIRE or a tap on the entry at the index: a popup takes it as its choice.
	 */
	protected boolean choose(int index)
	{
		if (expanded)
		{
			// An expanded group has no choice of its own, so FIRE on it reports nothing handled.
			return false;
		}
		// The choice is recorded and the popup closed before the listener is told, so the listener
		// reads the new text.
		setSelectedIndex(index, true);
		closePopup();
		notifyChanged();
		return true;
	}

	private void closePopup()
	{
		popupOpen = false;
		focusIndex(-1);
	}

	protected boolean activate()
	{
		if (expanded || items.size() == 0)
		{
			return false;
		}
		popupOpen = true;
		// With no choice yet the first entry gets the focus; an empty popup does not open.
		focusIndex(selectedIndex < 0 ? 0 : selectedIndex);
		return true;
	}

	public boolean isFocusable()
	{
		return expanded ? moveFocusPossible() : true;
	}

	/**
	 * An open popup keeps its focused entry in view.
	 */
	protected int focusTop()
	{
		// While the popup is open, the focused entry's place and height stand for the group's, so
		// an enclosing container scrolls to that entry rather than to the header.
		return popupOpen && focusedItem != null ? focusedItem.positionY - positionY : 0;
	}

	protected int focusHeight()
	{
		return popupOpen && focusedItem != null ? focusedItem.itemHeight : itemHeight;
	}

	private boolean moveFocusPossible()
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (getItem(i).isFocusable())
			{
				return true;
			}
		}
		return false;
	}

	public void setActive(boolean active)
	{
		super.setActive(active);
		// Losing the focus closes an open popup, so no entries stay open under an unfocused item.
		if (!active && popupOpen)
		{
			closePopup();
		}
	}

	public boolean keyPressed(int keyCode, int gameAction)
	{
		if (!expanded && !popupOpen)
		{
			return super.keyPressed(keyCode, gameAction);
		}
		// In an expanded group the focused item gets the key first; UP and DOWN in an open popup
		// count as handled even at the end of the entries.
		if (expanded && focusedItem != null && focusedItem.keyPressed(keyCode, gameAction))
		{
			return true;
		}
		if (gameAction == Canvas.UP)
		{
			return moveFocus(-1) || popupOpen;
		}
		if (gameAction == Canvas.DOWN)
		{
			return moveFocus(1) || popupOpen;
		}
		if (gameAction == Canvas.FIRE && focusedItem != null)
		{
			return choose(focusedIndex);
		}
		return false;
	}

	public boolean keyReleased(int keyCode, int gameAction)
	{
		return focusedItem != null && expanded && focusedItem.keyReleased(keyCode, gameAction);
	}

	public boolean keyRepeated(int keyCode, int gameAction)
	{
		return focusedItem != null && expanded && focusedItem.keyRepeated(keyCode, gameAction);
	}

	/**
	 * The index of the entry at the content-relative y, or -1.
	 */
	private int indexAt(int y)
	{
		// Positions from layoutContent are absolute and already scrolled; with contentTop 40 and y
		// 25 the tap at 65 hits an entry placed from 60 to 80.
		int absY = y + contentTop();
		for (int i = 0; i < items.size(); i++)
		{
			Item item = getItem(i);
			if (absY >= item.positionY && absY < item.positionY + item.itemHeight)
			{
				return i;
			}
		}
		return -1;
	}

	protected boolean handlePointerReleased(int x, int y)
	{
		if (!expanded && !popupOpen)
		{
			return activate();
		}
		int index = indexAt(y);
		if (index == -1)
		{
			// A tap in the header of an open popup, above its entries, closes it.
			if (popupOpen && y < headerHeight)
			{
				closePopup();
				return true;
			}
			return false;
		}
		Item item = getItem(index);
		if (!item.isFocusable())
		{
			return false;
		}
		if (index != focusedIndex)
		{
			focusIndex(index);
		}
		int absX = x + contentLeft(), absY = y + contentTop();
		// The item gets the tap in its own content coordinates; if it does not use it, the entry
		// is chosen and the tap counts as handled.
		if (expanded && item.handlePointerReleased(absX - item.contentLeft(), absY - item.contentTop()))
		{
			return true;
		}
		choose(index);
		return true;
	}

	protected boolean handlePointerDrag(int x, int y)
	{
		int index = expanded ? indexAt(y) : -1;
		if (index == -1)
		{
			return false;
		}
		Item item = getItem(index);
		return item.handlePointerDrag(x + contentLeft() - item.contentLeft(), y + contentTop() - item.contentTop());
	}

	public void tick(long currentTime, Animation animation)
	{
		if (focusedItem != null)
		{
			focusedItem.tick(currentTime, animation);
		}
	}

	protected void layoutContent(int firstLineWidth, int availWidth, int availHeight)
	{
		// The header is one font line plus 2 pixels; the entries are placed only when expanded or
		// while the popup is open.
		headerHeight = expanded ? 0 : getFont().getHeight() + 2;
		int count = expanded || popupOpen ? items.size() : 0;
		offsets = new int[count];
		int y = headerHeight;
		// A second pass places the items again when the focused one scrolled.
		for (int pass = 0; pass < 2; pass++)
		{
			y = headerHeight;
			int left = contentLeft(), top = contentTop() - scrollY;
			for (int i = 0; i < count; i++)
			{
				Item item = getItem(i);
				offsets[i] = y;
				item.positionX = left;
				item.positionY = top + y;
				y += item.getItemHeight(availWidth, availWidth, availHeight);
			}
			int oldScroll = scrollY;
			int visible = availableHeight - 2 * PADDING;
			if (!expanded || y <= visible)
			{
				scrollY = 0;
			}
			else if (focusedItem != null && focusedIndex < count)
			{
				// The scroll moves only as far as needed: an entry at 300, 20 high, in 200 visible
				// pixels with scroll 0 ends at 320, so scrollY becomes 120.
				int itemTop = offsets[focusedIndex] + focusedItem.focusTop();
				int itemBottom = itemTop + focusedItem.focusHeight();
				if (itemTop < scrollY)
				{
					scrollY = itemTop;
				}
				else if (itemBottom - scrollY > visible)
				{
					scrollY = itemBottom - visible;
				}
			}
			if (scrollY == oldScroll)
			{
				break;
			}
		}
		itemWidth = availWidth;
		// The group's height covers the header and every entry, not only the visible part;
		// availableHeight only limits scrolling.
		itemHeight = y;
		contentWidth = availWidth;
		contentHeight = y;
	}

	public void paint(int x, int y, int w, int h, Graphics g)
	{
		if (!expanded)
		{
			Font font = getFont();
			g.setColor(0x808080);
			g.drawRect(x, y, w - x - 1, headerHeight - 1);
			g.setColor(fontColor);
			g.setFont(font);
			g.drawString(getSelectedText(), x + 2, y + 1, Graphics.TOP | Graphics.LEFT);
			int arrowX = w - 12, arrowY = y + headerHeight / 2 - 2;
			g.fillTriangle(arrowX, arrowY, arrowX + 8, arrowY, arrowX + 4, arrowY + 5);
		}
		for (int i = 0; i < offsets.length; i++)
		{
			Item item = getItem(i);
			// Each entry is drawn at its offset less the scroll and only if its row meets the
			// clip: with a clip from 40 to 240, a 20-high row at 230 is drawn and one at 240 is
			// skipped.
			int itemY = y + offsets[i] - scrollY;
			if (itemY + item.itemHeight > g.getClipY() && itemY < g.getClipY() + g.getClipHeight())
			{
				item.paintItem(x, itemY, w - x, g);
			}
		}
	}
}
