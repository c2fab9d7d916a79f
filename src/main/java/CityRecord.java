import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

/**
 * Matches the records whose first UTF field is the key, such as "MumbaiTaxi".
 */
public class CityRecord implements RecordFilter
{
	private String key;

	public CityRecord(String key)
	{
		this.key = key;
	}

	public boolean matches(byte[] candidate)
	{
		try
		{
			return key.equals(new DataInputStream(new ByteArrayInputStream(candidate)).readUTF());
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
