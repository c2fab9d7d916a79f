import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * A message screen. With a timeout it returns, that many milliseconds after it is shown, to the
 * screen that was shown when it was made.
 */
public class Alert extends BaseScreen
{
	private int timeout = -2;
	private long shownAt;
	private Displayable next;

	public Alert(String title, String text, Image image, AlertType type, Style style)
	{
		super(title, style, true);
		choiceGroup.append(new StyledItem(text, image, style));
		next = Resources.displayHandler.getCurrentScreen();
	}

	/**
	 * The time in milliseconds the alert stays; -2, the default, keeps it.
	 */
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	public void onShow()
	{
		shownAt = System.currentTimeMillis();
		super.onShow();
	}

	public void tick(long currentTime, Animation animation)
	{
		if (timeout > 0 && currentTime - shownAt >= timeout && isShown())
		{
			Resources.displayHandler.setScreen(next);
		}
		super.tick(currentTime, animation);
	}
}
