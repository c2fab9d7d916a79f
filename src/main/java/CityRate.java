/**
 * The default 1st and 2nd unit meter readings of a city.
 */
public class CityRate
{
	public int firstUnit;
	public int secondUnit;

	public CityRate()
	{
	}

	public CityRate(int firstUnit, int secondUnit)
	{
		this.firstUnit = firstUnit;
		this.secondUnit = secondUnit;
	}
}
