import javax.microedition.lcdui.Font;

/**
 * A named look: layout, background, border and attributes under short keys. The keys read here:
 * -17 font colour, -16 font face, -14 font style, -15 font size, 1 the focused style, 2 a screen's
 * title style, 244 a filtered list's filter field style.
 */
public class Style
{
	public static final Boolean ENABLED = Boolean.TRUE;
	public static final Boolean DISABLED = Boolean.FALSE;

	public String name;
	public int layout;
	public BaseItem background;
	public Widget border;
	private short[] keys;
	private Object[] values;

	public Style(String name, int layout, BaseItem background, Widget border, short[] keys, Object[] values)
	{
		this.name = name;
		this.layout = layout;
		this.background = background;
		this.border = border;
		this.keys = keys == null ? new short[0] : keys;
		this.values = values;
	}

	public Object getObjectProperty(int key)
	{
		for (int i = 0; i < keys.length; i++)
		{
			if (keys[i] == key)
			{
				return values[i];
			}
		}
		return null;
	}

	private int getInt(int key)
	{
		Object v = getObjectProperty(key);
		return v instanceof Integer ? ((Integer) v).intValue() : 0;
	}

	public int getFontColor()
	{
		Object v = getObjectProperty(-17);
		return v instanceof ResourceRef ? ((ResourceRef) v).resolveValue() : 0;
	}

	public Font getFont()
	{
		return Font.getFont(getInt(-16), getInt(-14), getInt(-15));
	}

	public Style getFocusedStyle()
	{
		return (Style) getObjectProperty(1);
	}
}
