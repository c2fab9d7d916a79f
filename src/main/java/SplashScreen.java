/*
 * Paints a splash by filling the screen white, then drawing a logo centred. The smaller logo file
 * is used when the display is at most 130 pixels wide, and image loading errors are printed.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SplashScreen extends BaseCanvas
	{
		
		protected void paintSplash(Graphics g)
		{
			
			
			g.setColor(255, 255, 255);

			g.fillRect(0, 0, getScreenWidth(), getScreenHeight());
			g.setColor(0,0,255);
			
			Image img=null;
			
				try {
					//smaller logo for narrow displays.
					if(AutoFare.display.getWidth()<=130)
					{
					img =Image.createImage("/v2logo2.png");
				
					}
					else
					{
						img =Image.createImage("/v2logo.png");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
		     
		     g.drawImage(img, getScreenWidth()/2, getScreenHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}
		
	}
