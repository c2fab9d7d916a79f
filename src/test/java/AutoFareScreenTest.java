/*
 * Saves auto-rickshaw settings, enters a meter reading of 5 and checks the three lines of the fare
 * screen, then checks that Back steps back through the meter screen to the fare menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AutoFareScreenTest
{
	@Test
	public void readingGivesAutoFaresAndBackReturns() throws Exception
	{
		Emu.start(null);
		// Index 1 of the settings menu opens the auto form titled here.
		Emu.saveSettings(1, "Auto Rickshaw Fare Settings", "m");
		Emu.pick("Main Menu", 0);
		Emu.pick("Fare Calculator", 1);
		BaseScreen meter = Emu.screen("Auto Meter Reading");
		Emu.type("5");
		Emu.key(Emu.DOWN);
		Emu.key(Emu.FIRE);
		BaseScreen fares = Emu.screen("Auto Fare");
		assertEquals("Meter Reading : 5.0", Emu.text(fares, 0));
		assertEquals("Regular Fare : Rs 35.0", Emu.text(fares, 1));
		assertEquals("Midnight Fare : Rs 44.0", Emu.text(fares, 2));
		Emu.command("Back");
		Emu.screen("Auto Meter Reading");
		Emu.command("Back");
		Emu.screen("Fare Calculator");
	}
}
