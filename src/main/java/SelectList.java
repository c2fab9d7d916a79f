import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Image;

public class SelectList extends BaseScreen {
    // constant for the default List command
    public final static Command DEFAULT_COMMAND = new Command("Select", Command.ITEM, 3);

    // The listModel containing the elements of this list
    protected ChoiceHelper listModel;
    protected int listType;
    
    /**
     * The current default command
    */
    private Command defaultCommand = DEFAULT_COMMAND;
    
    
    public SelectList(String title, int listType) {
        // No icons and no style are passed to the element factory.
        this(title, listType, new String[0], null, null);
    }
    
    public SelectList(String title, int listType, Style style) {
        this(title, listType, new String[0], new Image[0], style);
    }

    public SelectList(String title, int listType, String[] stringElements, Image[] iconElements, Style style) {
        this(title, listType, ChoiceHelper.createItems(stringElements, iconElements, listType, style), style);
    }
    
    public SelectList(String title, int listType, CheckableItem[] elements,  Style style) {
        super(title, style, false);
        // only list types EXCLUSIVE, MULTIPLE and IMPLICIT are accepted
        if(listType == Choice.EXCLUSIVE || listType == Choice.MULTIPLE || listType == Choice.IMPLICIT ) {
        } else {
            throw new IllegalArgumentException();
        }
        // Only reached for those types, since other values threw above.
        this.listType = listType;
        
        // create the listModel
        this.listModel = new ChoiceHelper(null, this.listType, elements, style, true);
        this.listModel.isInList = true;
        this.listModel.screen = this;
        this.listModel.fullWidth = true;
        // getSize reads choiceGroup, so it reports the model's size.
        this.choiceGroup = this.listModel;
    }

    public int getSize() {
        return this.choiceGroup.size();
    }

    public String getString(int elementNum) {
        return getElement(elementNum).getText();
    }

    public CheckableItem getElement(int elementNum) {
        return (CheckableItem)this.listModel.getItem(elementNum);
    }
    
    protected String getTypeName() { return "list"; }
    
    public int append(String stringInfo, Image iconInfo, Style style) {
        return append(new CheckableItem(stringInfo, iconInfo, this.listType, style));
    }
    
    public int append(CheckableItem element) {
        int index= this.listModel.append(element);
        // Runs only when the model's append returns 0; an IMPLICIT list whose default command was
        // removed composes instead.
        if(index == 0){
            // IMPLICIT lists get the default command once they have an element
            if((this.listType == Choice.IMPLICIT)  && defaultCommand != null)
                addCommand(defaultCommand);
            else
                compose(this.listModel.label, this.listModel);
        }
        return index;
    }
    
    public int getSelectedIndex() {
        return this.listModel.getSelectedIndex();
    }

    public int getSelectedFlags(boolean[]  elementStates) {
        return this.listModel.getSelectedFlags(elementStates);
    }
    
    public void setSelected(int elementNum, boolean selected) {
        this.listModel.setSelectedIndex(elementNum, selected);
    }

    public void setSelectedFlags(boolean[] selectedFlags)  {
        this.listModel.setSelectedFlags(selectedFlags);
    }
    
    
    public void removeCommand(Command cmd) {
        // Clearing it here stops later appends from adding it back.
        if (cmd == defaultCommand)
            defaultCommand = null;
     	super.removeCommand(cmd);
    }
    
    /**
     * Set a default list command
     */
    public void setDefaultCommand(Command command) {
    	// EXCLUSIVE and MULTIPLE lists ignore this call entirely.
    	if (this.listType == Choice.IMPLICIT) {
        	if (defaultCommand != null)
        		super.removeCommand(defaultCommand);
        	defaultCommand = command;
        	// On an empty list the command is only stored, and append adds it later; null clears
        	// the default.
        	if (this.listModel.size() > 0 && command != null)
        		addCommand(command);
        	this.listModel.setDefaultCommand(command);
        }
    }
}
