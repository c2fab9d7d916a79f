/*
 * Holds one lazily built implicit list with two entries and acts as its own command listener: Back
 * returns to MainMenu, and choosing an entry shows the taxi or auto-rickshaw meter screen.
 */
import javax.microedition.lcdui.Choice;

/**
 * The fare calculator's menu: the taxi and the auto-rickshaw meter screens.
 */
public class FareMenu implements CommandListener
{
	private static FareMenu instance;
	private SelectList fareList;
	private Command backCommand;

	public static FareMenu getInstance()
	{
		// buildMenu runs once, on first use, so show() always finds the list built.
		if(instance==null)
		{
			instance=new FareMenu();
			instance.buildMenu();
		}
		return instance;
	}

	public void show()
	{
		AutoFare.display.setScreen(fareList);
	}

	private void buildMenu()
	{
		fareList=new SelectList("Fare Calculator",Choice.IMPLICIT,Resources.listStyle);
		fareList.append("Taxi",null,Resources.listItemStyle);
		fareList.append("Auto Rickshaw",null,Resources.listItemStyle);

		backCommand=new Command("Back",Command.BACK,1);
		fareList.addCommand(backCommand);
		fareList.setCommandListener(this);
	}

	public void commandAction(Command cmd,SizeListener disp)
	{
		if(cmd==backCommand)
		{
			MainMenu.getInstance().show();
		}
		else if(cmd==SelectList.DEFAULT_COMMAND&&disp==fareList)
		{
			int selected=fareList.getSelectedIndex();
			// Indexes follow append order: 0 is Taxi and 1 is Auto Rickshaw; any other index is
			// ignored.
			if(selected==0)
			{
				MeterScreen.getInstance().show();
			}
			else if(selected==1)
			{
				AutoFareScreen.getInstance().show();
			}
		}
	}
}
