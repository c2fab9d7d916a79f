/*
 * Turns a typed meter reading into a fare shown on FareScreen. The Fare item command validates the
 * reading. loadSettings then reads a city pointer, and that city's base fare and rate step, from
 * record stores named after fareType. computeFare walks a fare table to the reading's entry. Each
 * getInstance call rebuilds the form and commands, and both commandAction methods compare against
 * the latest ones.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class MeterScreen implements CommandActionListener,CommandListener
{
	private static MeterScreen instance;
	private Form mainForm;
	private TextField meterField;
	private ButtonItem fareField;

	private Command backCommand,fareCommand;

	private RecordStore store;
	private RecordEnumeration records;
	private boolean settingsLoaded=false;

	private String errorMessage;
	private String baseFare;
	private String rateStep;
	private String cityPointer="";
	protected String fareType="Taxi";

	public static MeterScreen getInstance()
	{
		if(instance==null)
		{
			instance=new MeterScreen();
		}
		// Rebuilding on every call replaces the form, the fields and the command objects.
		instance.buildForm();
		return instance;
	}
	
	public void show()
	{
		AutoFare.display.setScreen(mainForm);
	}

	public void buildForm()
	{
		int fieldlen=4;

		mainForm=new Form(fareType+" Meter Reading",Resources.formStyle);

		meterField=new TextField("Enter Meter Reading : ","",fieldlen,0,Resources.textFieldStyle);
		fareField=new ButtonItem("","Fare",2,Resources.buttonStyle);

		mainForm.append("\n",Resources.labelStyle);
		mainForm.append(meterField);
		mainForm.append(fareField);

		backCommand=new Command("Back",Command.BACK,1);
		fareCommand=new Command("Fare",Command.SCREEN,1);
		fareField.setDefaultCommand(fareCommand);
		fareField.setItemCommandListener(this);

		mainForm.addCommand(backCommand);
		mainForm.setCommandListener(this);
	}

	public void commandAction(Command cmd,SizeListener disp)
	{
		if(cmd==backCommand)
		{
			FareMenu.getInstance().show();
		}
	}

	public boolean loadSettings()
	{
		// With createIfNecessary false a missing store throws; the catch only prints, so
		// cityPointer keeps its previous value and the settings lookup still runs.
		try
		{
			//To check the city pointer first.
			store=RecordStore.openRecordStore("citypointer"+fareType.toLowerCase(),false);
			records=store.enumerateRecords(null,null,true);
			if(records.numRecords()!=0)
			{
				byte[] recordData=new byte[100];

				// The stream reads the same array that getRecord fills below, and a record over
				// 100 bytes makes getRecord throw.
				ByteArrayInputStream bios=new ByteArrayInputStream(recordData);
				DataInputStream dios=new DataInputStream(bios);

				int rId=0;
				// Only the id returned last is kept, so a single record is read.
				while(records.hasNextElement())
				{
					rId=records.nextRecordId();
				}

				store.getRecord(rId,recordData,0);

				cityPointer=dios.readUTF();
				dios.close();
				bios.close();
			}
			store.closeRecordStore();
		}
		catch(Exception e)
		{
			System.out.println("checking city pointer for taxi : "+e.getMessage());
		}

		try
		{
			store=RecordStore.openRecordStore("meterread"+fareType.toLowerCase(),false);
			CityRecord filter=new CityRecord(cityPointer);
			records=store.enumerateRecords(filter,null,true);
			if(records.numRecords()==0)
			{
				errorMessage="Please go through Settings option in Main Menu to configure the "+fareType+" Fare settings.";
				settingsLoaded=false;
			}
			else
			{
				byte[] recordData=new byte[100];

				ByteArrayInputStream bios=new ByteArrayInputStream(recordData);
				DataInputStream dios=new DataInputStream(bios);

				int rId=0;
				while(records.hasNextElement())
				{
					rId=records.nextRecordId();
				}

				// Each meterread record holds three UTF strings: city, base fare and rate step.
				store.getRecord(rId,recordData,0);

				//skip the stored city.
				dios.readUTF();
				baseFare=dios.readUTF();
				rateStep=dios.readUTF();

				dios.close();
				bios.close();

				settingsLoaded=true;
			}
			store.closeRecordStore();
		}
		catch(Exception e)
		{
			errorMessage="Please go through Settings option in Main Menu to configure the "+fareType+" Fare settings.";
			settingsLoaded=false;
		}

		return settingsLoaded;
	}

	public void computeFare(String baseFare,String rateStep,String kms)
	{
		double b=Double.parseDouble(baseFare),r=Double.parseDouble(rateStep);

		double decTotal=0,fare=0,intTotal=0;
		int arrayIndex=0;
		double step=0.5;
		int range=100;

		// Entry i is the fare for reading 1 + i/10, so the 991 entries span 1.0 to 100, with
		// (r-b)/10 added per tenth.
		double[] fareDist=new double[991];
		int c=1,dec=0;//Used for labels.
		String label;
		for(int i=0;i<991;i++)
		{
			// Steps above 0.5 are added in whole halves, and each remainder plus 0.01 gathers in
			// decTotal until it pays out another 0.5. With b=10 and r=16 the step is 0.6, giving
			// 10.5, 11.0, 11.5 and 12.0; then decTotal reaches about 0.55, and reading 1.5 gets
			// 13.0.
			if((r-b)/10>step)
			{
				if(i!=0)
				{
					decTotal+=(r-b)/10%step+0.01;
				}

				intTotal=(int)((r-b)/10/step);
				intTotal=intTotal*step;

				if(decTotal>=step)
				{
					decTotal-=step;
					intTotal+=step;
				}
				if(i==0)
				{
					fareDist[i]=b;
				}
				else
				{
					fareDist[i]=fareDist[i-1]+intTotal;
				}

			}
			else
			{
				// Smaller steps are added exactly, because intTotal holds the steps already added;
				// b=10 and r=14 give 10.4, 10.8 and 11.2.
				if(i==0)
				{
					fareDist[i]=b;
				}
				else
				{
					fareDist[i]=fareDist[0]+(r-b)/10+intTotal;
					intTotal+=(r-b)/10;
				}
			}
			// dec rolls into c after 9, so i=10 is labelled "2.0" and i=990 is labelled "100",
			// written without a decimal.
			if(dec==10)
			{
				c+=1;
				dec=0;
			}

			if(c==range&&dec==0)
			{
				label=String.valueOf(c);
			}
			else
			{
				label=String.valueOf(c)+"."+String.valueOf(dec);
			}

			// A kms that matches no label, such as "0.5", ends the loop without showing
			// FareScreen.
			if(label.equals(kms))
			{
				// The second fare adds a quarter of the fare, rounded with halves going down: 13.0
				// gives 3.25, so 3 is added for 16.0.
				int intPart=(int)(fareDist[i]/4);
				double decimalPart=fareDist[i]/4-(float)intPart;
				float roundUpPart=0;

				if(decimalPart<=.5)
				{
					roundUpPart=intPart;
				}
				else if(decimalPart>.5)
				{
					roundUpPart=intPart+1.0F;
				}

				FareScreen.setFares(String.valueOf(fareDist[i]),String.valueOf(fareDist[i]+roundUpPart),label,fareType);
				FareScreen.getInstance().show();
				break;
			}

			dec++;
		}
	}

	public boolean validateReading(String reading)
	{
		boolean found=false;
		int dotCount=0,dotIndex=0;

		if(reading.equals(""))
		{
			errorMessage="Empty Field.";
			found=false;
		}
		else if(reading.indexOf(".")==0)
		{
			errorMessage="Invalid Entry.";
			found=false;
		}
		else if(reading.length()==4&&reading.indexOf(".")==3)
		{
			errorMessage="Invalid Entry.";
			found=false;
		}
		else
		{
			for(int i=0;i<reading.length();i++)
			{
				char c=reading.charAt(i);
				if(c=='.')
				{
					dotIndex=i;
					dotCount++;
					if(dotCount>1)
					{
						errorMessage="Too many dots.";
						found=false;
						return found;
					}
				}
				else if(!Character.isDigit(c))
				{
					errorMessage="Enter only numbers.";
					found=false;
					return found;
				}
			}
			// A dot at index 1 or 2 skips the range check. dotIndex stays 0 when there is no dot.
			if(dotIndex==1||dotIndex==2)
			{
				found=true;
			}
			else if(Integer.parseInt(reading)>100)
			{
				// With no dot, the whole reading parses as an integer, so "101" is rejected.
				errorMessage="Available Meter reading is till 100.";
				found=false;
			}
			else
			{
				found=true;
			}
		}
		
		return found;
	}

	public void commandAction(Command cmd,Item it)
	{
		if(cmd==fareCommand)
		{
			// Settings load only for a valid reading, because && stops at the first false.
			if(validateReading(meterField.getString())&&loadSettings())
			{
				// Whole readings other than "100" gain ".0" so they match computeFare's labels;
				// "5" becomes "5.0" in the field too.
				if(!meterField.getString().equals("100")&&meterField.getString().indexOf(".")==-1)
				{
					meterField.setString(meterField.getString()+".0");
				}
				computeFare(baseFare,rateStep,meterField.getString());
			}
			else
			{
				Alert invalidEntry=new Alert("Alert", ""+errorMessage,null, null, Resources.alertStyle);
				invalidEntry.setTimeout(3000);
				AutoFare.display.setScreen(invalidEntry);
				meterField.setString("");
			}
		}
	}
}
