/**
 * A soft-key or item command: label, type and priority as in MIDP.
 */
public class Command extends javax.microedition.lcdui.Command
{
	public Command(String label, int commandType, int priority)
	{
		super(label, commandType, priority);
	}
}
