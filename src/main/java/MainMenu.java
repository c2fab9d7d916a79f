/*
 * Keeps a single lazily built implicit list as the first screen and listens to it: Exit ends the
 * program, and the entries lead to FareMenu or SettingsMenu.
 */
import javax.microedition.lcdui.Choice;

/**
 * The first menu: the fare calculator and the settings.
 */
public class MainMenu implements CommandListener
{
	private static MainMenu instance;
	private SelectList menuList;
	private Command exitCommand;

	public static MainMenu getInstance()
	{
		// Built once on first use; every later call returns the same instance and the same list.
		if(instance==null)
		{
			instance=new MainMenu();
			instance.buildMenu();
		}
		return instance;
	}

	public void show()
	{
		AutoFare.display.setScreen(menuList);
	}

	private void buildMenu()
	{
		menuList=new SelectList("Main Menu",Choice.IMPLICIT,Resources.listStyle);
		menuList.append("Fare Calculator",null,Resources.listItemStyle);
		menuList.append("Settings",null,Resources.listItemStyle);

		exitCommand=new Command("Exit",Command.EXIT,1);
		menuList.addCommand(exitCommand);
		menuList.setCommandListener(this);
	}

	public void commandAction(Command cmd,SizeListener disp)
	{
		if(cmd==exitCommand)
		{
			AutoFare.exit();
		}
		else if(cmd==SelectList.DEFAULT_COMMAND&&disp==menuList)
		{
			// Index 0 is Fare Calculator and 1 is Settings, matching append order; other indexes
			// do nothing.
			int selected=menuList.getSelectedIndex();
			if(selected==0)
			{
				FareMenu.getInstance().show();
			}
			else if(selected==1)
			{
				SettingsMenu.getInstance().show();
			}
		}
	}
}
