/**
 * The program's styles and the toolkit's shared state.
 */
public class Resources
{
	/**
	 * The toolkit screen the display shows, animated by TaskLoop.
	 */
	public static BaseScreen currentScreen;

	/**
	 * The display of the running MIDlet.
	 */
	public static DisplayWrapper displayHandler;

	/**
	 * Resolves colour ids of ResourceRef; no colour of this program asks for it.
	 */
	public static IdResolver idResolver;

	private static final short[] TEXT_KEYS = new short[] {-17, -14, -15};

	private static Style text(String name, int layout, BaseItem background, int color, int fontStyle, int fontSize, Style focused)
	{
		if (focused == null)
		{
			return new Style(name, layout, background, null, TEXT_KEYS,
				new Object[] {new ResourceRef(color, false), new Integer(fontStyle), new Integer(fontSize)});
		}
		return new Style(name, layout, background, null, new short[] {-17, -14, -15, 1},
			new Object[] {new ResourceRef(color, false), new Integer(fontStyle), new Integer(fontSize), focused});
	}

	private static BaseItem fill(int color)
	{
		return new Background(new ResourceRef(color, false));
	}

	private static final Style titleStyle = text("title", 3, new GradientFill(0x5C84AE, 0x1C487D, 0, 0, 100, true), 0xFFFFFF, 1, 0, null);

	private static Style screen(String name, int color)
	{
		return new Style(name, 0, fill(color), null, new short[] {-17, 2},
			new Object[] {new ResourceRef(0, false), titleStyle});
	}

	public static final Style formStyle = screen("form", 0xFFFFFF);
	public static final Style listStyle = screen("list", 0xFFFFFF);
	public static final Style alertStyle = screen("alert", 0xFFF4C0);
	public static final Style listItemStyle = text("listitem", 0, null, 0, 0, 0,
		text("listitemfocused", 0, fill(0xFF8700), 0, 1, 0, null));
	public static final Style labelStyle = text("label", 0, null, 0x1C487D, 1, 0, null);
	public static final Style textFieldStyle = text("textfield", 0, null, 0, 0, 0,
		text("textfieldfocused", 0, fill(0xFFE0B0), 0, 0, 0, null));
	public static final Style buttonStyle = text("button", 3, null, 0x1C487D, 1, 0,
		text("buttonfocused", 3, fill(0xFFE0B0), 0x1C487D, 1, 0, null));
	public static final Style choiceStyle = text("choice", 0, null, 0, 0, 0,
		text("choicefocused", 0, fill(0xFFE0B0), 0, 0, 0, null));
	public static final Style choiceItemStyle = text("choiceitem", 0, null, 0, 0, 0,
		text("choiceitemfocused", 0, fill(0xFF8700), 0xFFFFFF, 1, 0, null));

	/**
	 * Called by TaskLoop once the display has left the toolkit's screens: frees what they held.
	 */
	public static void release()
	{
		System.gc();
	}
}
