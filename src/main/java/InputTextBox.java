/*
 * Wraps a TextBox so that its command listener is handed in wrapped in a CommandDispatcher built
 * with this box; size changes are ignored.
 */
import javax.microedition.lcdui.TextBox;

public class InputTextBox extends TextBox
								 implements SizeListener
{

	public InputTextBox(String title, String text, int maxSize, int constraints)
	{
		super(title,text,maxSize,constraints);
	}

	public void addMenuCommand(Command cmd)
	{
		super.addCommand(cmd);
	}


	public void setListener(CommandListener listener)
	{
		super.setCommandListener(new CommandDispatcher(listener,this));
	}


	public void sizeChanged(int w, int h)
	{
	}


}//class end
