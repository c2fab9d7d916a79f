import java.util.Hashtable;

/**
 * The cities the program knows, with the default 1st and 2nd unit meter readings of their taxis
 * and auto rickshaws.
 */
public class CountryRegistry
{
	/**
	 * "Taxi" or "Auto": the vehicle whose rates getRates gives. Set before a settings form opens.
	 */
	public static String vehicleType = "Taxi";

	private static CountryRegistry instance;

	private Hashtable taxiRates = new Hashtable();
	private Hashtable autoRates = new Hashtable();

	private CountryRegistry()
	{
		taxiRates.put("Mumbai", new CityRate(19, 25));
		taxiRates.put("Delhi", new CityRate(25, 33));
		taxiRates.put("Kolkata", new CityRate(25, 32));
		taxiRates.put("Chennai", new CityRate(25, 33));
		taxiRates.put("Bangalore", new CityRate(25, 33));
		taxiRates.put("Pune", new CityRate(20, 27));
		taxiRates.put("Hyderabad", new CityRate(25, 32));

		autoRates.put("Mumbai", new CityRate(15, 20));
		autoRates.put("Delhi", new CityRate(19, 25));
		autoRates.put("Chennai", new CityRate(25, 37));
		autoRates.put("Bangalore", new CityRate(25, 36));
		autoRates.put("Pune", new CityRate(15, 21));
		autoRates.put("Hyderabad", new CityRate(20, 31));
		autoRates.put("Ahmedabad", new CityRate(15, 23));
	}

	public static CountryRegistry getInstance()
	{
		if (instance == null)
		{
			instance = new CountryRegistry();
		}
		return instance;
	}

	private Hashtable ratesOf(String type)
	{
		return "Auto".equals(type) ? autoRates : taxiRates;
	}

	/**
	 * The cities that have the vehicle type, mapped to their rates, and a "Country Name" entry.
	 */
	public Hashtable getCities(String type)
	{
		Hashtable rates = ratesOf(type);
		Hashtable cities = new Hashtable();
		java.util.Enumeration e = rates.keys();
		while (e.hasMoreElements())
		{
			Object city = e.nextElement();
			cities.put(city, rates.get(city));
		}
		cities.put("Country Name", "India");
		return cities;
	}

	/**
	 * City to CityRate for vehicleType.
	 */
	public Hashtable getRates()
	{
		return ratesOf(vehicleType);
	}
}
