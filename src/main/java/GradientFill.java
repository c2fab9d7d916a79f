/*
 * Fills an area with one horizontal line per pixel row, using startColor outside an optional stop
 * range and a blended colour table from GradientColors inside it. The constructors decide whether
 * the stops are kept, and paint rebuilds the table only when the height changes, caching it
 * together with the resolved stop indexes.
 */
import javax.microedition.lcdui.Graphics;

public class GradientFill extends BaseItem
{
    private int startColor;
    private int endColor;
    private int strokeStyle;

    private Font2 startStop;
    private Font2 endStop;

    private int gradientColors[];
    private int cachedLength;
    private int fromIndex;
    private int toIndex;

    public GradientFill(
            int startColor,
            int endColor,
            int strokeStyle,
            int startStop,
            int endStop,
            boolean percent
    ) {
        this(startColor, endColor, strokeStyle, new Font2(startStop, percent), new Font2(endStop, percent));
    }

    public GradientFill(int startColor, int endColor, int strokeStyle,
            Font2 startStop,
            Font2 endStop
    ) {
        this.startColor=startColor;
        this.endColor=endColor;
        this.strokeStyle = strokeStyle;

        // Stops are kept only when both exist and resolve to different values at 100; an end that
        // resolves before the start is replaced by 100 percent.
        if(startStop!=null && endStop!=null && startStop.resolve(100)!=endStop.resolve(100)) {
            this.startStop=startStop;
            if(endStop.resolve(100)< startStop.resolve(100))
                endStop = new Font2(100, true);
            this.endStop=endStop;
        }
    }

    public void paint(int x, int y, int w, int h, Graphics g) {
        if(h<=0) return;

        g.setStrokeStyle(strokeStyle);

        int from = fromIndex;
        int to = toIndex;
        // Without stops, the table spans the full height and fromIndex stays 0.
        if(gradientColors==null || cachedLength!=h) {
            int length = h;
            if(startStop!=null) {
                fromIndex = startStop.resolve(h);
                toIndex = endStop.resolve(h);
                length = toIndex-fromIndex;

                from = fromIndex;
                to = toIndex;
            } else {
                toIndex=h;
                to=h;
            }
            gradientColors = GradientColors.create(startColor, endColor, length);
            cachedLength = h;
        }

        g.setColor(startColor);
        // Rows before from keep startColor, and rows after to keep the last table colour, because
        // the colour is never reset.
        for(int i=0; i< h; i++) {
            if(i>=from && i<to) g.setColor(gradientColors[i-from]);
            g.drawLine(x, y, x+w, y);
            y++;
        }
        // Restores a solid stroke so that later drawing is not affected by strokeStyle.
        g.setStrokeStyle(Graphics.SOLID);
    }

    public GradientFill() {
    }
}
