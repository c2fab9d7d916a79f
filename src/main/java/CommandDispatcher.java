import javax.microedition.lcdui.Displayable;

/**
 * The device's command listener: hands each soft-key command on to our CommandListener together
 * with the screen that holds it.
 */
public class CommandDispatcher implements javax.microedition.lcdui.CommandListener
{
	private CommandListener listener;
	private SizeListener source;

	public CommandDispatcher(CommandListener listener, SizeListener source)
	{
		this.listener = listener;
		this.source = source;
	}

	public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable)
	{
		if (listener != null)
		{
			listener.commandAction((Command) command, source);
		}
	}
}
