/*
 * Provides a Canvas whose paint method draws nothing, leaving the screen blank.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class BlankCanvas extends Canvas {
 
    protected void paint(Graphics g) {
        // do nothing
    }
}
