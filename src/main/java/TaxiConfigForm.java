/*
 * Lets the user set two taxi meter readings for a chosen city and keeps them in the device record
 * store. getInstance rebuilds the form on every call; loadCity then reads the last city key from
 * the "citypointertaxi" store and that city's readings from "meterreadtaxi". Devices with pointer
 * events pick the city through a CityPicker and others through a sorted ChoiceGroup, and a city
 * change loads default rates and then any saved readings. The Save command validates both fields
 * and calls saveRecords, which writes the readings record and the city pointer. cityName and
 * recordFilter, a CityRecord built from the city name plus "Taxi", decide which readings record
 * loadMeterReading and saveRecords touch; the recordStore and recordEnum fields are shared by
 * these methods.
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

public class TaxiConfigForm implements ChangeListener, CommandActionListener, CommandListener {

    /**
     * Single shared instance, created lazily by getInstance or peekInstance.
     */
    private static TaxiConfigForm instance = null;

    private Form form;

    private TextField firstUnitField;

    private TextField secondUnitField;

    private RecordStore recordStore;

    private RecordEnumeration recordEnum;

    private ButtonItem saveButton;

    private Command saveCommand;

    private Command backCommand;

    private Command clearCommand;

    /**
     * Set by isValidReading and isRangeValid when a check fails, and displayed by the Save alert.
     */
    private String errorMessage = "Invalid Entry";

    private ChoiceGroup cityChoice;

    private CityPicker cityPicker;

    /**
     * Fill colour of the filter field backgrounds and of the focused city picker style.
     */
    private static int accentColor = 0xff8700;

    /**
     * City table from CountryRegistry, keyed by city name; buildForm replaces it on every call.
     */
    private Hashtable cityTable = new Hashtable();

    /**
     * Rate table from CountryRegistry, looked up by city name to get the default readings.
     */
    private Hashtable countryInfo = new Hashtable();

    private String cityName;

    /**
     * Appended to the city name to form the record key, e.g. "Delhi" becomes "DelhiTaxi", and cut
     * off again when loadCity reads the key back.
     */
    private String recordSuffix = "Taxi";

    /**
     * The last city record read from the store.
     */
    private String lastCityRecord = "";

    /**
     * Passed to enumerateRecords so that only readings records for the current city key are
     * enumerated; rebuilt whenever the city changes.
     */
    private CityRecord recordFilter;

    /**
     * Builds a new form and reloads the stored city and readings on each call, so the screen shows
     * the saved state; peekInstance does neither.
     */
    public static TaxiConfigForm getInstance() {
        if (TaxiConfigForm.instance == null) {
            TaxiConfigForm.instance = new TaxiConfigForm();
        }
        TaxiConfigForm.instance.buildForm();
        TaxiConfigForm.instance.loadCity();
        return TaxiConfigForm.instance;
    }

    /**
     * Returns the instance without building the form, so form and fields stay null until
     * getInstance has run once.
     */
    public static TaxiConfigForm peekInstance() {
        if (TaxiConfigForm.instance == null) {
            TaxiConfigForm.instance = new TaxiConfigForm();
        }
        return TaxiConfigForm.instance;
    }

    /**
     * Builds the nested styles for the city picker, inner styles first because each outer style
     * holds references to them. The label, title, filter and popup styles sit inside the two
     * picker styles, and the title style also sits inside the popup style. The returned style
     * carries its focused variant as a nested entry.
     */
    public Style buildStyles() {

        Style ppcountrylabelfocusedstyle = new Style("countrylabelfocusedstyle",
                0, null, null, new short[] {-17, -15, -4, -7, -9, -10},
                new Object[] {new ResourceRef(0xffffff, false), new Integer(0), new Font2(75,
                        10), new Font2(4, true), new Font2(2, true), new Font2(2, true)});

        Style ppcountrylabelstyle = new Style("countrylabelstyle", 0,
                null, null, new short[] {-17, -14, -15, -4, -7, 1, -9, -10},
                new Object[] {new ResourceRef(0x000000, false), new Integer(1), new Integer(8), new Font2(
                        75, 10), new Font2(4, true), ppcountrylabelfocusedstyle,
                        new Font2(2, true), new Font2(2, true)});

        Style ppcurrencylabelfocusedstyle = new Style("currencylabelfocusedstyle",
                0, null, null, new short[] {-17, -15, -4, -7, -9, -10},
                new Object[] {new ResourceRef(0xffffff, false), new Integer(0), new Font2(55,
                        10), new Font2(4, true), new Font2(2, true), new Font2(2, true)});

        new Style("currencylabelstyle", 0,
                null, null, new short[] {-17, -14, -15, -4, -7, 1, -9, -10},
                new Object[] {new ResourceRef(0x000000, false), new Integer(1), new Integer(0), new Font2(
                        55, 10), new Font2(4, true), ppcurrencylabelfocusedstyle,
                        new Font2(2, true), new Font2(2, true)});

        Style pptitlestyle = new Style("titletext",
                2051, new Background(
                        new ResourceRef(0x025167, false)), null, new short[] {-9, -10, -17, -14, -15, 59},
                new Object[] {new Font2(1, true), new Font2(1, true), new ResourceRef(
                        0xffffff, false), new Integer(1), new Integer(16), new Font2(
                        100, true)});

        // The focused and pressed variants are identical, and both are nested in the plain filter
        // style below.
        Style ppfilterstylefocused = new Style("filtertextfieldfocusedstyle",
                1, new RoundRectBackground(accentColor, 8, 8), new Border2(
                        0xffffff, 2, 10, 10), new short[] {243, 150, -17, 59, 58, -3, -2},
                new Object[] {new Integer(0), Style.ENABLED, new ResourceRef(0x000000,
                        false), new Font2(120, true), new Font2(120, true),
                        new Font2(2, false), new Font2(2, false)});

        Style ppfilterstylepressed = new Style("filtertextfieldpressedstyle",
                1, new RoundRectBackground(accentColor, 8, 8), new Border2(
                        0xffffff, 2, 10, 10), new short[] {243, 150, -17, 59, 58, -3, -2},
                new Object[] {new Integer(0), Style.ENABLED, new ResourceRef(0x000000,
                        false), new Font2(120, true), new Font2(120, true),
                        new Font2(2, false), new Font2(2, false)});

        Style ppfilterstyle = new Style("filtertextfieldstyle",
                1, new RoundRectBackground(accentColor, 8, 8), new Border2(
                        0xffffff, 2, 10, 10), new short[] {243, 150, -17, 59, 58, -3, -2, 1, 292},
                new Object[] {new Integer(0),
                        Style.ENABLED,
                        new ResourceRef(0x000000, false),
                        new Font2(120, true),
                        new Font2(120, true),
                        new Font2(2, false),
                        new Font2(2, false),
                        ppfilterstylefocused, ppfilterstylepressed});

        Style ppfiltertophidden = new Style("filterpopupstyle",
                0, new Background(new ResourceRef(0x406daa, false)), null, new short[] {116, 2},
                new Object[] {Style.ENABLED,
                        pptitlestyle});

        // Focused look of the city picker, nested into the plain picker style below.
        Style ppcountryfieldstylefocused = new Style("countryfilterstylefocused",
                51, new Background(
                        new ResourceRef(accentColor, false)), null, new short[] {
                        -17, -14, -15, 3, 2, 80, 388, 150, 132, 383, 244, 245,
                        59, 58, -9, -7, -10, -4, -5}, new Object[] {new ResourceRef(
                        0xffffff, false), new Integer(1), new Integer(8),
                        ppcountrylabelstyle, pptitlestyle, Style.DISABLED, new Integer(1),
                        Style.ENABLED, Style.ENABLED, Style.ENABLED, ppfilterstyle, ppfiltertophidden,
                        new Font2(90, true), new Font2(68, true), new Font2(4, true),
                        new Font2(2, true), new Font2(4, true), new Font2(6, true),
                        new Font2(5, true)});

        Style ppcountryfieldstyle = new Style("countryfilterstyle",
                51, new Background(
                        new ResourceRef(0xffc940, false)), null, new short[] {
                        3, 2, 80, 388, 150, 132, 383, 244, 245, 59, 58, -9, -7,
                        -10, -4, -17, -15, -14, 1, -5}, new Object[] {ppcountrylabelstyle,
                        pptitlestyle, Style.DISABLED, new Integer(1), Style.ENABLED, Style.ENABLED,
                        Style.ENABLED, ppfilterstyle, ppfiltertophidden, new Font2(90,
                                true), new Font2(68, true), new Font2(4, true), new Font2(2,
                                true), new Font2(4, true), new Font2(6, true),
                        new ResourceRef(0xffffff, false), new Integer(8),
                        new Integer(1), ppcountryfieldstylefocused,
                        new Font2(5, true)});

        return ppcountryfieldstyle;
    }

    public void showForm() {
        // Needs buildForm to have run, since form is null before that.
        AutoFare.display.setScreen(this.form);
    }

    public void buildForm() {
        // Each call creates a new form and new fields, so earlier field contents are dropped; in
        // getInstance, loadCity refills them afterwards.
        form = new Form("Taxi Fare Settings", Resources.formStyle);

        // Four characters at most, the same length that isValidReading tests for a trailing dot.
        firstUnitField = new TextField("1st Unit  : ", "", 4, 0,
                Resources.textFieldStyle);
        secondUnitField = new TextField("2nd Unit : ", "", 4, 0,
                Resources.textFieldStyle);
        saveButton = new ButtonItem("", "Save", 2,
                Resources.buttonStyle);
        // The registry returns the cities for the taxi record suffix.
        cityTable = CountryRegistry.getInstance().getCities(recordSuffix);

        // Touch devices get a CityPicker built with the styles above; other devices get an
        // IMPLICIT ChoiceGroup.
        if (AutoFare.display.hasPointerEvents()) {

            cityPicker = new CityPicker("City ", "City ", "Select", this.cityTable,
                    this.form, this.buildStyles(), AutoFare.display);

            cityPicker.setType("Taxi");

            form.append(cityPicker.getItem());
        } else {

            cityChoice = new ChoiceGroup("City ", "Select", Choice.IMPLICIT, Resources.choiceStyle);

            Enumeration cityKeys = cityTable.keys();

            // Hashtable keys come in no defined order, so they are copied into an array and sorted
            // before being appended.
            String cityArray[] = new String[cityTable.size()];

            int counter = 0;

            while (cityKeys.hasMoreElements()) {

                cityArray[counter] = cityKeys.nextElement().toString();

                counter++;
            }
            Sorter.sort(cityArray);

            for (int i = 0; i < cityArray.length; i++) {

                // The "Country Name" key is left out of the choices.
                if (!(cityArray[i].equals("Country Name"))) {

                    cityChoice.append(cityArray[i], null, Resources.choiceItemStyle);
                }
            }

            // Choosing a city calls onItemChanged, which loads its rates and saved readings.
            this.cityChoice.setChangeListener(this);

            form.append(cityChoice);
        }

        form.append("Set Meter Reading", Resources.labelStyle);
        form.append(this.firstUnitField);
        form.append(this.secondUnitField);
        form.append(this.saveButton);

        this.backCommand = new Command("Back", Command.BACK, 1);
        this.saveCommand = new Command("Save", Command.SCREEN, 1);
        this.clearCommand = new Command("Clear", Command.SCREEN, 2);
        // The Save button fires saveCommand through commandAction(Command, Item); Back and Clear
        // sit on the form, whose command listener is this object.
        this.saveButton.setDefaultCommand(this.saveCommand);
        this.saveButton.setItemCommandListener(this);
        this.form.addCommand(this.backCommand);
        this.form.addCommand(this.clearCommand);
        this.form.setCommandListener(this);

        if (AutoFare.display.hasPointerEvents()) {

            // The initial city comes from the picker or the choice group and sets the record key
            // before any load; loadCity may replace both.
            cityName = cityPicker.getCity();
            this.recordFilter = new CityRecord(cityName + this.recordSuffix);

            System.out.println("AutoConfigForm CityName : " + cityName);
        } else {

            cityName = cityChoice.getSelectedText();

            this.recordFilter = new CityRecord(cityName + this.recordSuffix);

            System.out.println("AutoConfigForm CityName : " + cityName);
        }
    }

    /**
     * Clear empties both reading fields, Back returns to the settings menu, and any other command
     * is ignored.
     */
    public void commandAction(Command reqCommand, SizeListener reqDisplayable) {

        if (reqCommand == this.clearCommand) {

            this.firstUnitField.setString("");
            this.secondUnitField.setString("");
        } else if (reqCommand == this.backCommand) {

            SettingsMenu.getInstance().show();
        }

    }

    /**
     * Both values are parsed as doubles; in commandAction this runs only after both have passed
     * isValidReading. Equal readings pass: "10" and "10" are valid, while "20" and "10" are not.
     */
    public boolean isRangeValid(String firstReading, String secondReading) {

        double first = Double.parseDouble(firstReading);

        double second = Double.parseDouble(secondReading);

        if (first > second) {

            errorMessage = "1st Unit Meter Reading must be lesser than 2nd Unit Meter Reading.";

            return false;
        }

        return true;
    }

    /**
     * Accepts a non-empty string of digits with at most one dot that does not start with a dot;
     * each rejection sets errorMessage before returning false.
     */
    public boolean isValidReading(String str) {

        int len = str.length();

        int dotCount = 0;

        int dotPos = 0;

        if (str.equals("")) {

            errorMessage = "Empty Field.";

            return false;
        }

        if (str.indexOf(".") == 0) {

            errorMessage = "Invalid Entry.";

            return false;
        }

        // A four-character value ending in a dot, such as "123.", is refused.
        if (str.length() == 4 && str.indexOf(".") == 3) {

            errorMessage = "Invalid Entry.";

            return false;
        }

        for (int a = 0; a < len; a++) {

            char c = str.charAt(a);

            if (c != '.') {

                if (!Character.isDigit(c)) {

                    errorMessage = "Enter only numbers.";

                    return false;
                }
            } else {

                dotCount++;

                dotPos = a;

                if (dotCount > 1) {

                    errorMessage = "Too many dots.";

                    return false;
                }
            }
        }

        // dotPos stays 0 when there is no dot, so whole numbers reach the limit check: "150" fails
        // and "100" passes. Values with a dot at position 1 or 2, such as "9.5" or "12.5", skip
        // it.
        if (dotPos != 1 && dotPos != 2) {

            if (Integer.parseInt(str) > 100) {

                errorMessage = "Available Meter reading is till 100.";

                return false;
            }
        }

        return true;
    }

    /**
     * Opens the pointer store without creating it, so when no city has been saved the open fails,
     * the catch only logs, and nothing is loaded.
     */
    public void loadCity() {
        try {
            // A local store, because loadMeterReading below reuses the recordStore field.
            RecordStore recordStore = RecordStore.openRecordStore("citypointertaxi", false);

            // Enumerates every record, with no filter or comparator.
            recordEnum = recordStore.enumerateRecords(null, null, true);

            if (recordEnum.numRecords() != 0) {

                // The stream wraps the buffer before it is filled and reads it after getRecord; a
                // record longer than 100 bytes makes getRecord throw, and the catch absorbs it.
                byte[] rec = new byte[100];

                ByteArrayInputStream bin = new ByteArrayInputStream(rec);

                DataInputStream din = new DataInputStream(bin);

                int cityId = 0;

                // The loop keeps the last id the enumeration yields.
                while (recordEnum.hasNextElement()) {
                    cityId = recordEnum.nextRecordId();
                }

                recordStore.getRecord(cityId, rec, 0);

                // The record holds one UTF string, the city key with the suffix, e.g. "DelhiTaxi";
                // below, the suffix is cut off and the rest is trimmed to get the city name.
                lastCityRecord = din.readUTF();

                if (AutoFare.display.hasPointerEvents()) {

                    cityPicker.setCity(lastCityRecord.substring(
                            0, lastCityRecord.indexOf(recordSuffix)).trim());
                } else {

                    cityChoice.setSelectedText(lastCityRecord.substring(0,
                            lastCityRecord.indexOf(recordSuffix)).trim());
                }

                cityName = lastCityRecord.substring(
                        0, lastCityRecord.indexOf(recordSuffix)).trim();

                // Built from the stored key as is, which already ends in the suffix.
                recordFilter = new CityRecord(lastCityRecord);

                din.close();
                bin.close();

                // Readings are loaded only after recordFilter points at the restored city.
                loadMeterReading();
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {

            System.out.println("checking city pointer for auto : " + e.getMessage());
        }
    }

    /**
     * Finds the readings record for recordFilter's city in "meterreadtaxi" without creating the
     * store. When there is none, the fields keep their current text, such as the default rates set
     * by onItemChanged or setCity.
     */
    public void loadMeterReading() {

        try {
            recordStore = RecordStore.openRecordStore("meterreadtaxi", false);

            recordEnum = recordStore.enumerateRecords(recordFilter, null, true);

            if (recordEnum.numRecords() != 0) {

                byte[] rec = new byte[100];

                ByteArrayInputStream bin = new ByteArrayInputStream(rec);

                DataInputStream din = new DataInputStream(bin);

                int recordId = 0;

                while (recordEnum.hasNextElement()) {

                    recordId = recordEnum.nextRecordId();
                }

                recordStore.getRecord(recordId, rec, 0);

                // Skips the city key; the two readings follow in the order saveRecords wrote them.
                din.readUTF();

                firstUnitField.setString(din.readUTF());

                secondUnitField.setString(din.readUTF());

                din.close();
                bin.close();
            } else {

                System.out.println("Taxiconfigform: Inside checkrecord function else second part");
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {

            System.out.println("Taxiconfigform: Inside checkrecord function exception : " + e.getMessage());
        }
    }

    /**
     * Writes two stores, each created if missing. First it adds or overwrites the city's reading
     * record in "meterreadtaxi", then the single city pointer in "citypointertaxi" that loadCity
     * reads back. Each store has its own try, so a failure in the first still lets the second run.
     * A failed try closes its store; then an alert says so and false is returned.
     */
    public boolean saveRecords(String firstReading, String secondReading, String city) {
        boolean saved = true;

        try {
            recordStore = RecordStore.openRecordStore("meterreadtaxi", true);

            // Matching uses recordFilter; commandAction passes cityName plus the suffix as city,
            // the same key recordFilter is built from when the city is chosen.
            recordEnum = recordStore.enumerateRecords(recordFilter, null, true);

            int recordCount = recordEnum.numRecords();

            // With no record for this city, a new one is added holding the city key and the first
            // and second readings as UTF strings; otherwise the last matching id is overwritten
            // with the same layout.
            if (recordCount == 0) {

                ByteArrayOutputStream bout = new ByteArrayOutputStream();

                DataOutputStream dout = new DataOutputStream(bout);

                dout.writeUTF(city);
                dout.writeUTF(firstReading);
                dout.writeUTF(secondReading);

                byte[] rec = bout.toByteArray();

                recordStore.addRecord(rec, 0, rec.length);
                dout.close();
                recordStore.closeRecordStore();
            } else {

                int recordId = 0;

                while (recordEnum.hasNextElement()) {
                    recordId = recordEnum.nextRecordId();
                }

                ByteArrayOutputStream bout = new ByteArrayOutputStream();

                DataOutputStream dout = new DataOutputStream(bout);

                dout.writeUTF(city);
                dout.writeUTF(firstReading);
                dout.writeUTF(secondReading);

                byte[] rec = bout.toByteArray();

                recordStore.setRecord(recordId, rec, 0, rec.length);
                recordStore.closeRecordStore();
            }
        } catch (Exception e) {

            System.out.println("Exception: " + e.getMessage());
            saved = false;
            // Closes the store held by the recordStore field; any error while closing is ignored.
            closeStore();
        }

        // The pointer store holds a single city key: it is added when the store is empty, and
        // otherwise the last enumerated record is overwritten, so loadCity reads this key back.
        try {
            recordStore = RecordStore.openRecordStore("citypointertaxi", true);

            recordEnum = recordStore.enumerateRecords(null, null, true);

            int recordCount = recordEnum.numRecords();

            if (recordCount == 0) {

                ByteArrayOutputStream bout = new ByteArrayOutputStream();

                DataOutputStream dout = new DataOutputStream(bout);

                dout.writeUTF(city);

                byte[] rec = bout.toByteArray();

                recordStore.addRecord(rec, 0, rec.length);
                dout.close();
                recordStore.closeRecordStore();
            } else {

                int recordId = 0;

                while (recordEnum.hasNextElement()) {
                    recordId = recordEnum.nextRecordId();
                }

                ByteArrayOutputStream bout = new ByteArrayOutputStream();

                DataOutputStream dout = new DataOutputStream(bout);

                dout.writeUTF(city);

                byte[] rec = bout.toByteArray();

                recordStore.setRecord(recordId, rec, 0, rec.length);

                recordStore.closeRecordStore();
            }
        } catch (Exception e) {

            System.out.println("Exception: " + e.getMessage());
            saved = false;
            closeStore();
        }
        // One alert covers a failure in either store.
        if (!saved) {
            Alert al = new Alert("Alert", "Could not save the meter reading.", null, null,
                    Resources.alertStyle);
            al.setTimeout(3000);
            AutoFare.display.setScreen(al);
        }
        return saved;
    }

    private void closeStore() {
        try {
            recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public void commandAction(Command reqCommand, Item reqItem) {

        // Save checks run left to right and stop at the first failure: a chosen city, a valid
        // first reading, a valid second reading, then the range. On success the readings are
        // stored and the settings menu is shown. Whether or not the checks pass, both fields are
        // cleared afterwards.
        if (reqCommand == this.saveCommand) {
            if (AutoFare.display.hasPointerEvents()) {

                // A picker still showing "Select" fails the check and leads to the alert.
                if (!(cityPicker.getCity().equals("Select")) && isValidReading(firstUnitField.getString())
                        && isValidReading(secondUnitField.getString()) && isRangeValid(
                        firstUnitField.getString(), secondUnitField.getString())) {

                    // The key comes from cityName, which buildForm, loadCity, onItemChanged and
                    // setCity set; the settings menu appears only when both stores were written.
                    if (saveRecords(firstUnitField.getString(), secondUnitField.getString(), cityName + recordSuffix)) {
                        SettingsMenu.getInstance().show();
                    }
                    this.firstUnitField.setString("");
                    this.secondUnitField.setString("");
                } else {

                    Alert al = new Alert("Alert", "" + errorMessage, null, null,
                            Resources.alertStyle);
                    al.setTimeout(3000);
                    AutoFare.display.setScreen(al);
                    this.firstUnitField.setString("");
                    this.secondUnitField.setString("");
                }
            } else {

                // Same flow for the ChoiceGroup, reading the city from its selected text.
                if (!(this.cityChoice.getSelectedText().equals("Select")) && isValidReading(this.firstUnitField.getString())
                        && isValidReading(this.secondUnitField.getString()) && isRangeValid(
                        this.firstUnitField.getString(), this.secondUnitField.getString())) {

                    if (saveRecords(this.firstUnitField.getString(), this.secondUnitField.getString(), cityName + recordSuffix)) {
                        SettingsMenu.getInstance().show();
                    }
                    this.firstUnitField.setString("");
                    this.secondUnitField.setString("");
                } else {

                    Alert al = new Alert("Alert", "" + errorMessage, null, null,
                            Resources.alertStyle);
                    al.setTimeout(3000);
                    AutoFare.display.setScreen(al);
                    this.firstUnitField.setString("");
                    this.secondUnitField.setString("");
                }
            }

        }
    }

    /**
     * Called when the choice group selection changes. The fields first get the registry's default
     * rates for the city, then loadMeterReading overwrites them with the saved readings if a
     * record exists.
     */
    public void onItemChanged(Item reqChoice) {

        cityName = cityChoice.getSelectedText();
        countryInfo = CountryRegistry.getInstance().getRates();
        CityRate rates = (CityRate) countryInfo.get(cityName);

        firstUnitField.setString("" + rates.firstUnit);
        secondUnitField.setString("" + rates.secondUnit);
        this.recordFilter = new CityRecord(cityName + this.recordSuffix);
        loadMeterReading();
    }

    /**
     * Same sequence for a city name passed in directly rather than read from the choice group.
     */
    public void setCity(String city) {
        this.cityName = city;
        countryInfo = CountryRegistry.getInstance().getRates();
        CityRate rates = (CityRate) countryInfo.get(cityName);

        firstUnitField.setString("" + rates.firstUnit);
        secondUnitField.setString("" + rates.secondUnit);
        this.recordFilter = new CityRecord(cityName + this.recordSuffix);
        loadMeterReading();
    }

}
