import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A toolkit screen: a title painted in the title style (key 2 of the screen's style) above the
 * container of items, choiceGroup. UP and DOWN move the focus, FIRE or a tap activates the
 * focused item, and the soft-key commands go to the screen's CommandListener.
 */
public abstract class BaseScreen extends IdResolver
{
	protected String title;
	protected Style style;
	protected Style titleStyle;
	protected ChoiceGroup choiceGroup;

	protected int screenWidth, screenHeight;

	/**
	 * The content area below the title.
	 */
	protected int contentX, contentY, width, height;

	/**
	 * When a key or pointer was last used, or the screen shown; TaskLoop animates the screen for
	 * three minutes after it.
	 */
	public long lastInteractionTime;

	private CommandListener commandListener;

	/**
	 * @param createContainer true to give the screen an empty container for its items
	 */
	public BaseScreen(String title, Style style, boolean createContainer)
	{
		this.title = title;
		this.style = style;
		if (createContainer)
		{
			compose(null, new ChoiceGroup(null, null, 0, null, true));
		}
	}

	/**
	 * Makes the group the container of this screen's items.
	 */
	protected void compose(String label, ChoiceGroup group)
	{
		group.label = label;
		group.screen = this;
		choiceGroup = group;
		repaint();
	}

	public void setCommandListener(CommandListener listener)
	{
		commandListener = listener;
		super.setCommandListener(new CommandDispatcher(listener, this));
	}

	/**
	 * Hands a command fired on this screen, such as a list's select command, to its listener.
	 */
	protected boolean handleCommand(Command command)
	{
		if (commandListener == null)
		{
			return false;
		}
		commandListener.commandAction(command, this);
		return true;
	}

	public int getScreenWidth()
	{
		return getWidth();
	}

	public int getScreenHeight()
	{
		return getHeight();
	}

	public int getAvailableHeight()
	{
		return height;
	}

	public int getSize()
	{
		return choiceGroup.size();
	}

	/**
	 * True while the container shows every item of the screen.
	 */
	public boolean isUnfiltered()
	{
		return choiceGroup.size() == getSize();
	}

	public void applyStyle(Style style)
	{
		titleStyle = (Style) style.getObjectProperty(2);
	}

	protected void showNotify()
	{
		lastInteractionTime = System.currentTimeMillis();
		if (style != null)
		{
			applyStyle(style);
		}
		onShow();
		Resources.currentScreen = this;
	}

	/**
	 * Lets TaskLoop drop this screen once the display has left it.
	 */
	protected void hideNotify()
	{
		TaskLoop.pendingFlush = true;
	}

	/**
	 * Gives the focus to the first focusable item when none has it.
	 */
	public void onShow()
	{
		if (choiceGroup.focusedItem == null)
		{
			choiceGroup.moveFocus(1);
		}
		repaint();
	}

	public void sizeChanged(int w, int h)
	{
		screenWidth = w;
		screenHeight = h;
		repaint();
	}

	private Font titleFont()
	{
		return titleStyle != null ? titleStyle.getFont() : Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	}

	private int titleHeight()
	{
		return title == null ? 0 : titleFont().getHeight() + 2 * Item.PADDING;
	}

	/**
	 * Works out the title and content areas and lays the items out.
	 */
	protected void doLayout()
	{
		screenWidth = getWidth();
		screenHeight = getHeight();
		contentX = 0;
		contentY = titleHeight();
		width = screenWidth;
		height = screenHeight - contentY;
		layoutContent(contentX, contentY, width, height, null);
		choiceGroup.positionX = contentX;
		choiceGroup.positionY = contentY;
		choiceGroup.getItemHeight(width, width, height);
	}

	/**
	 * Fits the container into the content area; subclasses may take part of the area.
	 */
	protected void layoutContent(int x, int y, int w, int h, LayoutContext context)
	{
		choiceGroup.setAvailableHeight(h);
	}

	/**
	 * Called when the container shows other items.
	 */
	protected void updateItemBindings(ItemList list, Item item)
	{
		repaint();
	}

	protected void paint(Graphics g)
	{
		doLayout();
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (style != null && style.background != null)
		{
			style.background.paint(0, 0, screenWidth, screenHeight, g);
		}
		if (title != null)
		{
			if (titleStyle != null && titleStyle.background != null)
			{
				titleStyle.background.paint(0, 0, screenWidth, contentY, g);
			}
			else
			{
				g.setColor(0x1C487D);
				g.fillRect(0, 0, screenWidth, contentY);
			}
			g.setColor(titleStyle != null ? titleStyle.getFontColor() : 0xFFFFFF);
			g.setFont(titleFont());
			if (titleFont().stringWidth(title) > screenWidth)
			{
				g.drawString(title, Item.PADDING, Item.PADDING, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				g.drawString(title, screenWidth / 2, Item.PADDING, Graphics.TOP | Graphics.HCENTER);
			}
		}
		g.clipRect(contentX, contentY, width, height);
		choiceGroup.paintItem(contentX, contentY, width, g);
		g.setClip(0, 0, screenWidth, screenHeight);
		paintFilter(g);
	}

	/**
	 * Paints what lies outside the item area; a plain screen has nothing there.
	 */
	protected void paintFilter(Graphics g)
	{
	}

	private int gameAction(int keyCode)
	{
		try
		{
			return getGameAction(keyCode);
		}
		catch (IllegalArgumentException e)
		{
			return 0;
		}
	}

	protected void keyPressed(int keyCode)
	{
		lastInteractionTime = System.currentTimeMillis();
		if (handleKeyPressed(keyCode, gameAction(keyCode)))
		{
			repaint();
		}
	}

	protected void keyReleased(int keyCode)
	{
		if (handleKeyReleased(keyCode, gameAction(keyCode)))
		{
			repaint();
		}
	}

	protected void keyRepeated(int keyCode)
	{
		lastInteractionTime = System.currentTimeMillis();
		if (handleKeyRepeated(keyCode, gameAction(keyCode)))
		{
			repaint();
		}
	}

	protected boolean handleKeyPressed(int keyCode, int gameAction)
	{
		return choiceGroup.keyPressed(keyCode, gameAction);
	}

	protected boolean handleKeyReleased(int keyCode, int gameAction)
	{
		return choiceGroup.keyReleased(keyCode, gameAction);
	}

	protected boolean handleKeyRepeated(int keyCode, int gameAction)
	{
		return choiceGroup.keyRepeated(keyCode, gameAction);
	}

	/**
	 * The left and right soft keys.
	 */
	protected boolean isSoftKey(int keyCode, int gameAction)
	{
		return keyCode == -6 || keyCode == -7;
	}

	protected void pointerPressed(int x, int y)
	{
		lastInteractionTime = System.currentTimeMillis();
	}

	protected void pointerReleased(int x, int y)
	{
		lastInteractionTime = System.currentTimeMillis();
		doLayout();
		if (choiceGroup.handlePointerReleased(x - choiceGroup.contentLeft(), y - choiceGroup.contentTop()))
		{
			repaint();
		}
	}

	protected void pointerDragged(int x, int y)
	{
		lastInteractionTime = System.currentTimeMillis();
		doLayout();
		if (choiceGroup.handlePointerDrag(x - choiceGroup.contentLeft(), y - choiceGroup.contentTop()))
		{
			repaint();
		}
	}

	public void tick(long currentTime, Animation animation)
	{
		choiceGroup.tick(currentTime, animation);
	}

	/**
	 * Repaints the area from (left, top) up to, not including, (right, bottom).
	 */
	public void repaintArea(int left, int top, int right, int bottom)
	{
		repaint(left, top, right - left, bottom - top);
	}

	public void commitRepaint()
	{
		serviceRepaints();
	}

	/**
	 * Focuses the item, found by itself when given, else by its index; an item the container
	 * does not show is not focused. selected also selects it.
	 */
	public void selectAt(int index, Item item, boolean selected)
	{
		int shown = item != null ? choiceGroup.indexOfItem(item) : index;
		if (shown < 0 || shown >= choiceGroup.size())
		{
			return;
		}
		choiceGroup.focusIndex(shown);
		if (selected)
		{
			choiceGroup.setSelectedIndex(shown, true);
		}
	}

	public void selectItemObject(Item item, boolean selected)
	{
		selectAt(-1, item, selected);
	}

	/**
	 * Focuses the entry at the index and makes it the only one selected.
	 */
	public void selectExclusive(int index)
	{
		selectAt(index, null, true);
	}
}
