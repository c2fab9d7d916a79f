/*
 * On the keypad device, picks a city by keys, edits a reading by typing, saves, and checks on
 * reopening that the choices were kept.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AutoSettingsKeypadTest
{
	@Test
	public void chooseCitySaveAndReopen() throws Exception
	{
		Emu.start("keypad/device.xml");
		Emu.pick("Main Menu", 1);
		Emu.pick("Settings", 1);
		BaseScreen form = Emu.screen("Auto Rickshaw Fare Settings");
		ChoiceGroup city = (ChoiceGroup) form.choiceGroup.getItem(0);
		assertEquals("Select", city.getSelectedText());
		assertEquals("Ahmedabad", ((StyledItem) city.getItem(0)).getText());
		Emu.key(Emu.FIRE);
		for (int i = 0; i < 5; i++)
		{
			Emu.key(Emu.DOWN);
		}
		Emu.key(Emu.FIRE);
		assertEquals("Mumbai", city.getSelectedText());
		// Choosing the city fills the reading fields with its values.
		assertEquals("15", TaxiSettingsKeypadTest.field(form, 2));
		assertEquals("20", TaxiSettingsKeypadTest.field(form, 3));
		Emu.key(Emu.DOWN);
		// Characters are appended to the field's text, so typing .5 turns 15 into 15.5.
		Emu.type(".5");
		Emu.key(Emu.DOWN);
		Emu.key(Emu.DOWN);
		Emu.key(Emu.FIRE);
		// Saving returns to the settings menu.
		Emu.screen("Settings");

		Emu.pick("Settings", 1);
		form = Emu.screen("Auto Rickshaw Fare Settings");
		assertEquals("Mumbai", ((ChoiceGroup) form.choiceGroup.getItem(0)).getSelectedText());
		assertEquals("15.5", TaxiSettingsKeypadTest.field(form, 2));
		assertEquals("20", TaxiSettingsKeypadTest.field(form, 3));
	}
}
