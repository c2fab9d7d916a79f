/*
 * Settings screen for auto-rickshaw meter readings: the user picks a city and enters two unit
 * readings, which are validated and kept in two record stores. getLoadedInstance builds the form,
 * then restores the last saved city from the "citypointerauto" store, and that in turn loads the
 * city's readings from "meterreadauto". Touch devices get a CityPicker and other devices get a
 * ChoiceGroup, and each method that touches the city widget branches on hasPointerEvents to use
 * whichever one was built. A save runs the validators in order, writes the readings under the key
 * city plus "Auto", and updates the pointer so the next load reselects that city.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * One shared instance listens to its own form commands, the Save button's item command and, on
 * devices without a pointer, changes to the city choice.
 */
public class AutoFareSettings implements ChangeListener,
	CommandActionListener, CommandListener {
	
	/**
	 * Shared singleton; both accessors create it on first use.
	 */
	private static AutoFareSettings instance;
	private Form settingsForm;
	private TextField firstUnitField, secondUnitField;
	/**
	 * Shared by loadMeterReading, saveRecords and closeStore, so closeStore closes whichever store
	 * was last opened into it.
	 */
	private RecordStore recordStore;
	/**
	 * Reused by each load and save, and each of them enumerates afresh before reading it.
	 */
	private RecordEnumeration recordEnum;
	private Command backCommand, clearCommand, saveCommand;
	private ChoiceGroup cityChoice;
	private CityPicker cityPicker;
	private ButtonItem saveItem;
	/**
	 * City names from CountryRegistry for fareType; its keys fill the non-touch ChoiceGroup.
	 */
	private Hashtable cityMap=new Hashtable();
	/**
	 * Looked up by city name to get the default CityRate when a city is chosen.
	 */
	private Hashtable rateTable=new Hashtable();
	/**
	 * meterReading holds the city key read from the pointer store, a city name followed by "Auto",
	 * not a reading; errorMessage holds the text of the last failed check and is what the Save
	 * alert shows.
	 */
	private String selectedCity,fareType="Auto",meterReading="",errorMessage="Invalid Entry";
	/**
	 * Filter passed to enumerateRecords so that only the selected city's reading record is seen;
	 * it is rebuilt from selectedCity+fareType whenever the city changes or a save runs.
	 */
	private CityRecord recordKey;
	/**
	 * Used for the text-field backgrounds and the focused city row.
	 */
	private static int highlightColor = 0xFF8700;
	
	/**
	 * Rebuilds the whole form on every call, then restores the saved city; buildUi must run first
	 * because loadCityPointer writes into the picker or choice and into the two unit fields that
	 * buildUi creates.
	 */
	public static AutoFareSettings getLoadedInstance() {
		if(instance==null)
			instance=new AutoFareSettings();
		instance.buildUi();
		instance.loadCityPointer();
		return instance;
	}
	
	/**
	 * Returns the singleton without building the UI, so the form and fields exist only after
	 * buildUi has run through getLoadedInstance.
	 */
	public static AutoFareSettings getInstance() {
		if(instance==null)
			instance=new AutoFareSettings();
		return instance;
	}
	public void show()
	{
		AutoFare.display.setScreen(settingsForm);
	}
	
	/**
	 * Builds the style tree for the touch CityPicker. Each key array has the same length as its
	 * value array, and the two are kept in step. Focused and pressed styles are created first
	 * because they appear as values inside the plain styles that follow, so moving a declaration
	 * below its use would not compile.
	 */
	public Style createStyles()
	{
		short countryFocusedAttrs[]= new short[] {-17,-15,-4,-7,-9,-10};
		Object countryFocusedValues[]=new Object[] {new ResourceRef(0xFFFFFF,false),new Integer(0),new Font2(75,10),new Font2(4,true),new Font2(2,true),new Font2(2,true)};
		Style countryLabelFocused=new Style("countrylabelfocusedstyle",0,null,null,countryFocusedAttrs,countryFocusedValues);
		short countryAttrs[]= new short[] {-17,-14,-15,-4,-7,1,-9,-10};
		Object countryValue[]=new Object[]{new ResourceRef(0,false),new Integer(1),new Integer(8),new Font2(75,10),new Font2(4,true),countryLabelFocused,new Font2(2,true),new Font2(2,true)};
		Style countryLabel=new Style("countrylabelstyle",0,null,null,countryAttrs,countryValue);
		short currencyFocusedAttrs[]= new short[] {-17,-15,-4,-7,-9,-10};
		Object currencyFocusedValues[]=new Object[] {new ResourceRef(0xFFFFFF,false),new Integer(0),new Font2(55,10),new Font2(4,true),new Font2(2,true),new Font2(2,true)};
		Style currencyLabelFocused=new Style("currencylabelfocusedstyle",0,null,null,currencyFocusedAttrs,currencyFocusedValues);
		short currencyAttrs[]= new short[] {-17,-14,-15,-4,-7,1,-9,-10};
		Object currencyValues[]=new Object[] {new ResourceRef(0,false),new Integer(1),new Integer(0),new Font2(55,10),new Font2(4,true),currencyLabelFocused,new Font2(2,true),new Font2(2,true)};
		Style currencyLabel=new Style("currencylabelstyle",0,null,null,currencyAttrs,currencyValues);
		short listAttrs[]= new short[] {145,144,-17,-14,-15,-16,-9,-5};
		Object listValues[]=new Object[]{new Font2(14,true),new Font2(14,true),new ResourceRef(0xFFFFFF,false),new Integer(1),new Integer(0),new Integer(64),new Font2(2,true),new Font2(10,false)};
		Style titleText=new Style("titletext",2051,new GradientFill(0x5C84AE,0x1C487D,0,5,90,true),null,listAttrs,listValues);
//Text fields style starting
// Text fields focused style
		short tf_focused_attrs[]= new short[] {243,150,-17,59,58,-3,-2};
		Object tf_focused_values[]=new Object[] {new Integer(0),Style.ENABLED,new ResourceRef(0,false),new Font2(120,true),new Font2(120,true),new Font2(2,false),new Font2(2,false)};
		Style filterTextFieldFocused=new Style("filtertextfieldfocusedstyle",1,new RoundRectBackground(highlightColor,8,8),new Border2(0xFFFFFF,2,10,10),tf_focused_attrs,tf_focused_values);
//Text field style pressed
		short tf_pressed_attrs[]= new short[] {243,150,-17,59,58,-3,-2};
		Object tf_pressed_values[]=new Object[] {new Integer(0),Style.ENABLED,new ResourceRef(0,false),new Font2(120,true),new Font2(120,true),new Font2(2,false),new Font2(2,false)};
		Style filterTextFieldPressed=new Style("filtertextfieldpressedstyle",1,new RoundRectBackground(highlightColor,8,8),new Border2(0xFFFFFF,2,10,10),tf_pressed_attrs,tf_pressed_values);
		short tf_attrs[]= new short[] {243,150,-17,59,58,-3,-2,1,292};
		Object tf_values[]=new Object[] {new Integer(0),Style.ENABLED,new ResourceRef(0,false),new Font2(120,true),new Font2(120,true),new Font2(2,false),new Font2(2,false),filterTextFieldFocused,filterTextFieldPressed};
		Style filterTextField=new Style("filtertextfieldstyle",1,new RoundRectBackground(highlightColor,8,8),new Border2(0xFFFFFF,2,10,10),tf_attrs,tf_values);
// filter popup 
		short popup_attrs[]= new short[] {116,2};
		Object popup_values[]=new Object[]{Style.ENABLED,titleText};
		Style filterPopupStyle=new Style("filterpopupstyle",0,new Background(new ResourceRef(0x406DAA,false)),null,popup_attrs,popup_values);
		short countryAttributeKeysFocused[]= new short[] {
			-17,-14,-15,3,2,80,388,150,132,383,244,245,59,58,-9,-7,-10,-4,-5
			};
		Object countryAttributeValuesFocused[]=new Object[]{
			        new ResourceRef(0xFFFFFF,false),new Integer(1),new Integer(8),countryLabel,titleText,Style.DISABLED,new Integer(1),
			        Style.ENABLED,Style.ENABLED,Style.ENABLED,filterTextField,filterPopupStyle,new Font2(90,true),new Font2(68,true),
			       	new Font2(4,true),new Font2(2,true),new Font2(4,true),new Font2(6,true),new Font2(5,true) };
		Style countryFilterStyleFocused=new Style("countryfilterstylefocused",51,new Background(new ResourceRef(highlightColor,false)),null,countryAttributeKeysFocused,countryAttributeValuesFocused);
		short countryAttributeKeys[]= new short[] {
			3,2,80,388,150,132,383,244,245,59,58,-9,-7,-10,-4,-17,-15,-14,1,-5
			};
		Object countryAttributeValues[]=new Object[]{
			        countryLabel,titleText,Style.DISABLED,new Integer(1),Style.ENABLED,Style.ENABLED,Style.ENABLED,filterTextField,filterPopupStyle,
			        new Font2(90,true),new Font2(68,true),new Font2(4,true),new Font2(2,true),new Font2(4,true),new Font2(6,true),
			       	new ResourceRef(0xFFFFFF,false),new Integer(8),new Integer(1),countryFilterStyleFocused,new Font2(5,true) };
		//country list item style for normal mode
		Style countryFilterStyle=new Style("countryfilterstyle",51,new Background(new ResourceRef(0xFFC940,false)),null,countryAttributeKeys,countryAttributeValues);
		
		// Only the unfocused city style is returned; the focused and nested styles reach the
		// picker through its values.
		return countryFilterStyle;		
	}
	
	public void buildUi()
	{
		settingsForm=new Form("Auto Rickshaw Fare Settings",Resources.formStyle);
		firstUnitField=new TextField("1st Unit  : ","",4,0,Resources.textFieldStyle);
		secondUnitField=new TextField("2nd Unit : ","",4,0,Resources.textFieldStyle);
		saveItem=new ButtonItem("","Save",2,Resources.buttonStyle);
		// Loaded before the branch because both the picker and the ChoiceGroup are filled from it.
		cityMap=CountryRegistry.getInstance().getCities(fareType);
		if(AutoFare.display.hasPointerEvents())
		{
			cityPicker=new CityPicker("City ","City ","Select",cityMap,settingsForm,createStyles(),AutoFare.display);
			cityPicker.setType(fareType);
			settingsForm.append(cityPicker.getItem());
		}
		else
		{
			cityChoice=new ChoiceGroup("City ","Select",Choice.IMPLICIT,Resources.choiceStyle);
			// The keys are copied into an array so they can be sorted, since Hashtable iteration
			// order is unspecified.
			Enumeration e=cityMap.keys();
			String cityArray[]=new String[cityMap.size()];
			int counter=0;
			while(e.hasMoreElements())
			{
				cityArray[counter]=e.nextElement().toString();
				counter++;
			}
			Sorter.sort(cityArray);
			for(int i=0;i<cityArray.length;i++)
			{
				// The "Country Name" key is skipped so it never appears as a choosable city.
				if(!cityArray[i].equals("Country Name"))
					cityChoice.append(cityArray[i],null, Resources.choiceItemStyle);
			}
			cityChoice.setChangeListener(this);
			settingsForm.append(cityChoice);
		}
		settingsForm.append("Set Meter Reading", Resources.labelStyle);
		settingsForm.append(firstUnitField);
		settingsForm.append(secondUnitField);
		settingsForm.append(saveItem);
		saveCommand=new Command("Save", Command.SCREEN, 1);
		clearCommand=new Command("Clear", Command.SCREEN, 2);
		backCommand=new Command("Back", Command.BACK, 1);
		saveItem.setDefaultCommand(saveCommand);
		saveItem.setItemCommandListener(this);
		settingsForm.addCommand(backCommand);
		settingsForm.addCommand(clearCommand);
		settingsForm.setCommandListener(this);
		// Seeds selectedCity and the lookup key from whatever the widget shows, before
		// loadCityPointer may replace them.
		if(AutoFare.display.hasPointerEvents())
		{
			selectedCity=cityPicker.getCity();
			recordKey=new CityRecord(selectedCity+fareType);
		}
		else
		{
			selectedCity=cityChoice.getSelectedText();
			recordKey=new CityRecord(selectedCity+fareType);
		}
	
	}

	/**
	 * Form commands: Clear empties both unit fields without touching the stores, and Back returns
	 * to the settings menu; Save arrives through the Item overload instead.
	 */
	public void commandAction(Command command, SizeListener screen) {
		if(command==clearCommand)
		{
			firstUnitField.setString("");
			secondUnitField.setString("");
		}
		else if(command==backCommand)
		{
			SettingsMenu.getInstance().show();
		}
		
	}

	/**
	 * Equal readings pass. This must run only after isValidReading accepted both strings, or
	 * parseDouble throws; commandAction gets that order from the && short-circuit.
	 */
	public boolean isValidRange(String firstReading,String secondReading)
	{
		if(Double.parseDouble(firstReading)>Double.parseDouble(secondReading))
		{
			errorMessage="1st Unit Meter Reading must be lesser than 2nd Unit Meter Reading.";
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts a non-empty string of digits with at most one dot, where the dot neither starts the
	 * string nor sits at index 3 of a four-character entry. Traces: "" fails as empty, ".5" and
	 * "100." fail, "9.5" and "12.5" pass at once because a dot at index 1 or 2 skips the limit,
	 * "100" passes and "150" fails the 100 limit. Each failure stores its message in errorMessage.
	 */
	public boolean isValidReading(String reading)
	{
		//parsing meter reading
		int dotcounter=0;
		int indexplace=0;
		//checking for empty
		if(reading.equals(""))
		{
			errorMessage="Empty Field.";
			return false;
		}
		//checking for dot
		if(reading.indexOf(".")==0)
		{
			errorMessage="Invalid Entry.";
			return false;
		}
		else if(reading.length()==4)
		{
			if(reading.indexOf(".")==3)
			{
				errorMessage="Invalid Entry.";
				return false;
			}
		}
		// Records the dot's index for the decimal check below; a second dot or any non-digit ends
		// the check at once.
		for(int i=0;i<reading.length();i++)
		{
			char c= reading.charAt(i);
			if(c=='.')
			{
				indexplace=i;
				dotcounter++;
				if(dotcounter>1)
				{
					errorMessage="Too many dots.";
					return false;
				}
			}
			else if(!Character.isDigit(c))
			{
				errorMessage="Enter only numbers.";
				return false;
			}
		}
		//checking for decimal place
		if(indexplace==1||indexplace==2)
		{	
			return true;
		}
		else
		{
			// Reached for whole numbers, where indexplace stays 0; they are capped at 100.
			if(Integer.parseInt(reading)>100)
			{
				errorMessage="Available Meter reading is till 100.";
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Restores the last saved city. Opening with create set to false throws when nothing has been
	 * saved yet; the catch prints the message and the form keeps its defaults.
	 */
	public void loadCityPointer()
	{
		try
		{
			// A local store, because loadMeterReading below reuses the recordStore field.
			RecordStore recordStore=RecordStore.openRecordStore("citypointerauto", false);
			// No filter is used because this store holds only the city pointer that saveRecords
			// maintains.
			recordEnum=recordStore.enumerateRecords(null, null, true);
			if(recordEnum.numRecords()!=0)
			{
				byte[]recordData=new byte[100];
				ByteArrayInputStream byteIn=new ByteArrayInputStream(recordData);
				DataInputStream dataIn=new DataInputStream(byteIn);
				int recordKey=0;
				// Walks to the end so that recordKey ends on the last id the enumeration returns.
				while(recordEnum.hasNextElement())
				{
					recordKey=recordEnum.nextRecordId();
				}
				recordStore.getRecord(recordKey,recordData, 0);
				meterReading=dataIn.readUTF();
				if(AutoFare.display.hasPointerEvents())
				{
					cityPicker.setCity(meterReading.substring(0,meterReading.indexOf(fareType)).trim());
				}
				else
				{
					cityChoice.setSelectedText(meterReading.substring(0,meterReading.indexOf(fareType)).trim());
				}
				// The key is the city followed by fareType, e.g. "DelhiAuto"; cutting it at the
				// index of "Auto" and trimming gives "Delhi", which selects the widget entry and
				// becomes selectedCity.
				selectedCity=meterReading.substring(0,meterReading.indexOf(fareType)).trim();
				// The full stored key is reused unchanged as the reading filter.
				this.recordKey=new CityRecord(meterReading);
				dataIn.close();
				byteIn.close();
				// Fills the two unit fields with the restored city's readings before this pointer
				// store is closed.
				loadMeterReading();
			}
			recordStore.closeRecordStore();
		}catch (Exception e) {
			System.out.println("checking city pointer for auto : "+e.getMessage());
		}
	}
	
	/**
	 * Fills the two unit fields from the last record that recordKey accepts. The record holds
	 * three UTF strings with the city key first, so the first readUTF only skips that key. A
	 * missing store or any read error is swallowed, and the fields keep their current text, such
	 * as the rate defaults that selectCity has just set.
	 */
	public void loadMeterReading()
	{
		try
		{
			recordStore=RecordStore.openRecordStore("meterreadauto", false);
			recordEnum=recordStore.enumerateRecords(recordKey, null, true);
			if(recordEnum.numRecords()!=0)
			{
				byte[]recordData=new byte[100];
				ByteArrayInputStream byteIn=new ByteArrayInputStream(recordData);
				DataInputStream dataIn=new DataInputStream(byteIn);
				int recordKey=0;
				while(recordEnum.hasNextElement())
				{
					recordKey=recordEnum.nextRecordId();
				}
				recordStore.getRecord(recordKey, recordData, 0);
				dataIn.readUTF();
				firstUnitField.setString(dataIn.readUTF());
				secondUnitField.setString(dataIn.readUTF());
				dataIn.close();
				byteIn.close();
			}
			recordStore.closeRecordStore();
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Adds a record when none matches recordKey, otherwise overwrites the last match. The field
	 * order must match loadMeterReading. The second block runs even if the first fails and stores
	 * the city key that the next load restores. A failed block closes its store; then an alert
	 * says so and false is returned.
	 */
	public boolean saveRecords(String firstReading,String secondReading,String city)
	{
			boolean saved=true;
			try
			{
				recordStore=RecordStore.openRecordStore("meterreadauto", true);
				recordEnum=recordStore.enumerateRecords(recordKey, null, true);
				// This local int holds a record id and shadows the CityRecord field used as the
				// filter on the line above.
				int recordKey=0;
				if(recordEnum.numRecords()==0)
				{
					ByteArrayOutputStream byteOut=new ByteArrayOutputStream();
					DataOutputStream dataOut=new DataOutputStream(byteOut);
					dataOut.writeUTF(city);
					dataOut.writeUTF(firstReading);
					dataOut.writeUTF(secondReading);
					byte[] recordData=byteOut.toByteArray();
					recordStore.addRecord(recordData, 0, recordData.length);
					dataOut.close();
					recordStore.closeRecordStore();
				}
				else
				{
					// Only the last matching record is overwritten; any earlier matches are left
					// as they are.
					while(recordEnum.hasNextElement())
					{
						recordKey=recordEnum.nextRecordId();
					}
					ByteArrayOutputStream byteOut=new ByteArrayOutputStream();
					DataOutputStream dataOut=new DataOutputStream(byteOut);
					dataOut.writeUTF(city);
					dataOut.writeUTF(firstReading);
					dataOut.writeUTF(secondReading);
					byte[] recordData=byteOut.toByteArray();
					recordStore.setRecord(recordKey, recordData, 0, recordData.length);
					recordStore.closeRecordStore();		
				}
			}catch(Exception e)
			{
				saved=false;
				closeStore();
			}
				try
				{
					// The pointer store is written without a filter, so its last record always
					// holds the most recent city key.
					recordStore=RecordStore.openRecordStore("citypointerauto", true);
					recordEnum=recordStore.enumerateRecords(null, null, true);
					int recordKey=0;
					if(recordEnum.numRecords()==0)
					{
						ByteArrayOutputStream byteOut=new ByteArrayOutputStream();
						DataOutputStream dataOut=new DataOutputStream(byteOut);
						dataOut.writeUTF(city);
						byte[] recordData=byteOut.toByteArray();
						recordStore.addRecord(recordData, 0, recordData.length);
						dataOut.close();
						recordStore.closeRecordStore();
					}
					else
					{
						while(recordEnum.hasNextElement())
						{
							recordKey=recordEnum.nextRecordId();
						}
						ByteArrayOutputStream byteOut=new ByteArrayOutputStream();
						DataOutputStream dataOut=new DataOutputStream(byteOut);
						dataOut.writeUTF(city);
						byte[] recordData=byteOut.toByteArray();
						recordStore.setRecord(recordKey, recordData, 0, recordData.length);
						recordStore.closeRecordStore();		
					}
				}catch(Exception e)
				{
					saved=false;
					closeStore();
				}
				if(!saved)
				{
					Alert e=new Alert("Alert", "Could not save the meter reading.",null,null,Resources.alertStyle);
					e.setTimeout(3000);
					AutoFare.display.setScreen(e);
				}
				return saved;
	}

	/**
	 * Closes whichever store the recordStore field points to and discards any exception, so a
	 * failed save cannot throw out of saveRecords.
	 */
	private void closeStore()
	{
		try
		{
			recordStore.closeRecordStore();
		}
		catch(Exception e)
		{
		}
	}
	/**
	 * Save button handler. The checks short-circuit in the order city, first field, second field,
	 * range, so errorMessage reflects the first reading check that fails. When only the city check
	 * fails, no check runs, and the alert shows the message left from an earlier failure or the
	 * initial "Invalid Entry". Both fields are cleared whether or not the save succeeds.
	 */
	public void commandAction(Command command, Item item) {
		if(command==saveCommand)
		{
			if(AutoFare.display.hasPointerEvents())
			{
				if(!cityPicker.getCity().equals("Select")&&isValidReading(firstUnitField.getString())&&isValidReading(secondUnitField.getString())&&isValidRange(firstUnitField.getString(), secondUnitField.getString()))
				{
					fareType="Auto";
					// The key comes from selectedCity, which selectCity or onItemChanged keep in
					// step with the widget; e.g. "Delhi"+"Auto" gives "DelhiAuto".
					recordKey=new CityRecord(selectedCity+fareType);
					if(saveRecords(firstUnitField.getString(),secondUnitField.getString(), selectedCity+fareType))
					{
						SettingsMenu.getInstance().show();
					}
					firstUnitField.setString("");
					secondUnitField.setString("");
				}
				else
				{
					Alert e=new Alert("Alert", ""+errorMessage,null,null,Resources.alertStyle);
					e.setTimeout(3000);
					AutoFare.display.setScreen(e);
					firstUnitField.setString("");
					secondUnitField.setString("");
				}
			}// PointerEvents
			else
			{
				if(!cityChoice.getSelectedText().equals("Select")&&isValidReading(firstUnitField.getString())&&isValidReading(secondUnitField.getString())&&isValidRange(firstUnitField.getString(), secondUnitField.getString()))
				{
					fareType="Auto";
					recordKey=new CityRecord(selectedCity+fareType);
					if(saveRecords(firstUnitField.getString(),secondUnitField.getString(), selectedCity+fareType))
					{
						SettingsMenu.getInstance().show();
					}
					firstUnitField.setString("");
					secondUnitField.setString("");
				}
				else
				{
					Alert e=new Alert("Alert", ""+errorMessage,null,null,Resources.alertStyle);
					e.setTimeout(3000);
					AutoFare.display.setScreen(e);
					firstUnitField.setString("");
					secondUnitField.setString("");
				}
			}	
		}//save
	}

	/**
	 * Non-touch city change: fills the fields with the registry's default rates for that city,
	 * then loadMeterReading replaces them with the saved readings when a matching record exists.
	 */
	public void onItemChanged(Item item) {
			selectedCity=cityChoice.getSelectedText();
			rateTable=CountryRegistry.getInstance().getRates();
			CityRate cityRate=(CityRate) rateTable.get(selectedCity);
			firstUnitField.setString(""+cityRate.firstUnit);
			secondUnitField.setString(""+cityRate.secondUnit);
			recordKey=new CityRecord(selectedCity+fareType);
			loadMeterReading();
		}
	/**
	 * Counterpart of onItemChanged for the touch path; it takes the city name directly instead of
	 * reading the ChoiceGroup.
	 */
	public void selectCity(String city)
	{
			selectedCity=city;
			rateTable=CountryRegistry.getInstance().getRates();
			CityRate cityRate=(CityRate) rateTable.get(selectedCity);
			firstUnitField.setString(""+cityRate.firstUnit);
			secondUnitField.setString(""+cityRate.secondUnit);
			recordKey=new CityRecord(selectedCity+fareType);
			loadMeterReading();
	}
	

}
