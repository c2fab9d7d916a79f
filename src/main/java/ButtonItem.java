/**
 * A labelled text item whose default command fires on FIRE or a tap.
 */
public class ButtonItem extends StyledItem
{
	public ButtonItem(String label, String text, int displayMode, Style style)
	{
		super(text, null, style);
		this.label = label;
		this.displayMode = displayMode;
	}

	public void setDefaultCommand(Command command)
	{
		defaultCommand = command;
	}

	public void setItemCommandListener(CommandActionListener listener)
	{
		itemCommandListener = listener;
	}
}
