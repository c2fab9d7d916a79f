/**
 * The auto-rickshaw meter screen: MeterScreen on the auto settings.
 */
public class AutoFareScreen extends MeterScreen
{
	private static AutoFareScreen instance;

	public AutoFareScreen()
	{
		fareType="Auto";
	}

	public static AutoFareScreen getInstance()
	{
		if(instance==null)
		{
			instance=new AutoFareScreen();
		}
		instance.buildForm();
		return instance;
	}
}
