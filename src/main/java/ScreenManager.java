import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public
class ScreenManager
	implements DisplayWrapper
{
	/**
	 * This is a Wrapper class for the display class
	 */
	Display display;

	/**
	 * Creates the wrapper for the display of the given MIDlet.
	 *
	 */
	protected ScreenManager(MIDlet midlet) {
		this.display = Display.getDisplay(midlet);
	}
	
	/**
	 * Calls the callSerially method of the associated display
	 */
	public void post(Runnable r) {
		// The runnable runs on the display's event thread after pending repaints.
		display.callSerially(r);
	}
	
	/**
	 * Gets the requested color from the associated display
	 */
	public int getColor(int color) {
		return display.getColor(color);
	}
	
	/**
	 * Calls the setCurrent method of the associated display
	 */
	public void setScreen(IdResolver source) {
		display.setCurrent(source);
	}
	
	/**
	 * Calls the setCurrent method of the associated display
	 */
	public void setScreen(SizeListener screen) {
		// Throws ClassCastException unless the listener is a Displayable.
		display.setCurrent((Displayable) screen);
	}
	
	/**
	 * Calls the setCurrent method of the associated display
	 */
	public void setScreen(Displayable dis) {
		display.setCurrent(dis);
	}
	
	/**
	 * Creates a wrapper for the display of the given MIDlet.
	 */
	public static ScreenManager create(MIDlet midlet) {
		return new ScreenManager(midlet);
	}

	/**
	 * Tells whether the device has a pointer (a touch screen).
	 */
	public boolean hasPointerEvents() {
		return new BlankCanvas().hasPointerEvents();
	}

	/**
	 * Gets the width of the device's screen.
	 */
	public int getWidth() {
		return new BlankCanvas().getWidth();
	}

	/**
	 * Calls the getCurrent method of the associated display
	 */
	public Displayable getCurrentScreen() {
		return display.getCurrent();
	}


}
