/**
 * Shows a form with the meter reading, regular fare and midnight fare, which are held in static
 * fields that setFares must fill before getInstance is called. getInstance keeps one shared
 * instance but rebuilds its form on every call, so the form shows the latest fares. The Back
 * command returns to the Auto or Taxi screen, chosen by fareType.
 */
public class FareScreen implements CommandListener{
	private static FareScreen instance;
	private Form form;
	private Command backCommand;
	private static String regularFare,midnightFare,meterValue,fareType;
	public static void setFares(String regularfare,String midnightfare,String metervalue,String ftype){
		regularFare = regularfare;
		midnightFare = midnightfare;
		meterValue = metervalue;
		fareType = ftype;
	}
	public static FareScreen getInstance(){
		if(FareScreen.instance == null){
			FareScreen.instance = new FareScreen();
		}
		FareScreen.instance.buildForm();
		return FareScreen.instance;
	}
	public void show(){
		AutoFare.display.setScreen(this.form);
	}
	public void buildForm(){
		form = new Form(fareType+" Fare",Resources.formStyle);
		form.append("Meter Reading : "+meterValue,Resources.labelStyle);
		form.append("Regular Fare : Rs "+regularFare,Resources.labelStyle);
		form.append("Midnight Fare : Rs "+midnightFare,Resources.labelStyle);
		backCommand = new Command("Back", Command.BACK,1);
		form.addCommand(backCommand);
		form.setCommandListener(this);
	}
	public void commandAction(Command command,SizeListener screen){
		if (command == backCommand){
			
			// Any fareType other than Auto or Taxi makes Back do nothing.
			if(fareType.equals("Auto")){
				AutoFareScreen.getInstance().show();
			}
			else if(fareType.equals("Taxi")){
				MeterScreen.getInstance().show();
			}
		}
	}
}
