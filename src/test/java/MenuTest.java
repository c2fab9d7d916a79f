/*
 * Picks Main Menu entry 1 to reach a two-entry Settings screen, goes Back, then picks entry 0 to
 * reach Fare Calculator.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest
{
	@Test
	public void mainMenuOpensSettingsAndBackReturns() throws Exception
	{
		Emu.start(null);
		Emu.pick("Main Menu", 1);
		BaseScreen settings = Emu.screen("Settings");
		assertEquals(2, settings.getSize());
		Emu.command("Back");
		Emu.screen("Main Menu");
		Emu.pick("Main Menu", 0);
		Emu.screen("Fare Calculator");
	}
}
