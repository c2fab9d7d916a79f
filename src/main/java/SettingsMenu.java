/*
 * Shows a settings list with Taxi and Auto Rickshaw choices. Selecting one sets
 * CountryRegistry.vehicleType and opens the matching configuration screen, and Back returns to the
 * main menu. The list is built once, when getInstance first creates the singleton.
 */
import javax.microedition.lcdui.Choice;

public class SettingsMenu implements CommandListener
{
	private static SettingsMenu instance;
	private SelectList settingsList;
	private Command backCommand;

	public static SettingsMenu getInstance()
	{
		if(instance==null)
		{
			instance=new SettingsMenu();
			instance.buildMenu();
		}
		return instance;
	}

	public void show()
	{
		AutoFare.display.setScreen(settingsList);
	}

	private void buildMenu()
	{
		settingsList=new SelectList("Settings",Choice.IMPLICIT,Resources.listStyle);
		settingsList.append("Taxi",null,Resources.listItemStyle);
		settingsList.append("Auto Rickshaw",null,Resources.listItemStyle);

		backCommand=new Command("Back",Command.BACK,1);
		settingsList.addCommand(backCommand);
		settingsList.setCommandListener(this);
	}

	public void commandAction(Command cmd,SizeListener disp)
	{
		if(cmd==backCommand)
		{
			MainMenu.getInstance().show();
		}
		else if(cmd==SelectList.DEFAULT_COMMAND&&disp==settingsList)
		{
			// Index 0 is Taxi and 1 is Auto Rickshaw, the order in which the items were appended.
			int selected=settingsList.getSelectedIndex();
			if(selected==0)
			{
				CountryRegistry.vehicleType="Taxi";
				TaxiConfigForm.getInstance().showForm();
			}
			else if(selected==1)
			{
				CountryRegistry.vehicleType="Auto";
				AutoFareSettings.getLoadedInstance().show();
			}
		}
	}
}
