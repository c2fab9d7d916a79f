import javax.microedition.lcdui.Displayable;

/**
 * What the toolkit needs of the display.
 */
public interface DisplayWrapper
{
	public Displayable getCurrentScreen();

	public void setScreen(Displayable dis);

	public int getColor(int color);
}
