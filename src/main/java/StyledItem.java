/*
 * Lays text out by wrapping it into the width left beside an optional image, then paints the
 * image, an optional rounded frame and the wrapped lines. Layout must run before paint, since
 * paint reads the lines and content size that layoutItem stores. While the item has the focus, the
 * alternate image replaces the image if one is set.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text with an optional image to its left; long text is wrapped onto several lines. Display mode
 * 0 is plain text, 1 a link, 2 a framed button, 3 a list entry.
 */
public class StyledItem extends Item
{
	private static final int BUTTON_PADDING = 4;

	protected String text;
	protected Image image;
	protected Image alternateImage;
	public String value;
	public int displayMode;
	public int iconTextGap = 2;
	protected String[] lines = new String[0];

	public StyledItem(String text, Image image, Style style)
	{
		super(null, 0, 0, style);
		this.text = text;
		this.value = text;
		this.image = image;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
		this.value = text;
		refresh();
	}

	public void setImage(Image image)
	{
		this.image = image;
	}

	/**
	 * The image shown while the item has the focus.
	 */
	public void setAlternateImage(Image image)
	{
		this.alternateImage = image;
	}

	private Image shownImage()
	{
		return focused && alternateImage != null ? alternateImage : image;
	}

	public boolean isFocusable()
	{
		// Plain text takes the focus only when it has a default command to fire.
		return displayMode != 0 || defaultCommand != null;
	}

	protected void layoutContent(int firstLineWidth, int availWidth, int availHeight)
	{
		layoutItem(0, availWidth, availHeight);
		itemWidth = contentWidth;
		itemHeight = contentHeight;
	}

	/**
	 * Wraps the text into the width w left beside the image.
	 */
	protected void layoutItem(int cellX, int w, int h)
	{
		Font font = getFont();
		Image img = shownImage();
		// Worked case: a 16-pixel image, gap 2, button mode and w 100 leave 100 - 18 - 8 = 74
		// pixels for the text.
		int imageWidth = img == null ? 0 : img.getWidth() + iconTextGap;
		int frame = displayMode == 2 ? 2 * BUTTON_PADDING : 0;
		int textWidth = w - imageWidth - frame;
		lines = text == null ? new String[0] : TextWrap.wrapText(text, font, textWidth, textWidth, 100, null, 0);
		int widest = 0;
		for (int i = 0; i < lines.length; i++)
		{
			widest = Math.max(widest, font.stringWidth(lines[i]));
		}
		contentWidth = imageWidth + widest + frame;
		// The height is the taller of the text block (frame included) and the image.
		contentHeight = Math.max(lines.length * font.getHeight() + frame, img == null ? 0 : img.getHeight());
	}

	public void paint(int x, int y, int w, int h, Graphics g)
	{
		Font font = getFont();
		if (centerAligned)
		{
			// Here w is the right edge, not a width; with x 2, w 98 and content 40, x moves by (96
			// - 40) / 2 to 30.
			x += (w - x - contentWidth) / 2;
		}
		else if (rightAligned)
		{
			x = w - contentWidth;
		}
		Image img = shownImage();
		int textX = x;
		if (img != null)
		{
			g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
			textX += img.getWidth() + iconTextGap;
		}
		g.setColor(fontColor);
		if (displayMode == 2)
		{
			// The frame surrounds only the text part, to the right of any image.
			g.drawRoundRect(textX, y, contentWidth - (textX - x) - 1, contentHeight - 1, 8, 8);
			textX += BUTTON_PADDING;
			y += BUTTON_PADDING;
		}
		g.setFont(font);
		for (int i = 0; i < lines.length; i++)
		{
			g.drawString(lines[i], textX, y + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}
}
