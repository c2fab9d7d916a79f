/*
 * Runs the fare calculator in fixed name order. Only test a starts the emulator, and it does so
 * with no saved settings; b and c carry on in that same session, and they use the settings that b
 * saves. Readings are either typed into the meter screen or passed straight to computeFare. Either
 * way they come back as three text lines on the fare screen: the reading, the regular fare and the
 * midnight fare.
 */
import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TaxiFareTest
{
	/**
	 * Keys up, types the reading, then keys down and fires. It returns the meter screen found
	 * before typing, so callers can check that the same instance is shown again after an alert.
	 */
	static BaseScreen enterReading(String reading) throws Exception
	{
		BaseScreen meter = Emu.screen("Taxi Meter Reading");
		Emu.key(Emu.UP);
		Emu.type(reading);
		Emu.key(Emu.DOWN);
		Emu.key(Emu.FIRE);
		return meter;
	}

	@Test
	public void a_withoutSettingsTheAlertAsksForThem() throws Exception
	{
		Emu.start(null);
		Emu.pick("Main Menu", 0);
		Emu.pick("Fare Calculator", 0);
		BaseScreen meter = enterReading("5");
		assertEquals("Please go through Settings option in Main Menu to configure the Taxi Fare settings.",
			Emu.text(Emu.screen("Alert"), 0));
		// After the alert the same meter screen instance is current again, not a new one.
		assertEquals(meter, Emu.screen("Taxi Meter Reading"));
		Emu.command("Back");
		Emu.command("Back");
		Emu.screen("Main Menu");
	}

	@Test
	public void b_readingGivesRegularAndMidnightFare() throws Exception
	{
		// With settings saved, the meter no longer asks for them and checks the reading instead.
		Emu.saveSettings(0, "Taxi Fare Settings", "pu");
		Emu.pick("Main Menu", 0);
		Emu.pick("Fare Calculator", 0);
		enterReading("101");
		assertEquals("Available Meter reading is till 100.", Emu.text(Emu.screen("Alert"), 0));
		BaseScreen meter = Emu.screen("Taxi Meter Reading");
		// A refused reading leaves the reading field empty for the next entry.
		assertEquals("", ((TextField) meter.choiceGroup.getItem(1)).getString());
		enterReading("2");
		BaseScreen fares = Emu.screen("Taxi Fare");
		assertEquals("Meter Reading : 2.0", Emu.text(fares, 0));
		assertEquals("Regular Fare : Rs 27.0", Emu.text(fares, 1));
		assertEquals("Midnight Fare : Rs 34.0", Emu.text(fares, 2));
		Emu.command("Back");
		Emu.screen("Taxi Meter Reading");
		Emu.command("Back");
		Emu.screen("Fare Calculator");
	}

	/**
	 * Skips the keypad and calls computeFare directly, then sleeps 50 ms before reading whichever
	 * screen is current. Index 1 of the result is the regular fare line and index 2 is the
	 * midnight fare line.
	 */
	static String[] fares(String first, String second, String reading) throws Exception
	{
		MeterScreen.getInstance().computeFare(first, second, reading);
		Thread.sleep(50);
		BaseScreen fares = (BaseScreen) Emu.current();
		return new String[] {Emu.text(fares, 0), Emu.text(fares, 1), Emu.text(fares, 2)};
	}

	/**
	 * Each call passes two setting values and a reading, and compares one fare line for the
	 * setting pairs 15/20 and 20/27.
	 */
	@Test
	public void c_fareTable() throws Exception
	{
		// at most 0.5 a tenth: 15 + 0.5 a tenth
		assertEquals("Regular Fare : Rs 35.0", fares("15", "20", "5.0")[1]);
		assertEquals("Midnight Fare : Rs 89.5", fares("15", "20", "12.3")[2]);
		// the last reading is labelled "100"
		assertEquals("Midnight Fare : Rs 637.0", fares("15", "20", "100")[2]);
		// above 0.5 a tenth: whole halves, the remainders gathered
		assertEquals("Regular Fare : Rs 22.0", fares("20", "27", "1.3")[1]);
		// a quarter added, .5 rounded down
		assertEquals("Midnight Fare : Rs 27.0", fares("20", "27", "1.3")[2]);
		assertEquals("Midnight Fare : Rs 29.5", fares("20", "27", "1.5")[2]);
	}
}
