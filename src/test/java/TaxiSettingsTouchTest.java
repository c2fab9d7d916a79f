/*
 * Covers the same settings form on the default device, which has pointer events. There the city is
 * a button that opens a searchable list, and a tap on item 4 saves. The reading and range
 * validators are also called directly on the instance returned by peekInstance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class TaxiSettingsTouchTest
{
	static Item item(BaseScreen screen, int index)
	{
		return screen.choiceGroup.getItem(index);
	}

	/**
	 * Taps the field and enters the text in the device's editor.
	 */
	static void enter(TextField field, String text) throws Exception
	{
		Emu.tap(field);
		((TextBox) Emu.current()).setString(text);
		Emu.command("OK");
	}

	@Test
	public void pickCitySaveAndReopen() throws Exception
	{
		Emu.start(null);
		assertTrue(AutoFare.display.hasPointerEvents());
		Emu.pick("Main Menu", 1);
		Emu.pick("Settings", 0);
		BaseScreen form = Emu.screen("Taxi Fare Settings");
		ButtonItem city = (ButtonItem) item(form, 0);
		assertEquals("Select", city.getText());

		Emu.tap(city);
		BaseScreen list = Emu.screen("City ");
		assertEquals(7, list.getSize());
		// Typing p narrows the seven cities to a single row, Pune.
		Emu.type("p");
		assertEquals(1, list.choiceGroup.size());
		Emu.tap(item(list, 0));
		Emu.screen("Taxi Fare Settings");
		assertEquals("Pune", city.getText());
		TextField first = (TextField) item(form, 2), second = (TextField) item(form, 3);
		assertEquals("20", first.getString());
		assertEquals("27", second.getString());

		enter(first, "21.5");
		Emu.screen("Taxi Fare Settings");
		// Item 4 saves the form and leads back to Settings.
		Emu.tap(item(form, 4));
		Emu.screen("Settings");

		Emu.pick("Settings", 0);
		form = Emu.screen("Taxi Fare Settings");
		assertEquals("Pune", ((ButtonItem) item(form, 0)).getText());
		assertEquals("21.5", ((TextField) item(form, 2)).getString());
		assertEquals("27", ((TextField) item(form, 3)).getString());
		// Loading the saved city closed its store again.
		javax.microedition.rms.RecordStore.deleteRecordStore("citypointertaxi");
	}

	@Test
	public void readingRules() throws Exception
	{
		TaxiConfigForm form = TaxiConfigForm.peekInstance();
		// Rejected are an empty string, a leading dot, two dots, a letter, a value over 100 and a
		// trailing dot. Accepted ones include exactly 100 and 0.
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
		// Equal values pass the range check, while a first value above the second fails.
		assertTrue(form.isRangeValid("20", "20"));
		assertFalse(form.isRangeValid("30", "27.5"));
	}
}
