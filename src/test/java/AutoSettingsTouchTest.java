/*
 * Drives the auto settings form by taps on the touch device: it filters the city list by a letter,
 * checks the empty-field alert, saves new readings and checks them on reopening, then clears and
 * leaves. A second test checks the reading and range rules directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AutoSettingsTouchTest
{
	@Test
	public void pickCitySaveAndReopen() throws Exception
	{
		Emu.start(null);
		Emu.pick("Main Menu", 1);
		Emu.pick("Settings", 1);
		BaseScreen form = Emu.screen("Auto Rickshaw Fare Settings");
		assertEquals("Select", Emu.text(form, 0));
		Emu.tap(form.choiceGroup.getItem(0));
		// The list's title ends with a space, and screen() compares titles exactly.
		BaseScreen list = Emu.screen("City ");
		assertEquals(7, list.getSize());
		Emu.type("a");
		assertEquals("Ahmedabad", Emu.text(list, 0));
		Emu.key(Emu.FIRE);
		Emu.screen("Auto Rickshaw Fare Settings");
		assertEquals("Ahmedabad", Emu.text(form, 0));
		TextField first = (TextField) form.choiceGroup.getItem(2);
		assertEquals("15", first.getString());
		assertEquals("23", ((TextField) form.choiceGroup.getItem(3)).getString());

		first.setString("");
		Emu.tap(form.choiceGroup.getItem(4));
		// Saving with an empty reading shows an alert and leaves the form and the field unchanged.
		assertEquals("Empty Field.", Emu.text(Emu.screen("Alert"), 0));
		Emu.screen("Auto Rickshaw Fare Settings");
		assertEquals("", first.getString());

		Emu.key(Emu.UP);
		Emu.key(Emu.UP);
		Emu.type("16");
		Emu.key(Emu.DOWN);
		Emu.type("24.5");
		Emu.key(Emu.DOWN);
		Emu.key(Emu.FIRE);
		Emu.screen("Settings");

		Emu.pick("Settings", 1);
		form = Emu.screen("Auto Rickshaw Fare Settings");
		assertEquals("Ahmedabad", Emu.text(form, 0));
		assertEquals("16", ((TextField) form.choiceGroup.getItem(2)).getString());
		assertEquals("24.5", ((TextField) form.choiceGroup.getItem(3)).getString());
		// Clear empties the first reading field.
		Emu.command("Clear");
		assertEquals("", ((TextField) form.choiceGroup.getItem(2)).getString());
		Emu.command("Back");
		Emu.screen("Settings");
		// Loading the saved city closed its store again.
		javax.microedition.rms.RecordStore.deleteRecordStore("citypointerauto");
	}

	@Test
	public void readingRules() throws Exception
	{
		AutoFareSettings form = AutoFareSettings.getInstance();
		// Rejected: empty input, a leading or trailing point, two points, letters, and readings
		// over 100.
		String[] bad = {"", ".5", "1.2.3", "12a", "101", "100."};
		for (int i = 0; i < bad.length; i++)
		{
			assertFalse(bad[i], form.isValidReading(bad[i]));
		}
		String[] good = {"100", "9.5", "99.9", "0"};
		for (int i = 0; i < good.length; i++)
		{
			assertTrue(good[i], form.isValidReading(good[i]));
		}
		assertTrue(form.isValidRange("20", "20"));
		// Equal values pass; a first value above the second fails.
		assertFalse(form.isValidRange("30", "27.5"));
	}
}
