/*
 * Exercises the UI toolkit under the emulator: selection lists and their commands, a filtered list
 * that reports full-list indexes, image and text items, text wrapping, gradient fills, the
 * background task loop, a growable grid and resource references. The class is its own command
 * listener, so the implicit list test can record which command fired and from where.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToolkitTest implements CommandListener
{
	/**
	 * Last command passed to commandAction, checked after fire is pressed on the implicit list.
	 */
	Command fired;
	/**
	 * Source given with the last command; the implicit list must report itself.
	 */
	SizeListener firedOn;

	public void commandAction(Command command, SizeListener source)
	{
		fired = command;
		firedOn = source;
	}

	/**
	 * Starts the emulator once with the default device, and every test in the class shares that
	 * session.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		Emu.start(null);
	}

	/**
	 * Builds a list of the given choice type with one styled entry per name, without showing it.
	 */
	static SelectList list(int type, String[] names) throws Exception
	{
		SelectList list = new SelectList("List", type, Resources.listStyle);
		for (int i = 0; i < names.length; i++)
		{
			list.append(names[i], null, Resources.listItemStyle);
		}
		return list;
	}

	@Test
	public void selectListKinds() throws Exception
	{
		try
		{
			// The two-argument constructor refuses the popup type with IllegalArgumentException.
			new SelectList("Bad", Choice.POPUP);
			fail();
		}
		catch (IllegalArgumentException expected)
		{
		}
		SelectList one = (SelectList) Emu.show(list(Choice.EXCLUSIVE, new String[] {"a", "b"}));
		assertEquals("b", one.getString(1));
		CheckableItem b = one.getElement(1);
		// A point 5 pixels inside the entry's content, where the selection mark is drawn: white
		// while unselected, black once selected.
		int iconX = b.contentLeft() + 5, iconY = b.contentTop() + 5;
		assertEquals(0xFFFFFF, Emu.pixel(one, iconX, iconY));
		one.setSelected(1, true);
		assertEquals(1, one.getSelectedIndex());
		assertEquals(0, Emu.pixel(one, iconX, iconY));
		// Selecting another entry in an exclusive list clears the previous one's selected flag.
		one.setSelected(0, true);
		assertEquals(0, one.getSelectedIndex());
		assertFalse(b.selected);

		SelectList many = list(Choice.MULTIPLE, new String[] {"a", "b", "c"});
		many.setSelectedFlags(new boolean[] {true, false, true});
		boolean[] flags = new boolean[3];
		assertEquals(2, many.getSelectedFlags(flags));
		assertArrayEquals(new boolean[] {true, false, true}, flags);
		// A multiple-choice list carries no commands.
		assertEquals("", Emu.commands(many));

		SelectList implicit = list(Choice.IMPLICIT, new String[] {"a", "b"});
		// An implicit list gets the Select command by default.
		assertEquals("Select;", Emu.commands(implicit));
		implicit.setCommandListener(this);
		Emu.show(implicit);
		Emu.key(Emu.DOWN);
		Emu.key(Emu.FIRE);
		// Down then fire moves the selection to entry 1 and sends the default command to the
		// listener, with the list as source.
		assertEquals(SelectList.DEFAULT_COMMAND, fired);
		assertEquals(implicit, firedOn);
		assertEquals(1, implicit.getSelectedIndex());
		Command open = new Command("Open", 8, 1);
		// Replacing the default command changes both the listed commands and what fire sends.
		implicit.setDefaultCommand(open);
		assertEquals("Open;", Emu.commands(implicit));
		Emu.key(Emu.FIRE);
		assertEquals(open, fired);
		implicit.removeCommand(open);
		implicit.append("c", null, Resources.listItemStyle);
		// Once the custom default is removed, appending an entry does not bring Select back.
		assertEquals("", Emu.commands(implicit));
	}

	/**
	 * Four cities in the order Mumbai, Pune, Delhi, Mysore, so full-list indexes run from 0 to 3.
	 */
	static FilteredList cities(int type, Style style)
	{
		FilteredList list = new FilteredList("Cities", type, style);
		String[] names = {"Mumbai", "Pune", "Delhi", "Mysore"};
		for (int i = 0; i < names.length; i++)
		{
			list.append(names[i], null, Resources.listItemStyle);
		}
		return list;
	}

	@Test
	public void filteredListNarrowsAndKeepsFullIndexes() throws Exception
	{
		Style filterStyle = Resources.textFieldStyle;
		// The style carries textFieldStyle under key 244, and the next assert checks that the
		// filter field uses it.
		Style style = new Style("s", 0, null, null, new short[] {244}, new Object[] {filterStyle});
		FilteredList list = (FilteredList) Emu.show(cities(Choice.IMPLICIT, style));
		assertEquals(filterStyle, list.getFilterField().getStyle());
		Emu.type("m");
		assertEquals("m", list.getFilterText());
		// With m typed, Mumbai and Mysore remain. Mysore is row 1 on screen, yet moving down
		// reports its full index 3.
		assertEquals(2, list.choiceGroup.size());
		assertEquals("Mysore", Emu.text(list, 1));
		Emu.key(Emu.DOWN);
		assertEquals(3, list.getSelectedIndex());
		// With matchMode 1, u keeps Mumbai and Pune, neither of which starts with u.
		list.matchMode = 1;
		list.setFilterText("u");
		assertEquals(2, list.choiceGroup.size());
		assertEquals("Pune", Emu.text(list, 1));
		// Under the list's starting layout value the filter field sits below the rows; layout 0
		// puts it above them.
		list.doLayout();
		assertTrue(list.getFilterField().positionY > list.choiceGroup.positionY);
		list.layout = 0;
		list.doLayout();
		assertTrue(list.getFilterField().positionY < list.choiceGroup.positionY);
		list.setFilterStyle(Resources.labelStyle);
		assertEquals(Resources.labelStyle, list.getFilterField().getStyle());

		FilteredList one = (FilteredList) Emu.show(cities(Choice.EXCLUSIVE, null));
		one.setSelected(1, true);
		one.setFilterText("d");
		assertEquals(2, one.choiceGroup.size());
		// Filtering does not change the reported selection: index 1 chosen before d was typed is
		// still returned.
		assertEquals(1, one.getSelectedIndex());
		one.setSelectedFlags(new boolean[] {true, false});
		assertEquals("Mumbai", Emu.text(one, 0));

		FilteredList many = cities(Choice.MULTIPLE, null);
		// joinSelected returns null with nothing selected, and otherwise joins the selected names
		// with the separator.
		assertNull(many.joinSelected(","));
		many.setSelected(0, true);
		many.setSelected(2, true);
		assertEquals("Mumbai,Delhi", many.joinSelected(","));
	}

	@Test
	public void imageTextItemShowsAndScrollsWideImage() throws Exception
	{
		Form form = new Form("Image", Resources.formStyle);
		// A red image 400 pixels wide is wider than the item, so overflow is the difference and
		// the image can scroll sideways.
		Image wide = Image.createImage(400, 20);
		Graphics g = wide.getGraphics();
		g.setColor(0xFF0000);
		g.fillRect(0, 0, 400, 20);
		ImageTextItem image = new ImageTextItem(null, wide, 0, null, null);
		ImageTextItem text = new ImageTextItem(null, null, 0, "Hello", null);
		form.append(image);
		form.append(text);
		Emu.show(form);
		assertEquals(0xFF0000, Emu.pixel(form, image.contentLeft() + 5, image.contentTop() + 5));
		assertEquals(20 + 2 * Item.PADDING, image.itemHeight);
		assertEquals(Font.getDefaultFont().getHeight() + 2 * Item.PADDING, text.itemHeight);
		assertEquals(400 - image.itemWidth, image.overflow);
		// One press of key -4 sets scrollX to -10. Two presses of -3 bring it back to 0, and the
		// second press leaves it at 0.
		Emu.key(-4);
		assertEquals(-10, image.scrollX);
		Emu.key(-3);
		Emu.key(-3);
		assertEquals(0, image.scrollX);
		Emu.tap(image);
		// Drags to the last content column, then waits for the event to be handled. For an item
		// 200 wide the expected scrollX is 100 - 200 + 1 = -99.
		org.microemu.MIDletBridge.getMIDletAccess(AutoFare.midlet).getDisplayAccess()
			.pointerDragged(image.contentLeft() + image.itemWidth - 1, image.contentTop() + 5);
		Emu.settle();
		assertEquals(image.itemWidth / 2 - image.itemWidth + 1, image.scrollX);
		// A fresh layoutContent call resets scrollX to 0.
		image.layoutContent(0, 400, 100);
		assertEquals(0, image.scrollX);
	}

	@Test
	public void textWrapSplitsAndWraps() throws Exception
	{
		// split keeps the empty pieces between and after separators, and returns the whole string
		// when no separator occurs.
		assertArrayEquals(new String[] {"a", "", "b", ""}, TextWrap.split("a;;b;", ';'));
		assertArrayEquals(new String[] {"ab"}, TextWrap.split("ab", ';'));
		Font font = Font.getDefaultFont();
		// One pixel wider than "Meter reading", so exactly that phrase fits on the first line.
		int w = font.stringWidth("Meter reading") + 1;
		String[] lines = TextWrap.wrapText("Meter reading for the city", font, w, w, 10, null, 0);
		assertEquals("Meter reading", lines[0]);
		for (int i = 0; i < lines.length; i++)
		{
			assertTrue(lines[i], font.stringWidth(lines[i]) <= w);
		}
		// Explicit newlines always start a new line, whatever the width.
		assertArrayEquals(new String[] {"one", "two"}, TextWrap.wrapText("one\ntwo", font, w, w, 10, null, 0));
		// A trailing newline, as LF or CRLF, yields an empty last line.
		assertArrayEquals(new String[] {"one", "two", ""}, TextWrap.wrapText("one\ntwo\n", font, w, w, 10, null, 0));
		assertArrayEquals(new String[] {"one", "two", ""}, TextWrap.wrapText("one\r\ntwo\r\n", font, w, w, 10, null, 0));
		int space = font.stringWidth("aa ");
		// A word wider than the width is broken, so no line exceeds it.
		lines = TextWrap.wrapText("aa mmmmmmmmmmmm", font, space, space, 10, null, 0);
		for (int i = 0; i < lines.length; i++)
		{
			assertTrue(lines[i], font.stringWidth(lines[i]) <= space);
		}
		// A narrow third argument limits only the first line, so the second line starts with
		// reading.
		lines = TextWrap.wrapText("Meter reading for the city", font, font.stringWidth("Meter") + 1, w, 2, null, 0);
		assertTrue(lines[1], lines[1].startsWith("reading"));
		// With at most one line, the rest is cut and the line ends with an ellipsis.
		lines = TextWrap.wrapText("Meter reading for the city", font, w, w, 1, null, 0);
		assertEquals(1, lines.length);
		assertTrue(lines[0].endsWith("..."));

		Form form = new Form("Wrap", Resources.formStyle);
		StyledItem label = new StyledItem("A label much too long for one line of the screen", null, Resources.labelStyle);
		form.append(label);
		Emu.show(form);
		form.doLayout();
		// Form layout wraps a long label into several lines.
		assertTrue(label.lines.length > 1);
	}

	@Test
	public void gradientFillRunsBetweenStops() throws Exception
	{
		Image image = Image.createImage(10, 100);
		// Painted down a 100-row column from black to blue with stops at 10 and 60: rows 9 and 10
		// are black, row 35 is part-blue, and rows 59 and 99 are full blue.
		new GradientFill(0x000000, 0x0000FF, 0, 10, 60, true).paint(0, 0, 10, 100, image.getGraphics());
		int[] column = new int[100];
		image.getRGB(column, 0, 1, 0, 0, 1, 100);
		assertEquals(0, column[9] & 0xFFFFFF);
		assertEquals(0, column[10] & 0xFFFFFF);
		assertTrue((column[35] & 0xFF) > 0 && (column[35] & 0xFF) < 0xFF);
		assertEquals(0x0000FF, column[59] & 0xFFFFFF);
		assertEquals(0x0000FF, column[99] & 0xFFFFFF);
	}

	int rendered;

	@Test
	public void taskLoopAnimatesRendersAndReleases() throws Exception
	{
		Form form = new Form("Caret", Resources.formStyle);
		TextField field = new TextField("Name", "", 10, 0, Resources.textFieldStyle);
		form.append(field);
		Emu.show(form);
		// The caret visibility flips by itself within two seconds, with no input.
		boolean caret = field.caretVisible;
		long end = System.currentTimeMillis() + 2000;
		while (field.caretVisible == caret && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
		}
		assertTrue(field.caretVisible != caret);

		Renderer renderer = new Renderer()
		{
			public void render(long requestId, Animation anim)
			{
				rendered++;
			}
		};
		// A registered renderer is called repeatedly while the form has had recent interaction.
		TaskLoop.addTask(renderer);
		Thread.sleep(300);
		assertTrue(rendered > 0);
		// A lastInteractionTime of 0 stops the rendering calls, and a current time starts them
		// again.
		form.lastInteractionTime = 0;
		Thread.sleep(400);
		int idle = rendered;
		Thread.sleep(400);
		assertEquals(idle, rendered);
		form.lastInteractionTime = System.currentTimeMillis();
		Thread.sleep(400);
		assertTrue(rendered > idle);
		// After removal and a 100 ms grace, the count stays fixed.
		TaskLoop.removeTask(renderer);
		Thread.sleep(100);
		int removed = rendered;
		Thread.sleep(300);
		assertEquals(removed, rendered);

		// Showing a platform text box instead of a toolkit screen clears currentScreen and any
		// pending flush within two seconds.
		AutoFare.display.setScreen((javax.microedition.lcdui.Displayable) new InputTextBox("Text", "", 10, 0));
		end = System.currentTimeMillis() + 2000;
		while ((Resources.currentScreen != null || TaskLoop.pendingFlush) && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
		}
		assertNull(Resources.currentScreen);
		assertFalse(TaskLoop.pendingFlush);
	}

	@Test
	public void objectGridGrows()
	{
		// Two rows and one column. addColumn returns the new column's index, 1, and keeps the cell
		// already set.
		ObjectGrid grid = new ObjectGrid(2, 1);
		grid.set(1, 0, "a");
		assertEquals(1, grid.addColumn());
		grid.set(1, 1, "b");
		assertEquals("a", grid.get(1, 0));
		assertEquals("b", grid.get(1, 1));
		// Resizing to 3 by 3 drops the earlier contents.
		grid.resize(3, 3);
		assertNull(grid.get(1, 0));
		assertEquals(3, grid.getCols());
	}

	@Test
	public void resourceRefResolves() throws Exception
	{
		// A reference not marked as an id resolves to its own number.
		assertEquals(0x123456, new ResourceRef(0x123456, false).resolveValue());
		ResourceRef ref = new ResourceRef(1, true);
		// With no idResolver set, resolving id 1 throws IllegalStateException, while -1 resolves
		// to itself.
		Resources.idResolver = null;
		try
		{
			ref.resolveValue();
			fail();
		}
		catch (IllegalStateException expected)
		{
		}
		assertEquals(-1, new ResourceRef(-1, true).resolveValue());
		// A Form used as resolver maps id 1 to display colour 1, and toString prints that colour
		// in hex.
		Resources.idResolver = new Form("Colours", null);
		assertEquals(AutoFare.display.getColor(1), ref.getValueObject().intValue());
		assertEquals(Integer.toHexString(AutoFare.display.getColor(1)), ref.toString());
		// Cleared again, so later tests start without a resolver.
		Resources.idResolver = null;
	}
}
