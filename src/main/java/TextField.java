/*
 * Keeps the entered text as a string and edits it from key presses, telling the change listener
 * after each edit. For full editing it swaps the display to an InputTextBox and returns to the
 * saved screen on either command. Animation ticks toggle the caret and ask for the field to be
 * repainted.
 */
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A one-line text entry. Keys type their characters into it and the clear key deletes the last
 * one; FIRE or a tap on the focused field opens the device's own editor. A focused field shows a
 * blinking caret.
 */
public class TextField extends Item implements CommandListener
{
	private String text;
	private int maxSize;
	private int constraints;
	protected boolean caretVisible;
	private long lastBlink;

	private InputTextBox editor;
	private Command okCommand, cancelCommand;
	private Displayable returnScreen;

	public TextField(String label, String text, int maxSize, int constraints)
	{
		this(label, text, maxSize, constraints, null);
	}

	public TextField(String label, String text, int maxSize, int constraints, Style style)
	{
		super(label, 0, 0, style);
		this.maxSize = maxSize;
		this.constraints = constraints;
		setString(text);
	}

	public String getString()
	{
		return text;
	}

	public void setString(String text)
	{
		// Null becomes the empty string, so key handling and painting can call length and
		// stringWidth without checks.
		this.text = text == null ? "" : text;
		refresh();
	}

	public boolean keyPressed(int keyCode, int gameAction)
	{
		// Codes of 32 and up are taken as characters; at maxSize the key is still consumed, but
		// nothing is added.
		if (keyCode >= 32)
		{
			if (text.length() < maxSize)
			{
				text += (char) keyCode;
				notifyChanged();
			}
			return true;
		}
		// On empty text the delete key is not consumed and goes on to the base handling.
		if ((keyCode == 8 || keyCode == -8) && text.length() > 0)
		{
			text = text.substring(0, text.length() - 1);
			notifyChanged();
			return true;
		}
		return super.keyPressed(keyCode, gameAction);
	}

	/**
	 * Opens the device's editor on the focused field; OK takes its text, both commands return.
	 */
	protected boolean activate()
	{
		if (!focused)
		{
			return false;
		}
		editor = new InputTextBox(label == null ? "" : label, text, maxSize, constraints);
		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		editor.addMenuCommand(okCommand);
		editor.addMenuCommand(cancelCommand);
		editor.setListener(this);
		// The screen is captured before switching, so commandAction can return to it.
		returnScreen = Resources.displayHandler.getCurrentScreen();
		Resources.displayHandler.setScreen(editor);
		return true;
	}

	public void commandAction(Command command, SizeListener source)
	{
		if (command == okCommand)
		{
			setString(editor.getString());
			// setString only repaints, so the listener is told here.
			notifyChanged();
		}
		Resources.displayHandler.setScreen(returnScreen);
	}

	public void tick(long currentTime, Animation animation)
	{
		// lastBlink starts at 0, so the first tick while focused shows the caret; after that it
		// toggles every 500 ms.
		if (focused && currentTime - lastBlink >= 500)
		{
			caretVisible = !caretVisible;
			lastBlink = currentTime;
			addRepaintArea(animation, 0, 0, itemWidth + 2 * PADDING, itemHeight);
		}
	}

	protected void layoutContent(int firstLineWidth, int availWidth, int availHeight)
	{
		itemWidth = availWidth;
		// The extra four pixels give a 2-pixel inset above and below, matching the text drawn at y
		// + 2.
		itemHeight = getFont().getHeight() + 4;
		contentWidth = itemWidth;
		contentHeight = itemHeight;
	}

	public void paint(int x, int y, int w, int h, Graphics g)
	{
		Font font = getFont();
		g.setColor(0xFFFFFF);
		g.fillRect(x, y, itemWidth, contentHeight);
		g.setColor(0x808080);
		g.drawRect(x, y, itemWidth - 1, contentHeight - 1);
		g.setColor(fontColor);
		g.setFont(font);
		g.drawString(text, x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
		if (focused && caretVisible)
		{
			int caretX = x + 2 + font.stringWidth(text);
			g.drawLine(caretX, y + 2, caretX, y + contentHeight - 3);
		}
	}
}
