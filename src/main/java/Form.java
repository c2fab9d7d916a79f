/**
 * A screen of items one below the other.
 */
public class Form extends BaseScreen
{
	public Form(String title, Style style)
	{
		super(title, style, true);
	}

	public int append(Item item)
	{
		return choiceGroup.append(item);
	}

	/**
	 * Appends the text as a plain item in the style.
	 */
	public int append(String text, Style style)
	{
		return append(new StyledItem(text, null, style));
	}
}
