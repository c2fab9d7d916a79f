import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows an image, or the text only when there is no image. An image wider than the item is clipped
 * and can be scrolled.
 */
public
class ImageTextItem
	extends Item
{

	/**
	 * The image of this items.
	 */
	protected Image image;

	/**
	 * The text of this item.
	 */
	protected String text;

	/**
	 * The text color attribute.
	 */
	protected int textColor;
	
	/**
	 * The font attribute.
	 */
	protected Font font;

	/**
	 * The y location of the image.
	 */
	protected int imageY;

	/**
	 * The forced height of this image container.
	 */
	protected int forcedHeight = -1;

	/**
	 * The current x offset of the scrolling area.
	 */
	protected int scrollX;

	/**
	 * The scrolling overflow area width.
	 */
	protected int overflow;

	/**
	 * The actual width of the image.
	 */
	protected int imageWidth;

	/**
	 * The actual height of the image.
	 */
	protected int imageHeight;

	/**
	 * Creates a new item with the specified label, image and text and the default layout.
	 * @param label the label of the item
	 * @param icon an image
	 * @param width the Item's width in pixels.
	 * @param text the text to display
	 * @param style the initial style
	 */
	public ImageTextItem(String label, Image icon, int width, String text, Style style) {
		this(label, icon, width, text, 0, style);
	}

	/**
	 * Creates a new Item with the specified label, its image and text.
	 * Both the image and the text can be null when adding this item.
	 * @param label the label of the item
	 * @param image an image
	 * @param width the Item's width in pixels.
	 * @param text the text to display
	 * @param layout the layout directives
	 * @param style the initial style
	 */
	public ImageTextItem(String label, Image image, int width, String text, int layout, Style style)
	{
		super (label, width, layout, style);
		this.image = image;
		this.text = text;
	}

	
	
	/**
	 * Paints this image, to the provided area.
	 * @param x the leftmost position that can be painted
	 * @param y the topmost position that can be painted
	 * @param w the rightmost position that can be painted
	 * @param h the bottommost position that can be painted
	 * @param g the Graphics to paint on
	 */
	public void paint(int x, int y, int w, int h, Graphics g)
	{
		Image image = this.image;
		if (image != null)
		{
			int clipX=0,clipY=0,clipWidth=0,clipHeight=0;

			// The current clip is saved here and restored after drawing.
			if (this.overflow != 0)
			{
				clipX = g.getClipX();
				clipY = g.getClipY();
				clipWidth = g.getClipWidth();
				clipHeight = g.getClipHeight();
				// The clip narrows horizontally to the item width and keeps the saved vertical
				// clip.
				g.clipRect(x, clipY, itemWidth, clipHeight);
			}

			int imgY = y + this.imageY;
			// scrollX ranges from -overflow to 0, so scrolling moves the image left.
			int imgX = x + this.scrollX;
			if (alignmentSet) {
				if (centerAligned) {
					// The image is centred between imgX and the right edge w: imgX 10 and w 110
					// give 60.
					g.drawImage(image, imgX + (w - imgX)/2, imgY, Graphics.TOP | Graphics.HCENTER);
				} else if (rightAligned) {
					g.drawImage(image, w, imgY, Graphics.TOP | Graphics.RIGHT);
				} else {
					g.drawImage(image, imgX, imgY, Graphics.TOP | Graphics.LEFT);
				}
			} else {
				
				g.drawImage(image, imgX, imgY, Graphics.TOP | Graphics.LEFT);
				
			}

			if (this.overflow != 0) {
				g.setClip(clipX, clipY, clipWidth, clipHeight);
			}
		} else if (this.text != null) {
			g.setColor(textColor);
			g.setFont(font);
			g.drawString(text, x, y, Graphics.TOP|Graphics.LEFT);
		}
	}

	/**
	 * Layouts the string or image contents of this item.
	 * @param l Not used
	 * @param availableWidth the available width of the string or image
	 * @param availableHeight the available height of the string or image
	 */
	protected void layoutContent(int l, int availableWidth, int availableHeight) {
		// overflow is recomputed on every layout. An image 200 wide in 150 available gets overflow
		// 50 and itemWidth 150, so scrollX can go down to -50; a scrollX past the new range is
		// brought back into it.
		overflow = 0;
		if (image != null) {
			int w = image.getWidth();
			int h = image.getHeight();
			imageWidth = w;
			imageHeight = h;
			itemHeight = image.getHeight();
			this.itemWidth = image.getWidth();
			if (this.itemWidth > availableWidth) {
				overflow = this.itemWidth - availableWidth;
				this.itemWidth = availableWidth;
				layout = 3;
			}
			if (scrollX < -overflow) {
				scrollX = -overflow;
			}
		} else if (this.text != null) {
			if (font == null) {
				font = Font.getDefaultFont();
			}
			itemHeight = font.getHeight();
			this.itemWidth = font.stringWidth(text);
		} else {
			itemHeight = 0;
			this.itemWidth = 0;
		}
		// -1 means no forced height.
		if (forcedHeight != -1) {
			itemHeight = forcedHeight;
		}
	}

	/**
	 * Returns "img".
	 * @return "img"
	 */
	protected String getType() {
		return "img";
	}

	/**
	 * Applies the style. When selected, the text color and the font are taken from the style.
	 * @param style the Style to be applied.
	 * @param selected true if the style is applied for a selected item
	 */
	public void applyStyle(Style style, boolean selected) {
		super.applyStyle(style, selected);
		// The font and color are taken from the style only when selected.
		if (selected) {
			this.textColor = style.getFontColor();
			this.font = style.getFont();
		}
	}


	
	/**
	 * Handles scrolling for the image to be able to view its full width.
	 * The RIGHT game action scrolls right and LEFT scrolls left, unless the keys 6 and 4 were pressed.
	 * @param keyCode the key code
	 * @param gameAction the game action
	 * @return true if this event causes the item to process the key event
	 */
	protected boolean scrollByKey(int keyCode, int gameAction) {
		// Scrolls 10 px per key press, clamped to the range -overflow to 0.
		if (overflow != 0) {
			if (gameAction == Canvas.RIGHT && (keyCode != Canvas.KEY_NUM6) && (scrollX + overflow > 0)) {
				int newX = scrollX - 10;
				if(newX + overflow < 0) {
					newX = -overflow;
				}
				scrollX = newX;
				return true;
			} else if (gameAction == Canvas.LEFT && (keyCode != Canvas.KEY_NUM4) && (scrollX < 0)) {
				int newX = scrollX + 10;
				if (newX > 0) {
					newX = 0;
				}
				scrollX = newX;
				return true;
			}
		}
		return super.scrollByKey(keyCode, gameAction);
	}

	/**
	 * Handles pointer dragging to scroll the image.
	 * @param x the x position
	 * @param y the y position
	 * @return true if this event causes the item to process the pointer event
	 */
	protected boolean handlePointerDrag(int x, int y) {
		if (overflow != 0 && isInContentArea(x, y))
		{
			// The drag is measured from the item centre: with itemWidth 100 and x 70, dx is -20.
			// Returns true only when scrollX changes.
			int dx = (itemWidth >> 1) - x;
			int newX = scrollX + dx;
			if (newX + overflow < 0) {
				newX = -overflow;
			} else if (newX > 0) {
				newX = 0;
			}

			if (newX != scrollX) {
				scrollX = newX;
				return true;
			}
		}
		return super.handlePointerDrag(x, y);
	}
	

}
