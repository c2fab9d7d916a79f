import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Base of the toolkit's items: a label above the content, a style (focused or not), sizes,
 * alignment, and the key and pointer hooks. Coordinates given to the key and pointer hooks are
 * relative to the content's top left corner.
 */
public abstract class Item
{
	/**
	 * Space in pixels around the content.
	 */
	public static final int PADDING = 2;

	protected String label;
	public Style style;
	protected int layout;
	protected int alignment;
	protected boolean alignmentSet, centerAligned, rightAligned;

	/**
	 * Width and height after layout; the height counts the label and padding.
	 */
	public int itemWidth, itemHeight;
	public int contentWidth, contentHeight;

	/**
	 * The item's top left corner on the screen.
	 */
	public int positionX, positionY;
	protected int labelHeight;

	public Item parent;
	public ChangeListener changeListener;
	public boolean styleApplied;
	protected boolean focused;
	protected Font itemFont;
	protected int fontColor;

	protected Command defaultCommand;
	protected CommandActionListener itemCommandListener;
	protected ItemList boundItems;

	public Item(String label, int width, int layout, Style style)
	{
		this.label = label;
		this.itemWidth = width;
		this.layout = layout;
		this.style = style;
	}

	/**
	 * Sets the style and applies it, or its focused style for state 1.
	 */
	public void setStyle(Style s, int state)
	{
		style = s;
		Style applied = s;
		if (s != null && state == 1 && s.getFocusedStyle() != null)
		{
			applied = s.getFocusedStyle();
		}
		if (applied != null)
		{
			applyStyle(applied);
		}
		styleApplied = true;
	}

	public Style getStyle()
	{
		return style;
	}

	public void applyStyle(Style s)
	{
		applyStyle(s, focused);
	}

	/**
	 * Takes the font, font colour and alignment of the style.
	 */
	public void applyStyle(Style s, boolean selected)
	{
		itemFont = s.getFont();
		fontColor = s.getFontColor();
		alignment = s.layout;
		alignmentSet = (alignment & 3) != 0;
		centerAligned = (alignment & 3) == 3;
		rightAligned = (alignment & 3) == 2;
	}

	/**
	 * Gives or takes the focus, which shows in the focused style.
	 */
	public void setActive(boolean active)
	{
		focused = active;
		setStyle(style, active ? 1 : 0);
	}

	public boolean isFocusable()
	{
		return true;
	}

	/**
	 * The part of the item to keep in view while it has the focus: its top, relative to the
	 * item's, and its height.
	 */
	protected int focusTop()
	{
		return 0;
	}

	protected int focusHeight()
	{
		return itemHeight;
	}

	protected Font getFont()
	{
		return itemFont != null ? itemFont : Font.getDefaultFont();
	}

	/**
	 * Lays the item out in the given widths and returns its whole height.
	 */
	public int getItemHeight(int firstLineWidth, int availWidth, int availHeight)
	{
		if (!styleApplied)
		{
			setStyle(style, focused ? 1 : 0);
		}
		labelHeight = (label == null || label.length() == 0) ? 0 : getFont().getHeight();
		layoutContent(firstLineWidth - 2 * PADDING, availWidth - 2 * PADDING, availHeight - labelHeight - 2 * PADDING);
		itemHeight += labelHeight + 2 * PADDING;
		return itemHeight;
	}

	/**
	 * Sets itemWidth and itemHeight to the content's size.
	 */
	protected abstract void layoutContent(int firstLineWidth, int availWidth, int availHeight);

	public int contentLeft()
	{
		return positionX + PADDING;
	}

	public int contentTop()
	{
		return positionY + PADDING + labelHeight;
	}

	/**
	 * Paints background, label, content and border at (x, y), w pixels wide.
	 */
	public void paintItem(int x, int y, int w, Graphics g)
	{
		positionX = x;
		positionY = y;
		Style s = style;
		boolean ownFocus = focused && (s == null || s.getFocusedStyle() == null);
		if (focused && !ownFocus)
		{
			s = s.getFocusedStyle();
		}
		if (ownFocus)
		{
			g.setColor(0xFFE0B0);
			g.fillRect(x, y, w, itemHeight);
		}
		else if (s != null && s.background != null)
		{
			s.background.paint(x, y, w, itemHeight, g);
		}
		if (labelHeight > 0)
		{
			g.setFont(getFont());
			g.setColor(fontColor);
			g.drawString(label, x + PADDING, y + PADDING, Graphics.TOP | Graphics.LEFT);
		}
		paint(x + PADDING, contentTop(), x + w - PADDING, y + itemHeight - PADDING, g);
		if (s != null && s.border != null)
		{
			s.border.paint(x, y, w, itemHeight, g);
		}
		if (ownFocus)
		{
			g.setColor(0xFF8700);
			g.drawRect(x, y, w - 1, itemHeight - 1);
		}
	}

	/**
	 * Paints the content.
	 *
	 * @param x the left position
	 * @param y the top position
	 * @param w the right position
	 * @param h the bottom position
	 * @param g the Graphics to paint on
	 */
	public abstract void paint(int x, int y, int w, int h, Graphics g);

	public boolean keyPressed(int keyCode, int gameAction)
	{
		if (scrollByKey(keyCode, gameAction))
		{
			return true;
		}
		return gameAction == Canvas.FIRE && activate();
	}

	/**
	 * Items act on presses; a release is not handled.
	 */
	public boolean keyReleased(int keyCode, int gameAction)
	{
		return false;
	}

	public boolean keyRepeated(int keyCode, int gameAction)
	{
		return scrollByKey(keyCode, gameAction);
	}

	protected boolean scrollByKey(int keyCode, int gameAction)
	{
		return false;
	}

	protected boolean handlePointerDrag(int x, int y)
	{
		return false;
	}

	/**
	 * A tap on the item activates it.
	 */
	protected boolean handlePointerReleased(int x, int y)
	{
		return activate();
	}

	protected boolean isInContentArea(int x, int y)
	{
		return x >= 0 && y >= 0 && x < itemWidth && y < itemHeight - labelHeight - 2 * PADDING;
	}

	/**
	 * FIRE or a tap: hands the default command to the item's listener.
	 */
	protected boolean activate()
	{
		return processCommand(defaultCommand);
	}

	public boolean processCommand(Command command)
	{
		if (command != null && command == defaultCommand && itemCommandListener != null)
		{
			itemCommandListener.commandAction(command, this);
			return true;
		}
		return false;
	}

	/**
	 * Called about every 50 ms while the screen is animated; items that animate override it.
	 */
	public void tick(long currentTime, Animation animation)
	{
	}

	/**
	 * Adds an area of this item, relative to its top left corner, to the repaint region.
	 */
	public void addRepaintArea(Animation animation, int x, int y, int w, int h)
	{
		animation.addArea(positionX + x, positionY + y, w, h);
	}

	public void bindItems(ItemList list)
	{
		boundItems = list;
	}

	public void attach(Item parent)
	{
		this.parent = parent;
	}

	protected void notifyChanged()
	{
		if (changeListener != null)
		{
			changeListener.onItemChanged(this);
		}
	}

	/**
	 * Repaints the screen shown.
	 */
	public void refresh()
	{
		BaseScreen screen = Resources.currentScreen;
		if (screen != null)
		{
			screen.repaint();
		}
	}
}
