/**
 * Receives a change of an item's value: a typed text or a chosen entry.
 */
public interface ChangeListener
{
	public void onItemChanged(Item item);
}
