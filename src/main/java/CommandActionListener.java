/**
 * Receives the default command of an item, such as a button's.
 */
public interface CommandActionListener
{
	public void commandAction(Command command, Item item);
}
