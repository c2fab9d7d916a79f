import javax.microedition.lcdui.Font;

/**
 * Static helpers that split, wrap and truncate text by font width.
 */
public final class TextWrap{
	/**
	 * Splits the string at each of the characters.
	 *
	 * @param text the String to be split
	 * @param splitChar the character that is used for splitting, e.g. ';'
	 * @return an array of the sub-strings without the split characters, not containing null.
	 */
	public static String[] split(String text, char splitChar) {
		// Adjacent or trailing separators give empty strings: "a;;b;" gives "a", "", "b", "".
		// Without a separator, the one-element array holds the text itself.
		char[] chars=text.toCharArray();
		int lastEnd=0;
		ItemList al=null;
		for(int i=0;i < chars.length;i++)
		{
			if(chars[i]==splitChar)
			{
				if(al == null)
				{
					al=new ItemList();
				}
				String currentResult=new String(chars, lastEnd, i-lastEnd);
				al.add(currentResult);
				lastEnd=i + 1;
			}
		}

		if(al == null)
		{
			return new String[] { text };
		}
		else
		{
			al.add(new String(chars, lastEnd, chars.length-lastEnd));//add the last one
			return (String[]) al.toArray(new String[al.size()]);
		}
	}

	/**
	 * Wraps the text
	 * @param text the string to be wrapped
	 * @param font the font to be used
	 * @param firstLineAvailableWidth the available width of the first line
	 * @param availWidth1 the available width of the following lines
	 * @param rows maximum number of rows to be returned.
	 * @param endingChar character that is appended after the string was cut ("...", "..", etc)
	 * @param mode 0 cuts at the end, 1 cuts at the start
	 * @return an array with all rows
	 */
	public static String[] wrapText(String text, Font font, int firstLineAvailableWidth, int availWidth1, int rows, String endingChar, int mode) {
		//fix for insufficient width
		if(firstLineAvailableWidth <= 0 || availWidth1 <= 0)
		{
			// A non-positive width returns the text unwrapped.
			return new String[] { text };
		}
		boolean containsNewLine=text.indexOf('\n') != -1;
		int textW=font.stringWidth(text);

		//simple case: the string is smaller than the available space and does not contain new lines
		if((textW <= firstLineAvailableWidth) && !containsNewLine)
		{
			return new String[] { text };
		}

		ItemList result=new ItemList();
		// Each line is wrapped on its own. Lines after the first use availWidth1.
		if(containsNewLine)//avoid large calculation if the string does not contain any new lines
		{
			char[] chars=text.toCharArray();
			int lastEnd=0;
			int numberRows=0;
			char last = ' ';
			for(int i=0;i < chars.length;i++)
			{
				char ch=chars[i];
				last = ch;
				// "\r\n" counts as one break; a lone '\r' does not break.
				boolean lastNewLineWasReturn=(ch == '\r') && (i < (chars.length-1)) && (chars[i + 1] == '\n');
				if(last == '\n' || i == chars.length - 1 || lastNewLineWasReturn)
				{

					numberRows++;
					String currentResult = null;
					if(i == chars.length - 1 && ch != '\n')
					{
						currentResult=new String(chars, lastEnd, i+1-lastEnd);
					}
					else
					{
						currentResult=new String(chars, lastEnd, i-lastEnd);
					}

					int currentTextW=font.stringWidth(currentResult);
					if(currentTextW <= firstLineAvailableWidth)
					{
						// simple case: the current line fits into the first line
						// wrapping is only required if there are more than one
						// line
						result.add(currentResult);

						// Collecting stops once rows lines exist.
						if(result.size() == rows)
						{
							break;
						}
					}
					else
					{
						// complicated case: more fiddling is required
						wrapInto(currentResult, font, currentTextW, firstLineAvailableWidth, availWidth1, result, rows, mode);
					}
					if(lastNewLineWasReturn)
					{
						//skip the '\n' of a "\r\n" pair
						i++;
						last=chars[i];
					}
					lastEnd=i + 1;
					firstLineAvailableWidth=availWidth1;
				}
			}
			// A trailing newline adds an empty last row if there is room.
			if(numberRows > 1 && last == '\n')
			{
				if(result.size() != rows)
				{
					result.add("");
				}
			}
		}
		else
		{
			//the string only has to be wrapped, this is faster:
			wrapInto(text, font, textW, firstLineAvailableWidth, availWidth1, result, rows, mode);
		}

		// add the ... to the last item
		if (result.size() >= rows) {
			String lastItem=(String) result.get(rows-1);
			if (endingChar == null) {
				endingChar="...";
			}
			result.set(rows-1, truncate(lastItem, font, rows == 1 ? firstLineAvailableWidth : availWidth1, endingChar, mode));
			while (result.size() > rows) {
				result.removeAt(result.size() -1);
			}
		}

		return (String[]) result.toArray(new String[result.size()]);
	}
		

	/**
	 * Inserts the text into the result list and adds multiple lines if required
	 * @param text the text that should be inserted
	 * @param font the font to be used
	 * @param textWidth the width of the text that is to be inserted
	 * @param availWidth the available width on the current row
	 * @param availWidth1 the available width on other rows
	 * @param result list that should be filled with the single lines
	 * @param rows the absolute maximum number of rows
	 * @param mode 0 cuts at the end, 1 cuts at the start
	 */
	public static void wrapInto(String text, Font font, int textWidth,
			int availWidth, int availWidth1, ItemList result, int rows, int mode)
	{
		//trivial case only a single line:
		if (mode == 1 && rows == 1)
		{
			result.add(text);
			return;
		}

		// result may already hold earlier lines. Once it reaches lastRow, the rest of the text
		// goes into one last line.
		int lastRow=rows-1;
		char[] textChars=text.toCharArray();
		int lastEnd=0;//index of startpos of last substring
		int lastWhitespacePos=-1;//position of last was whitespace or -1;
		int lastWhitespaceWidth=0;//width for substring till the position of a whitespace (including the whitespace itself)
		int lineWidth=0;//width of the current line

		int charWidth = 0;
		for(int i=0;i < textChars.length;i++)
		{
			char ch=textChars[i];

			charWidth = font.charWidth(ch);
			lineWidth += charWidth;

			if(ch == '\n')
			{
				//force newline
				result.add(new String(textChars, lastEnd, i-lastEnd));
				lastEnd=i + 1;
				lastWhitespacePos=-1;
				lineWidth=0;
				availWidth=availWidth1;
				i=lastEnd;
				continue;
			}

			// The i > 0 check keeps at least one character per line.
			if(lineWidth >= availWidth && i > 0)
			{
				//start new line

				if(result.size() == lastRow)
				{
					// there is no further line left, the rest of the text has to be added to the last line
					String substring=new String(textChars, lastEnd, textChars.length-lastEnd);
					result.add(substring);
					break;
				}
				if(ch != ' ' && ch != '\t')
				{
					//wrapping
					if(lastWhitespacePos == -1)
					{
						// the string is too long for one line, but does not seem to have any whitespaces
						result.add(new String(textChars, lastEnd, i-lastEnd));
						lastEnd=i;
						lineWidth=charWidth;
					}
					else
					{
						//wrap at whitespace:
						lineWidth -= lastWhitespaceWidth;
						result.add(new String(textChars, lastEnd, lastWhitespacePos-lastEnd));
						lastEnd=lastWhitespacePos + 1;
						lastWhitespacePos=-1;
					}
				}
				else //wrap at whitespace:
				{
					String substring=new String(textChars, lastEnd, i-lastEnd);
					int substringWidth=font.stringWidth(substring);

					if((lastWhitespacePos != -1) && substringWidth > lineWidth)
					{
						//wrap at the previous whitespace
						if (i > lastEnd+1) {
							i--;
						}
						result.add(new String(textChars, lastEnd, lastWhitespacePos-lastEnd));
						lastEnd=lastWhitespacePos;
						lineWidth -= lastWhitespaceWidth;
						lastWhitespacePos=i;
						lastWhitespaceWidth=lineWidth;
					}
					else //copy the substring:
					{
						// The whitespace at the break is dropped.
						result.add(substring);
						lastEnd=i + 1;
						lineWidth=0;
						lastWhitespacePos=-1;
					}
				}
				// Lines after the first use availWidth1.
				availWidth=availWidth1;
			}
			else if(ch == ' ' || ch == '\t')
			{
				lastWhitespacePos=i;
				lastWhitespaceWidth=lineWidth;
			}
		}
		// The rest of the text becomes the last line unless rows are full.
		if(result.size() != rows)
		{
			String substring=new String(textChars, lastEnd, textChars.length - lastEnd);
			result.add(substring);
		}

	}

	/**
	 * Cuts the given text to fit the given availableWidth.
	 * @param text the text.
	 * @param font the font to be used
	 * @param availWidth the width in pixel
	 * @param endingChar The 3 ending-chars
	 * @param mode 0 cuts at the end, 1 cuts at the start
	 * @return the cut text
	 */
	private static String truncate(String text, Font font, int availWidth,
			String endingChar, int mode) {
		try{
			int cutWidth = font.stringWidth(endingChar);
			int stringWidth = font.stringWidth(text);
			int totalWidth = stringWidth + cutWidth;

			// check if even the cutchars are wider than the available width
			if (availWidth < cutWidth)
			{
				// the given availWidth is smaller than the endingChars
				String shortEnd = endingChar;

				while (cutWidth > availWidth)
				{
					if (mode == 1) {
						shortEnd = shortEnd.substring(1);
					} else if (mode == 0) {
						shortEnd = shortEnd.substring(0, shortEnd.length() - 1);
					}

					cutWidth = font.stringWidth(shortEnd);
				}
				return shortEnd;
			}


			if (stringWidth <= availWidth)
			{

				return text;
			}

			// cut characters of text

			while (totalWidth > availWidth)
			{
				if (mode == 1) {
					text = text.substring(1);
				} else if (mode == 0) {
					text = text.substring(0, text.length() - 1);
				}

				totalWidth = cutWidth + font.stringWidth(text);
			}
			if(mode==0){

				text=text +endingChar;
			}
			else{
				text=endingChar+text;
			}


			return text;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			return "";
		}
	}
}
