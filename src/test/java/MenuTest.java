import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest
{
	@Test
	public void mainMenuOpensSettingsAndBackReturns() throws Exception
	{
		Emu.start(null);
		Emu.pick("Auto Fare", 1);
		BaseScreen settings = Emu.screen("Settings");
		assertEquals(2, settings.getSize());
		Emu.command("Back");
		Emu.screen("Auto Fare");
		Emu.pick("Auto Fare", 0);
		Emu.screen("Fare Calculator");
	}
}
