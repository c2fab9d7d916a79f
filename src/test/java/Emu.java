import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Starts the MIDlet once in MicroEmulator's headless mode and drives it as the device does: keys,
 * taps and soft-key commands go through the emulator's display.
 */
public class Emu
{
	public static final int FIRE = -5, UP = -1, DOWN = -2;

	/**
	 * Starts the MIDlet on the default (touch) device, or on the device given, and waits for the
	 * main menu.
	 */
	public static void start(String device) throws Exception
	{
		if (AutoFare.display == null)
		{
			String[] args = device == null
				? new String[] {"--rms", "memory", "--appclassloader", "system", "AutoFare"}
				: new String[] {"--rms", "memory", "--appclassloader", "system", "--device", device, "AutoFare"};
			org.microemu.app.Headless.main(args);
		}
		screen("Main Menu");
	}

	private static DisplayAccess access()
	{
		return MIDletBridge.getMIDletAccess(AutoFare.midlet).getDisplayAccess();
	}

	public static Displayable current()
	{
		return AutoFare.display.getCurrentScreen();
	}

	/**
	 * Waits until the display shows a toolkit screen with the title and returns it.
	 */
	public static BaseScreen screen(String title) throws Exception
	{
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end)
		{
			Displayable d = AutoFare.display == null ? null : current();
			if (d instanceof BaseScreen && title.equals(((BaseScreen) d).title))
			{
				Thread.sleep(50);
				return (BaseScreen) d;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("not shown: " + title + ", shown: " + current());
	}

	/**
	 * Waits until the display has handled the events sent before.
	 */
	public static void settle() throws Exception
	{
		final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		AutoFare.display.post(new Runnable()
		{
			public void run()
			{
				done.countDown();
			}
		});
		done.await(5, java.util.concurrent.TimeUnit.SECONDS);
		Thread.sleep(10);
	}

	public static void key(int keyCode) throws Exception
	{
		access().keyPressed(keyCode);
		access().keyReleased(keyCode);
		settle();
	}

	/**
	 * Types the text, a key a character.
	 */
	public static void type(String text) throws Exception
	{
		for (int i = 0; i < text.length(); i++)
		{
			key(text.charAt(i));
		}
	}

	public static void tap(int x, int y) throws Exception
	{
		access().pointerPressed(x, y);
		access().pointerReleased(x, y);
		settle();
	}

	/**
	 * Taps the middle of the item.
	 */
	public static void tap(Item item) throws Exception
	{
		tap(item.positionX + 10, item.positionY + item.itemHeight / 2);
	}

	/**
	 * Fires the soft-key command with the label on the screen shown.
	 */
	public static void command(String label) throws Exception
	{
		Displayable d = current();
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		Vector commands = (Vector) m.invoke(d);
		for (int i = 0; i < commands.size(); i++)
		{
			javax.microedition.lcdui.Command c = (javax.microedition.lcdui.Command) commands.elementAt(i);
			if (c.getLabel().equals(label))
			{
				access().commandAction(c, d);
				settle();
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + d);
	}

	/**
	 * Moves the focus down to entry index of the list shown with the title and fires it.
	 */
	public static void pick(String title, int index) throws Exception
	{
		screen(title);
		for (int i = 0; i < 5; i++)
		{
			key(UP);
		}
		for (int i = 0; i < index; i++)
		{
			key(DOWN);
		}
		key(FIRE);
	}

	/**
	 * The text of the screen's item at the index.
	 */
	public static String text(BaseScreen screen, int index)
	{
		return ((StyledItem) screen.choiceGroup.getItem(index)).getText();
	}

	/**
	 * On a touch device: opens settings form index of the settings menu, picks the only city
	 * starting with the letter and saves its default readings.
	 */
	public static void saveSettings(int index, String title, String letter) throws Exception
	{
		pick("Main Menu", 1);
		pick("Settings", index);
		BaseScreen form = screen(title);
		tap(form.choiceGroup.getItem(0));
		screen("City ");
		type(letter);
		key(FIRE);
		screen(title);
		tap(form.choiceGroup.getItem(4));
		screen("Settings");
		command("Back");
		screen("Main Menu");
	}

	/**
	 * Shows the screen and waits until it is shown.
	 */
	public static BaseScreen show(BaseScreen screen) throws Exception
	{
		AutoFare.display.setScreen(screen);
		while (current() != screen)
		{
			Thread.sleep(20);
		}
		Thread.sleep(50);
		return screen;
	}

	/**
	 * Paints the screen into an image and returns the colour at (x, y).
	 */
	public static int pixel(BaseScreen screen, int x, int y)
	{
		javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(screen.getWidth(), screen.getHeight());
		screen.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	/**
	 * The labels of the screen's soft-key commands.
	 */
	public static String commands(Displayable d) throws Exception
	{
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		Vector commands = (Vector) m.invoke(d);
		String labels = "";
		for (int i = 0; i < commands.size(); i++)
		{
			labels += ((javax.microedition.lcdui.Command) commands.elementAt(i)).getLabel() + ";";
		}
		return labels;
	}
}
