import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Choice;

/**
 * The city item of a settings form on a touch device. It shows the chosen city, or the
 * placeholder; activating it opens a filtered list of the cities, and picking one returns to the
 * form and hands the city to the settings form of the picker's type.
 */
public class CityPicker implements CommandActionListener, CommandListener
{
	private String title;
	private String city;
	private String type;
	private Hashtable cities;
	private Form form;
	private Style style;
	private ScreenManager display;
	private ButtonItem item;
	private FilteredList list;
	private Command backCommand = new Command("Back", Command.BACK, 1);

	public CityPicker(String label, String title, String placeholder, Hashtable cities, Form form, Style style, ScreenManager display)
	{
		this.title = title;
		this.cities = cities;
		this.form = form;
		this.style = style;
		this.display = display;
		item = new ButtonItem(label, placeholder, 1, Resources.choiceStyle);
		item.setDefaultCommand(new Command(label, Command.ITEM, 1));
		item.setItemCommandListener(this);
		city = placeholder;
	}

	public Item getItem()
	{
		return item;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
		item.setText(city);
	}

	/**
	 * "Taxi" or "Auto": which settings form gets the picked city.
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * The city item was activated: opens the sorted list of cities.
	 */
	public void commandAction(Command command, Item source)
	{
		String[] names = new String[cities.size()];
		int count = 0;
		Enumeration e = cities.keys();
		while (e.hasMoreElements())
		{
			String name = e.nextElement().toString();
			if (!name.equals("Country Name"))
			{
				names[count++] = name;
			}
		}
		String[] sorted = new String[count];
		System.arraycopy(names, 0, sorted, 0, count);
		Sorter.sort(sorted);
		list = new FilteredList(title, Choice.IMPLICIT, style);
		for (int i = 0; i < count; i++)
		{
			list.append(sorted[i], null, style);
		}
		list.addCommand(backCommand);
		list.setCommandListener(this);
		display.setScreen(list);
	}

	public void commandAction(Command command, SizeListener source)
	{
		if (command == SelectList.DEFAULT_COMMAND && list.getSelectedIndex() != -1)
		{
			setCity(list.getString(list.getSelectedIndex()));
			display.setScreen(form);
			if ("Auto".equals(type))
			{
				AutoFareSettings.getInstance().selectCity(city);
			}
			else if ("Taxi".equals(type))
			{
				TaxiConfigForm.peekInstance().setCity(city);
			}
		}
		else if (command == backCommand)
		{
			display.setScreen(form);
		}
	}
}
