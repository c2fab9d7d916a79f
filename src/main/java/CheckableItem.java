/*
 * Choice entry that draws a radio or check icon to the left of its text when its type is EXCLUSIVE
 * or MULTIPLE, and otherwise behaves as a plain styled item. layoutItem creates the icon images on
 * first use, reserves room for the widest one and works out vertical offsets so icon and text line
 * up. paint then draws the current icon and hands the shifted area to the superclass. The images
 * are static and drawn once, in the colour that applyStyle took from the style's font colour, so
 * applyStyle has to run before the first layout for that colour to be used.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CheckableItem extends StyledItem
{
    /**
     * Shared by every instance; once drawn, they are never redrawn in another colour.
     */
    private static Image selectedRadioImage, unselectedRadioImage;
    private static Image selectedCheckImage, unselectedCheckImage;

    private boolean isCheckbox;
    private Image selectedImage;
    private Image unselectedImage;
    public boolean selected;
    private Image currentImage;

    private int textOffsetX;
    private int textOffsetY;
    public boolean hasIcon;
    private int itemType;
    private int iconColor;
    private int iconOffsetY;
    /**
     * When set, the matching image is not created and its size is left out of the icon box.
     */
    private boolean skipUnselectedImage;
    private boolean skipSelectedImage;

    public CheckableItem(String text, Image image, int type, Style style) {
        super(text, image, style);
        this.itemType =type;
        // EXCLUSIVE is a radio button, MULTIPLE a check box
        hasIcon = itemType == Choice.EXCLUSIVE ||
                  itemType == Choice.MULTIPLE;
        this.isCheckbox = itemType == Choice.MULTIPLE;
        this.displayMode = 3;
    }

    /**
     * Any type besides EXCLUSIVE, MULTIPLE and IMPLICIT reports "popup".
     */
    protected String getTypeName() {
        if(itemType == Choice.EXCLUSIVE) return "radiobox";
        if(itemType == Choice.MULTIPLE) return "checkbox";
        if(itemType == Choice.IMPLICIT) return "listitem";
        return "popup";
    }

    protected void layoutItem(int cellX, int w, int h) {
        if(!hasIcon) {
            super.layoutItem(cellX, w, h);
            return;
        }

        if(selectedImage==null && !skipSelectedImage) selectedImage = createSelectedImage();
        if(unselectedImage==null && !skipUnselectedImage) unselectedImage = createUnselectedImage();

        // calculate the maximum icon width
        int iconWidth = selectedImage==null ? 0 : selectedImage.getWidth();
        if(!skipUnselectedImage && unselectedImage.getWidth()> iconWidth) iconWidth = unselectedImage.getWidth();
        // Example: two 12-pixel check images and a gap of 4 give 16, so the text is laid out 16
        // pixels narrower and painted 16 pixels to the right.
        iconWidth += iconTextGap;

        textOffsetX = iconWidth;

        // calculate the maximum icon height
        int iconHeight = selectedImage==null ? 0 : selectedImage.getHeight();
        if(!skipUnselectedImage && unselectedImage.getHeight()> iconHeight) iconHeight = unselectedImage.getHeight();

        // reserve room for the icon
        super.layoutItem(cellX-iconWidth, w-iconWidth, h);
        // Adds the icon width back so the item reports its full width.
        contentWidth+=iconWidth;

        // icon is taller than the content, so the text gets the offset
        if(this.contentHeight <iconHeight) {
            // With both bits of 0x30 set, the shorter part is centred; with only 0x20 it goes to
            // the bottom; otherwise it goes to the top. For example, a 12-pixel icon beside 8
            // pixels of text centres the text at offset 2, and the item becomes 12 high.
            iconOffsetY = 0;
            if((alignment & 0x30) == 0x30)
                textOffsetY = (iconHeight- this.contentHeight)/2;
            else 
                if((alignment & 0x20) == 0x20)
                textOffsetY = iconHeight- this.contentHeight; 
            else
                textOffsetY = 0;

            this.contentHeight = iconHeight;
        } else {
            if((alignment & 0x30) == 0x30)
                iconOffsetY = (this.contentHeight- iconHeight)/2;
            else 
                if((alignment & 0x20) == 0x20)
                iconOffsetY = this.contentHeight-iconHeight; 
            else
                iconOffsetY = 0;

            textOffsetY = 0;
        }

        // pick the image for the current state
        if(selected) {
            currentImage = selectedImage;
        } else {
            currentImage = unselectedImage;
        }
    }

    /**
     * Drawn only on the first call: checks get a 12-pixel double box crossed corner to corner, and
     * radios get a filled square with a white disc and an inner dot.
     */
    private Image createSelectedImage() {
        if(isCheckbox) {
            if(selectedCheckImage == null) {
                selectedCheckImage = Image.createImage(12, 12);
                Graphics g = selectedCheckImage.getGraphics();
                g.setColor(iconColor);
                g.drawRect(0, 0, 11, 11);
                g.drawRect(1, 1, 9, 9);
                g.drawLine(0, 0, 11, 11);
                g.drawLine(11, 0, 0, 11);
            }
            return selectedCheckImage;
        } else {
            if(selectedRadioImage == null) {
                selectedRadioImage = Image.createImage(11, 11);
                Graphics g = selectedRadioImage.getGraphics();
                g.setColor(iconColor);
                g.fillRect(0, 0, 12, 12);
                g.setColor(0xffffff);
                g.fillArc(1, 1, 9, 9, 0, 360);
                g.setColor(iconColor);
                g.fillArc(3, 3, 5, 5, 0, 360);
            }

            return selectedRadioImage;
        }      
    }

    /**
     * Same shapes as the selected images without the cross or the inner dot, so the two states
     * share one size.
     */
    private Image createUnselectedImage() {
        if(isCheckbox) {
            if(unselectedCheckImage == null) {
                unselectedCheckImage = Image.createImage(12, 12);
                Graphics g = unselectedCheckImage.getGraphics();
                g.setColor(iconColor);
                g.drawRect(0, 0, 11, 11);
                g.drawRect(1, 1, 9, 9);
            }
            return unselectedCheckImage;
        } else {
            if(unselectedRadioImage == null) {
                unselectedRadioImage = Image.createImage(11, 11);
                Graphics g = unselectedRadioImage.getGraphics();
                g.setColor(iconColor);
                g.fillRect(0, 0, 12, 12);
                g.setColor(0xffffff);
                g.fillArc(1, 1, 9, 9, 0, 360);
            }
            return unselectedRadioImage;
        }      
    }

    /**
     * The icon is drawn at the original x, while the text area moves right by textOffsetX and down
     * by textOffsetY; before the first layout, currentImage is null and only the text is painted.
     */
    public void paint(int x, int y, int w, int h, Graphics g) {
        if(hasIcon) {
            int iconX = x, iconY = y + iconOffsetY;
            x+=textOffsetX;
            w+=textOffsetX;
            if(currentImage!=null)
            g.drawImage(currentImage, iconX, iconY, Graphics.LEFT | Graphics.TOP);
            y+=textOffsetY;
        }
        super.paint(x, y, w, h, g);
    }

    public void applyStyle(Style s) {
        super.applyStyle(s);

        if(hasIcon) {
            iconColor = s.getFontColor();
        }
    }

    /**
     * Returns early when the state is unchanged; no images are created here, so before the first
     * layout this leaves currentImage null.
     */
    public void setSelected(boolean sel) {
        if(sel==selected) return;

        selected = sel;
        if(selected) {
            currentImage = selectedImage;
        } else {
            currentImage = unselectedImage;
        }
    }
}
