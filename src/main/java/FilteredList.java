/*
 * Presents a list whose rows can be narrowed by typing into an embedded text field: every element
 * lives in the flat `items` list, while the choice group holds only the rows that match the
 * current filter text. Keys and commands go to the filter field first and reach the superclass
 * only when the field does not consume them. When the filter text changes, onItemChanged rebuilds
 * the visible rows from `items`, keeps focus on the previously focused row if it still matches,
 * and in EXCLUSIVE mode keeps selected rows visible. Public indices (append, getElement, the
 * selection methods) are positions in `items`, and selectAt translates them into visible
 * positions. Setting `lastFilter` to null forces the next onItemChanged call to rebuild even when
 * the text has not changed.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FilteredList extends SelectList implements ChangeListener {

    /**
     * Placement of the filter field in layoutContent: 0 puts it above the list, and any other
     * value puts it below.
     */
    protected int layout = 1;

    /**
     * Match rule used by matchesItem: 0 requires the item text to start with the filter, and any
     * other value accepts the filter anywhere in the text.
     */
    protected int matchMode = 0;

    /**
     * Holds at most 30 characters; the constructor makes this list its change listener, so edits
     * reach onItemChanged.
     */
    protected final TextField filterField =
        new TextField(null, "", 30, 0);

    // keep a flat list for filtering
    private final ItemList items;

    /**
     * Filter text last applied by onItemChanged, used to skip redundant rebuilds; append and the
     * selection setters reset it to null so the next call rebuilds.
     */
    private String lastFilter;

    // the height of the filter textfield
    private int filterHeight;

    public FilteredList(String title, int listType) {
        // Passes a null element array, so the list starts with no elements.
        this(title, listType, (CheckableItem[]) null, null);
    }

    public FilteredList(String title, int listType, Style style) {
        this(title, listType, (CheckableItem[]) null, style);
    }

    public FilteredList(String title,
                       int listType,
                       String[] stringElements,
                       Image[] imageElements,
                       Style style) {
        // ChoiceHelper.createItems turns the parallel string and image arrays into CheckableItems
        // for the list type before the main constructor runs.
        this(title, listType, ChoiceHelper.createItems(stringElements,
                        imageElements, listType, style), style);
    }

    public FilteredList(String title, int listType,
                     CheckableItem[] elements, Style style) {
        super(title, listType, elements, style);
        filterField.changeListener = this;
        // Runs before `items` is assigned, but it returns at its first check because listModel is
        // never the filter field, so the null `items` is not touched.
        onItemChanged(listModel);
        // The elements argument goes only to the superclass; this flat list starts empty and
        // append is what fills it.
        items = new ItemList();
    }

    /**
     * A consumed key can change the filter text and with it the field's height; the list area
     * depends on that height, so a change triggers a full-screen repaint rather than a field-only
     * one.
     */
    protected boolean handleKeyPressed(int keyCode, int gameAction) {
        boolean handled = false;
        if (!isSoftKey(keyCode, gameAction)) {
            handled = filterField.keyPressed(keyCode, gameAction);
            if (handled) {
                int oldHeight = filterHeight;
                // height + filterHeight is the content height before layoutContent subtracted the
                // field, so the new height is measured against the same space as before.
                if (filterField.getItemHeight(
                        width, width, height + filterHeight) != oldHeight) {
                    // force repaint
                    repaint(0, 0, screenWidth, screenHeight);
                }
            }
        }
        // Soft keys, and keys the filter field leaves unhandled, go to the superclass.
        if (!handled) {
            handled = super.handleKeyPressed(keyCode, gameAction);
        }
        return handled;
    }

    /**
     * Same routing as key presses, without the height check.
     */
    protected boolean handleKeyReleased(int keyCode, int gameAction) {
        boolean handled = false;
        if (!isSoftKey(keyCode, gameAction)) {
            handled = filterField.keyReleased(keyCode, gameAction);
        }
        if (!handled) {
            handled = super.handleKeyReleased(keyCode, gameAction);
        }
        return handled;
    }

    protected boolean handleKeyRepeated(int keyCode, int gameAction) {
        boolean handled = false;
        if (!isSoftKey(keyCode, gameAction)) {
            handled = filterField.keyRepeated(keyCode, gameAction);
        }
        if (!handled) {
            handled = super.handleKeyRepeated(keyCode, gameAction);
        }
        return handled;
    }

    /**
     * Binding goes crosswise: a change from any other item binds the list to the filter field, and
     * a change from the filter field binds it to the choice group; the superclass then does its
     * own binding.
     */
    protected void updateItemBindings(ItemList list, Item item) {
        if (item != filterField) {
            filterField.bindItems(list);
        } else {
            choiceGroup.bindItems(list);
        }
        super.updateItemBindings(list, item);
    }

    /**
     * Forwards the animation tick so the filter field animates along with the list.
     */
    public void tick(long currentTime, Animation animation) {
        super.tick(currentTime, animation);
        filterField.tick(currentTime, animation);
    }

    protected void layoutContent(int x, int y, int w, int h, LayoutContext context) {
        // Measured with half the content height as the available height, and the result is removed
        // from the height given to the choice group. Example: a height of 300 and a 40-pixel field
        // leave 260 for the list. With layout 0 the field sits at contentY and the list starts 40
        // lower; otherwise the field sits at contentY + 260.
        this.filterHeight = this.filterField.getItemHeight(
                this.width, this.width, this.height / 2);
        this.height -= this.filterHeight;
        this.choiceGroup.setAvailableHeight(this.height);
        if (this.layout == 0) {
            // filter field above the list
            this.filterField.positionY = this.contentY;
            this.contentY += this.filterHeight;
        } else {
            this.filterField.positionY = this.contentY + this.height;
        }
    }

    /**
     * Applies the filter field's style once, with the field inactive. It then runs the filter so
     * the visible rows match the current text before the superclass shows the screen.
     */
    public void onShow() {
        if (!filterField.styleApplied) {
            filterField.setActive(false);
            filterField.setStyle(filterField.getStyle(), 0);
        }
        // Does nothing when the text still equals lastFilter, which append and the selection
        // setters clear to force a rebuild here.
        onItemChanged(filterField);
        super.onShow();
    }

    public Item getFilterField() {
        return filterField;
    }

    protected void paintFilter(Graphics g) {
        // Drawn at the vertical position chosen by layoutContent, spanning contentX to contentX +
        // width.
        filterField.paint(
                contentX, filterField.positionY, contentX, contentX + width, g);
        super.paintFilter(g);
    }

    public int append(CheckableItem element) {
        // In a MULTIPLE list the item is also registered with the list model, with its current
        // flag, and attached to it.
        if (listType == Choice.MULTIPLE) {
            listModel.add(element, element.selected);
            element.attach(listModel);
        }
        items.add(element);
        // Forces a rebuild; when the list is hidden, that rebuild happens in onShow instead.
        lastFilter = null;
        if (isShown()) {
            onItemChanged(filterField);
        }
        // Index in the full list, e.g. the third append returns 2 whatever the filter currently
        // shows.
        return items.size() - 1;
    }

    public CheckableItem getElement(int elementNum) {
        return (CheckableItem) items.get(elementNum);
    }

    /**
     * Fills the first selection.length flags from the full list and counts the true ones; flags
     * false, true, true give 2.
     */
    public int getSelectedFlags(boolean[] selection) {
        int count = 0;
        for (int j = 0; j < selection.length; j++) {
            boolean selected = ((CheckableItem) items.get(j)).selected;
            selection[j] = selected;
            if (selected) {
                count++;
            }
        }
        return count;
    }

    public boolean isSelectionChanged(boolean[] oldSelection) {
        // A length mismatch counts as a change without comparing any flags.
        if (items.size() != oldSelection.length) {
            return true;
        }
        for (int j = 0; j < oldSelection.length; j++) {
            boolean selected = oldSelection[j];
            CheckableItem item = (CheckableItem) items.get(j);
            if (selected != item.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an index in the full list, or -1. For an IMPLICIT list while shown, the focused item
     * wins over the selected flags.
     */
    public int getSelectedIndex() {
        // The backing array can be longer than the list, so the scan below stops at the first null
        // slot.
        Object[] elements = items.getInternalArray();
        if (listType == Choice.IMPLICIT && isShown()) {
            Item current = choiceGroup.getCurrentItem();
            if (current != null) {
                // Maps the focused row back to its full-list index, or -1 if it is not in the
                // list.
                return items.indexOf(current);
            }
        }
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] == null) {
                return -1;
            }
            CheckableItem item = (CheckableItem) elements[i];
            if (item.selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The array may be shorter than the list; items past its end keep their flags. For a MULTIPLE
     * list the images are swapped to match each flag.
     */
    public void setSelectedFlags(boolean[] selection) {
        for (int i = 0; i < selection.length; i++) {
            boolean selected = selection[i];
            CheckableItem item = (CheckableItem) items.get(i);
            item.setSelected(selected);
            if (listType == Choice.MULTIPLE) {
                if (selected) {
                    item.setImage(ChoiceHelper.SELECTED_IMAGE);
                    item.setAlternateImage(ChoiceHelper.UNSELECTED_IMAGE);
                } else {
                    item.setImage(ChoiceHelper.UNSELECTED_IMAGE);
                    item.setAlternateImage(ChoiceHelper.SELECTED_IMAGE);
                }
            }
        }
        // Only a shown list is rebuilt now; a hidden one picks up the new flags in onShow.
        if (isShown()) {
            lastFilter = null;
            onItemChanged(filterField);
        }
    }

    /**
     * In a MULTIPLE list each item toggles on its own, and its two images are swapped to match. For
     * other types a deselect request is ignored, and selecting clears the previous selection
     * first, so at most one item stays selected.
     */
    public void setSelected(int elementNum, boolean selected) {
        if (listType == Choice.MULTIPLE) {
            CheckableItem item = (CheckableItem) items.get(elementNum);
            item.setSelected(selected);
            if (selected) {
                item.setImage(ChoiceHelper.SELECTED_IMAGE);
                item.setAlternateImage(ChoiceHelper.UNSELECTED_IMAGE);
            } else {
                item.setImage(ChoiceHelper.UNSELECTED_IMAGE);
                item.setAlternateImage(ChoiceHelper.SELECTED_IMAGE);
            }
        } else {
            if (!selected) {
                return;
            }
            // For an IMPLICIT list while shown, getSelectedIndex returns the focused item, so that
            // is the one cleared here.
            int index = getSelectedIndex();
            if (index != -1) {
                CheckableItem item = (CheckableItem) items.get(index);
                item.setSelected(false);
            }
            CheckableItem item = (CheckableItem) items.get(elementNum);
            item.setSelected(true);
        }
        if (isShown()) {
            if (listType == Choice.IMPLICIT) {
                // In a shown IMPLICIT list, the choice group's exclusive selection moves to this
                // element as well.
                selectExclusive(elementNum);
            }
            lastFilter = null;
            onItemChanged(filterField);
        }
    }

    /**
     * -1 stands for no item and reaches selectAt with a null item.
     */
    public void selectItem(int itemNum, boolean selected) {
        Item item = null;
        if (itemNum != -1) {
            item = (Item) items.get(itemNum);
        }
        selectAt(itemNum, item, selected);
    }

    public void selectItemObject(Item item, boolean selected) {
        int itemNum = -1;
        if (item != null) {
            // An item absent from the full list is passed to the superclass unchanged.
            itemNum = items.indexOf(item);
            if (itemNum == -1) {
                // not from the list
                super.selectItemObject(item, selected);
                return;
            }
        }
        selectAt(itemNum, item, selected);
    }

    public void selectAt(int itemNum, Item item, boolean selected) {
        // When isUnfiltered() reports true, the arguments go to the superclass unchanged.
        if (isUnfiltered()) {
            super.selectAt(itemNum, item, selected);
            return;
        }

        // Resolves a full-list index to its item, because the choice group is searched by item,
        // not by position.
        if (itemNum != -1 && item == null) {
            item = (Item) items.get(itemNum);
        }

        if (item != null) {
            // Example: with a full list of A, B, C and only C visible, selectAt(2, null, ...)
            // finds C at visible index 0 and focuses it. An item that is filtered out reaches the
            // superclass with index -1.
            int visibleIndex = choiceGroup.indexOfItem(item);
            if (visibleIndex == -1) {
                // this item is not part of the visible list
                super.selectAt(visibleIndex, item, selected);
            } else {
                choiceGroup.focusIndex(visibleIndex);
            }
        } else {
            super.selectAt(itemNum, item, selected);
        }
    }

    public int getSize() {
        // Counts the whole list, not just the rows the filter shows.
        return items.size();
    }

    protected boolean handleCommand(Command command) {
        // The filter field gets the first chance at a command.
        if (filterField.processCommand(command)) {
            return true;
        }
        return super.handleCommand(command);
    }

    public void setFilterText(String filter) {
        filterField.setString(filter);
        // The text is stored at once, but filtering waits until the list has been laid out and
        // shown; otherwise onShow applies it.
        if (width != 0 && isShown()) {
            int oldFilterHeight = filterHeight;
            if (filterField.getItemHeight(
                    width, width, height + filterHeight) != oldFilterHeight) {
                // force repaint
                repaint(0, 0, screenWidth, screenHeight);
            }
            onItemChanged(filterField);
        }
    }

    public String getFilterText() {
        return filterField.getString();
    }

    public void setFilterStyle(Style style) {
        // Stored on the field now, and applied to it only when the list is shown.
        filterField.style = style;
        if (isShown()) {
            filterField.setStyle(style, 0);
        }
    }

    protected boolean matchesItem(
            String filter, CheckableItem item, boolean checkSelection) {
        // Selected items pass whatever the filter. The caller has already lower-cased the filter,
        // and the item text is lower-cased here. Example: filter "ber" matches "Berlin" in mode 0,
        // but matches "Alberta" only in other modes.
        if (checkSelection && item.selected) {
            return true;
        }
        if (matchMode == 0) {
            return item.getText().toLowerCase().startsWith(filter);
        }
        return item.getText().toLowerCase().indexOf(filter) != -1;
    }

    public void onItemChanged(Item item) {
        if (item != filterField) {
            return;
        }

        String filter = filterField.getString();
        // The reference test covers both values being null, and equals covers equal text held in
        // different objects.
        if (filter == lastFilter || (filter != null && filter.equals(lastFilter))) {
            // no change
            return;
        }
        lastFilter = filter;
        Object[] itemArray = items.getInternalArray();
        ItemList visibleItems = new ItemList(itemArray.length);
        int itemIndex = -1;
        // Remembered so focus can stay on the same item if it survives the filter.
        Item focused = choiceGroup.focusedItem;
        // In an EXCLUSIVE list, selected items stay visible whatever the filter, and their
        // selection is set again in the choice group below.
        boolean checkSelections =
            (listType == Choice.EXCLUSIVE);
        // A non-empty filter keeps matching items in full-list order, stopping at the first null
        // slot of the backing array.
        if (filter.length() != 0) {
            filter = filter.toLowerCase();
            for (int i = 0; i < itemArray.length; i++) {
                Object element = itemArray[i];
                if (element == null) {
                    break;
                }
                CheckableItem item1 = (CheckableItem) element;
                if (matchesItem(filter, item1, checkSelections)) {
                    visibleItems.add(item1);
                    if (item1 == focused) {
                        // Position of the previously focused item among the visible rows.
                        itemIndex = visibleItems.size() - 1;
                    }
                }
            }
        } else {
            // no filter
            visibleItems.addAll(items);
            itemIndex = getSelectedIndex();
            if (itemIndex != -1 && focused == null) {
                focused = (Item) items.get(itemIndex);
            }
        }
        choiceGroup.setItems(visibleItems);
        if (itemIndex != -1) {
            // itemIndex is a position in the visible list, and focused is the item there.
            super.selectAt(itemIndex, focused, false);
        } else if (visibleItems.size() > 0) {
            // When the focused item was filtered out, focus moves to the first visible row; an
            // empty result focuses nothing.
            super.selectAt(0, (Item) visibleItems.get(0), false);
        }
        // Re-marks the selected item at its visible position; it is visible because
        // checkSelections made matchesItem let selected items through.
        if (checkSelections && getSelectedIndex() != -1) {
            ((ChoiceHelper) choiceGroup).setSelectedIndex(
                visibleItems.indexOf(items.get(getSelectedIndex())), true);
        }
        filterField.refresh();
    }

    public void applyStyle(Style style) {
        super.applyStyle(style);
        // When the list style has a nested style under property 244, that style becomes the filter
        // field's style.
        Style filterStyle = (Style) style.getObjectProperty(244);
        if (filterStyle != null) {
            filterField.style = filterStyle;
            filterField.setStyle(filterStyle, 0);
        }
    }

    protected String getTypeName() {
        return "filteredlist";
    }

    /**
     * Joins the value of every selected item in list order with the separator, e.g. values "a" and
     * "c" with ", " give "a, c". Returns null rather than an empty string when nothing is
     * selected.
     */
    public String joinSelected(String separator) {

        Object[] elements = items.getInternalArray();
        StringBuffer buf = null;

        for (int i = 0; i < elements.length; i++) {
            CheckableItem item = (CheckableItem) elements[i];
            if (item == null) {
                break;
            }
            if (item.selected) {
                if (buf == null) {
                    buf = new StringBuffer();
                } else {
                    buf.append(separator);
                }
                buf.append(item.value);
            }
        }
        if (buf == null) {
            return null;
        }
        return buf.toString();
    }
}
