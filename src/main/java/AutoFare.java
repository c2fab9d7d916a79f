/*
 * Starts the program on its first start only. It records the MIDlet, creates the screen manager
 * and shares it through Resources, starts TaskLoop and shows the splash screen. A timer thread
 * then shows the main menu after 1500 milliseconds.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the splash screen, then the main menu.
 */
public class AutoFare extends MIDlet
{
	public static ScreenManager display;
	static AutoFare midlet;

	protected void startApp()
	{
		// startApp runs again when the MIDlet resumes, and a set display means setup is already
		// done.
		if (display != null)
		{
			return;
		}
		midlet = this;
		display = ScreenManager.create(this);
		Resources.displayHandler = display;
		new TaskLoop().start();
		display.setScreen(new SplashScreen());
		new Timer().schedule(new TimerTask()
		{
			public void run()
			{
				MainMenu.getInstance().show();
			}
		}, 1500);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	/**
	 * Ends the MIDlet.
	 */
	public static void exit()
	{
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}
}
