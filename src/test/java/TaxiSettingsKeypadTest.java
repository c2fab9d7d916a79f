/*
 * Walks the Taxi Fare Settings form with keys only, on a device description that has no pointer
 * events. Choosing a city fills both unit fields, and edits are saved and then seen again on
 * reopening. A first value above the second is refused, and both unit fields are cleared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class TaxiSettingsKeypadTest
{
	/**
	 * Returns the text of the form item at index, which must be a TextField.
	 */
	static String field(BaseScreen form, int index)
	{
		return ((TextField) form.choiceGroup.getItem(index)).getString();
	}

	@Test
	public void chooseCitySaveAndReopen() throws Exception
	{
		Emu.start("keypad/device.xml");
		assertFalse(AutoFare.display.hasPointerEvents());
		Emu.pick("Main Menu", 1);
		Emu.pick("Settings", 0);
		BaseScreen form = Emu.screen("Taxi Fare Settings");
		ChoiceGroup city = (ChoiceGroup) form.choiceGroup.getItem(0);
		assertEquals("Select", city.getSelectedText());
		assertEquals(7, city.size());
		assertEquals("Bangalore", ((StyledItem) city.getItem(0)).getText());

		// Fire opens the city choice, and two downs plus fire pick Delhi, which fills fields 2 and
		// 3 with that city's values.
		Emu.key(Emu.FIRE);
		Emu.key(Emu.DOWN);
		Emu.key(Emu.DOWN);
		Emu.key(Emu.FIRE);
		assertEquals("Delhi", city.getSelectedText());
		assertEquals("25", field(form, 2));
		assertEquals("33", field(form, 3));

		Emu.key(Emu.DOWN);
		Emu.key(Emu.FIRE);
		((TextBox) Emu.current()).setString("26");
		Emu.command("OK");
		Emu.screen("Taxi Fare Settings");
		assertEquals("26", field(form, 2));
		Emu.key(Emu.DOWN);
		// The reopened form shows exactly 34.5, so after the two -8 presses the typed text is all
		// the field holds.
		Emu.key(-8);
		Emu.key(-8);
		Emu.type("34.5");
		Emu.key(Emu.DOWN);
		// Down then fire saves the form and returns to Settings.
		Emu.key(Emu.FIRE);
		Emu.screen("Settings");

		Emu.pick("Settings", 0);
		form = Emu.screen("Taxi Fare Settings");
		assertEquals("Delhi", ((ChoiceGroup) form.choiceGroup.getItem(0)).getSelectedText());
		assertEquals("26", field(form, 2));
		assertEquals("34.5", field(form, 3));

		((TextField) form.choiceGroup.getItem(2)).setString("40");
		Emu.key(Emu.DOWN);
		Emu.key(Emu.DOWN);
		Emu.key(Emu.DOWN);
		Emu.key(Emu.FIRE);
		assertEquals("1st Unit Meter Reading must be lesser than 2nd Unit Meter Reading.", Emu.text(Emu.screen("Alert"), 0));
		Emu.screen("Taxi Fare Settings");
		// The refused save empties both unit fields rather than keeping the bad pair.
		assertEquals("", field(form, 2));
		assertEquals("", field(form, 3));
		Emu.command("Back");
		Emu.screen("Settings");
	}
}
