/*
 * Buffers characters from a Reader for a lexer and records the line and column of each buffered
 * character. All state is static, so there is one stream per class loader. A constructor or ReInit
 * must run before any static method, because those allocate the arrays. The lexer marks a token
 * start with BeginToken, advances with readChar, pushes characters back with backup and reads
 * token text with GetImage or GetSuffix. The buffer is circular and is compacted or grown by 2048
 * only when the current token would otherwise be overwritten.
 */
package com.qualelio.services.protocol.snmp.mib;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * A static character stream, where the stream is assumed to
 * contain only ASCII characters, that tracks line and column positions.
 */

public class SimpleCharStream {
  	public static final boolean staticFlag = true;
  	/**
  	 * Circular character buffer; lines and columns are parallel arrays indexed the same way.
  	 */
  	protected static char[] buffer;
  	/**
  	 * Index of the last character handed out; it is -1 before the first read.
  	 */
  	public static int bufpos = -1;
  	/**
  	 * tokenBegin is the index of the current token's first character, bufferSize is the array
  	 * length, and bufferCapacity is the fill limit before a wrap or growth is needed.
  	 */
  	static int tokenBegin, bufferCapacity, bufferSize;
  
  	protected static int[] lines;
  	protected static int[] columns;
  	protected static boolean prevCharIsLF = false;
  	protected static boolean prevCharIsCR = false;
  	protected static int currentColumn = 0;
  	protected static int currentLine = 1;
  	protected static Reader inputReader;
  	/**
  	 * The index just past the last character read from the Reader.
  	 */
  	protected static int bufferFill = 0;
  	/**
  	 * The number of pushed-back characters still to be re-served before new input is read.
  	 */
  	protected static int backupAmount = 0;
  
	public static int getBeginLine() {
		return lines[tokenBegin];
	}

	public static int getBeginColumn() {
		return columns[tokenBegin];
	}

	public static int getEndLine() {
		return lines[bufpos];
	}

	public static int getEndColumn() {
		return columns[bufpos];
	}

	public static int getLine() {
		return lines[bufpos];
	}

	public static int getColumn() {
		return columns[bufpos];
	}

	/**
	 * Reads the next character from the input stream.
	 */
	public static char readChar() throws IOException {
		// A backed-up character already has its line and column recorded, so it is returned
		// without touching the Reader or the counters; the position wraps to 0 at bufferSize.
		if(backupAmount > 0) {
			backupAmount--;
			if (++bufpos == bufferSize) bufpos = 0;
			return buffer[bufpos];
		}

		// The end of the read data has been reached, and fillBuffer may move bufpos when it
		// compacts or grows the buffer.
		if (++bufpos >= bufferFill)
			fillBuffer();
		char c = buffer[bufpos];
		updateLineColumn(c);
		return c;
	}

	/**
	 * Method to adjust line and column numbers for the start of a token.
	 */
	public static void adjustBeginLineColumn(int newLine, int newCol) {
		int start = tokenBegin;
		int len;

		// The length counts backed-up characters and, when bufpos has wrapped below tokenBegin,
		// both the tail and the head. For example, with size 10, tokenBegin 8 and bufpos 1, len is
		// 10-8+1+1 = 4, covering indexes 8, 9, 0 and 1.
		if (bufpos >= tokenBegin)
			len = bufpos - tokenBegin + backupAmount + 1;
		else
			len = bufferSize - tokenBegin + bufpos + 1 + backupAmount;

		int i = 0, j = 0;
		int nextColDiff = 0, columnDiff = 0;

		// While the next character was on the same original line, it is moved to newLine, and its
		// column offset from the token start is preserved.
		while (i < len && lines[j = start % bufferSize] == lines[++start % bufferSize]) {
			lines[j] = newLine;
			nextColDiff = columnDiff + columns[start % bufferSize] - columns[j];
			columns[j] = newCol + columnDiff;
			columnDiff = nextColDiff;
			i++;
		}

		// From the first original line break onward, each later break increments newLine; columns
		// after the first break keep their old values.
		if (i < len) {
			lines[j] = newLine++;
			columns[j] = newCol + columnDiff;

			while (i++ < len) {
				if (lines[j = start % bufferSize] != lines[++start % bufferSize])
					lines[j] = newLine++;
				else
					lines[j] = newLine;
			}
		}

		// The running counters resume from the last relabelled character.
		currentLine = lines[j];
		currentColumn = columns[j];
	}

	static {
		bufferFill = 0;
		backupAmount = 0;
	}

	/**
	 * A line advance is applied to the character after a newline, so the newline itself ends its
	 * own line, and CR LF counts as one break because the LF clears the CR flag; the expression
	 * currentLine += (currentColumn = 1) resets the column and adds one line.
	 */
	protected static void updateLineColumn(char c) {
		currentColumn++;

		if (prevCharIsLF) {
			prevCharIsLF = false;
			currentLine += (currentColumn = 1);
		} else if (prevCharIsCR) {
			prevCharIsCR = false;
			if (c == '\n') {
				prevCharIsLF = true;
			} else
				currentLine += (currentColumn = 1);
		}

		switch (c) {
		case '\r':
			prevCharIsCR = true;
			break;
		case '\n':
			prevCharIsLF = true;
			break;
		case '\t':
			currentColumn--;
			// A tab moves to the next multiple of 8: a column of 2 before the tab becomes 3, then
			// 2, then 2+(8-2) = 8.
			currentColumn += (8 - (currentColumn & 07));
			break;
		default:
			break;
		}
		lines[bufpos] = currentLine;
		columns[bufpos] = currentColumn;
	}

	public static char BeginToken() throws IOException {
		// A value of -1 tells fillBuffer that no token is being kept (so it may restart at 0) and
		// lets a failed read set the start to bufpos.
		tokenBegin = -1;
		char c = readChar();
		tokenBegin = bufpos;

		return c;
	}

	protected static void fillBuffer() throws IOException {
		// Refill happens only when the fill limit is reached. At the array end, a token starting
		// past 2048 lets the fill wrap to 0 up to tokenBegin, no token restarts at 0, and
		// otherwise the buffer grows. After a wrap, the limit reopens to the array end, grows if
		// under 2048 free slots remain, or creeps up to tokenBegin.
		if (bufferFill == bufferCapacity) {
			if (bufferCapacity == bufferSize) {
				if (tokenBegin > 2048) {
					bufferFill = bufpos = 0;
					bufferCapacity = tokenBegin;
				} else if (tokenBegin < 0)
					bufferFill = bufpos = 0;
				else
					expandBuffer(false);
			} else if (bufferCapacity > tokenBegin)
				bufferCapacity = bufferSize;
			else if ((tokenBegin - bufferCapacity) < 2048)
				expandBuffer(true);
			else
				bufferCapacity = tokenBegin;
		}

		int i;
		try {
			// End of input closes the Reader and is signalled as an IOException.
			if ((i = inputReader.read(buffer, bufferFill, bufferCapacity - bufferFill)) == -1) {
				inputReader.close();
				throw new java.io.IOException();
			} else
				bufferFill += i;
		} catch (IOException e) {
			// This undoes readChar's increment, and backup(0) wraps -1 to the last index, so a
			// later read retries the same slot.
			bufpos--;
			backup(0);
			if (tokenBegin == -1)
				tokenBegin = bufpos;
			throw e;
		}
	}

	/**
	 * Copies the token to index 0 in arrays that are 2048 larger. With wrapAround, the tail
	 * [tokenBegin, bufferSize) is copied before the head [0, bufpos): with size 4096, tokenBegin
	 * 4000 and bufpos 100, that gives 96+100 characters and bufpos becomes 196.
	 */
	protected static void expandBuffer(boolean wrapAround) {
		char[] newBuffer = new char[bufferSize + 2048];
		int[] newLines = new int[bufferSize + 2048];
		int[] newColumns = new int[bufferSize + 2048];

		try {
			if (wrapAround) {
				System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
				System.arraycopy(buffer, 0, newBuffer, bufferSize - tokenBegin, bufpos);
				buffer = newBuffer;

				System.arraycopy(lines, tokenBegin, newLines, 0, bufferSize - tokenBegin);
				System.arraycopy(lines, 0, newLines, bufferSize - tokenBegin, bufpos);
				lines = newLines;

				System.arraycopy(columns, tokenBegin, newColumns, 0, bufferSize - tokenBegin);
				System.arraycopy(columns, 0, newColumns, bufferSize - tokenBegin, bufpos);
				columns = newColumns;

				bufpos += (bufferSize - tokenBegin);
				bufferFill = bufpos;
			} else {
				System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
				buffer = newBuffer;

				System.arraycopy(lines, tokenBegin, newLines, 0, bufferSize - tokenBegin);
				lines = newLines;

				System.arraycopy(columns, tokenBegin, newColumns, 0, bufferSize - tokenBegin);
				columns = newColumns;

				bufferFill = bufpos -= tokenBegin;
			}
		} catch (Throwable t) {
			// Any copy failure is turned into an Error carrying only its message.
			throw new Error(t.getMessage());
		}

		// The sizes are updated only after the copy, since the copy offsets use the old
		// bufferSize.
		bufferCapacity = bufferSize += 2048;
		tokenBegin = 0;
	}

	/**
	 * Backs up the input stream by amount steps. Lexer calls this method if it
	 * had already read some characters, but could not use them to match a
	 * (longer) token. So, they will be used again as the prefix of the next
	 * token and it is the implemetation's responsibility to do this right.
	 */
	public static void backup(int amount) {

		backupAmount += amount;
		// Wraps to the end of the buffer: bufpos 1 backed up by 3 in a 4096 buffer becomes 4094.
		if ((bufpos -= amount) < 0)
			bufpos += bufferSize;
	}

	public void ReInit(InputStream dstream, int startline, int startcolumn) {
		ReInit(dstream, startline, startcolumn, 4096);
	}
	public void ReInit(InputStream dstream) {
		ReInit(dstream, 1, 1, 4096);
	}
	public void ReInit(InputStream dstream, int startline, int startcolumn, int buffersize) {
		// The stream is decoded by an InputStreamReader using the platform default charset.
		ReInit(new InputStreamReader(dstream), startline, startcolumn, 4096);
	}

	public SimpleCharStream(InputStream dstream) {
		this(dstream, 1, 1, 4096);
	}

	public SimpleCharStream(InputStream dstream, int startline, int startcolumn) {
		this(dstream, startline, startcolumn, 4096);
	}

	public SimpleCharStream(InputStream dstream, int startline, int startcolumn, int buffersize) {
		this(new InputStreamReader(dstream), startline, startcolumn, 4096);
	}

	public void ReInit(Reader dstream) {
		ReInit(dstream, 1, 1, 4096);
	}

	public void ReInit(Reader dstream, int startline, int startcolumn) {
		ReInit(dstream, startline, startcolumn, 4096);
	}
	public void ReInit(Reader dstream, int startline, int startcolumn, int buffersize) {
		inputReader = dstream;
		currentLine = startline;
		// The column starts one lower because updateLineColumn increments it before recording.
		currentColumn = startcolumn - 1;

		// Arrays are reused when one of the same length already exists, including after Done nulls
		// them.
		if (buffer == null || buffersize != buffer.length) {
			bufferSize = bufferCapacity = buffersize;
			buffer = new char[buffersize];
			lines = new int[buffersize];
			columns = new int[buffersize];
		}
		prevCharIsLF = prevCharIsCR = false;
		bufpos = bufferFill = backupAmount = tokenBegin = 0;
		// Starting at -1 makes the first readChar land on index 0.
		bufpos = -1;
	}

	public SimpleCharStream(Reader dstream) {
		this(dstream, 1, 1, 4096);
	}

	public SimpleCharStream(Reader dstream, int startline, int startcolumn) {
		this(dstream, startline, startcolumn, 4096);
	}

	public SimpleCharStream(Reader dstream, int startline, int startcolumn, int buffersize) {
		// Because the state is static, a second construction throws, and later inputs must go
		// through ReInit.
		if (inputReader != null)
			throw new Error("\n   ERROR: Second call to the constructor of a static SimpleCharStream.  You must\n" +
							"       either use ReInit() or set the JavaCC option STATIC to false\n" +
							"       during the generation of this class.");
		inputReader = dstream;
		currentLine = startline;
		currentColumn = startcolumn - 1;
		bufferSize = bufferCapacity = buffersize;
		buffer = new char[buffersize];
		lines = new int[buffersize];
		columns = new int[buffersize];
	}

	/**
	 * Returns a string made up of characters from the marked token beginning
	 * to the current buffer position.
	 */
	public static String GetImage() {
		// A wrapped token is joined from the tail and the head, for example indexes 4094..4095
		// followed by 0..bufpos.
		if (bufpos >= tokenBegin)
			return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
		else
			return new String(buffer, tokenBegin, bufferSize - tokenBegin) + new String(buffer, 0, bufpos + 1);
	}

	/**
	 * Returns an array of characters that make up the suffix of length 'len' for
	 * the currently matched token. This is used to build up the matched string
	 * for use in actions in the case of MORE.
	 */
	public static char[] GetSuffix(int len) {
		char[] ret = new char[len];

		// When the suffix wraps, its first len-bufpos-1 characters come from the buffer's end:
		// bufpos 2 with len 5 copies 2 from the end, then 3 from index 0.
		if ((bufpos + 1) >= len) {
			System.arraycopy(buffer, bufpos - len + 1, ret, 0, len);
		} else {
			System.arraycopy(buffer, bufferSize - (len - bufpos - 1), ret, 0, len - bufpos - 1);
			System.arraycopy(buffer, 0, ret, len - bufpos - 1, bufpos + 1);
		}

		return ret;
	}

	/**
	 * Releases the buffers
	 */
	public static void Done() {
		// After this, reads fail until ReInit reallocates the arrays.
		buffer = null;
		lines = columns = null;
	}
}
