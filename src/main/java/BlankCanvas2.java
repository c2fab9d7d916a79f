/*
 * Provides a Canvas whose paint method draws nothing at all.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class BlankCanvas2 extends Canvas
	{
		protected void paint(Graphics g)
		{
			
		}
	}
