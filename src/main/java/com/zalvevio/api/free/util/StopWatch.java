package com.zalvevio.api.free.util;

import java.io.PrintStream;

/**
* A simple class for measuring the time spend on specified operations. By using two simple methods (start and stop), the measured time
* is sent to the print stream specified to this stop watch, or {@link System#out System.out}.
* <p>
* A limit for the specific operation may be set. If the operation exceeds this limit, the stop watch will output a warning.
*
*/
public class StopWatch {

	/**
	 * The name of the current operation.
	 */
	protected String operation;

	/**
	 * The print stream to write to.
	 */
	protected PrintStream out;

	/**
	 * The time where the current measurement started.
	 */
	protected long before = 0;

	/**
	 * The limit for the operation measured.
	 */
	protected long limit;

	/**
	 * Creates a stop watch writing to {@link System#out System.out}.
	 */
	public StopWatch() {
		this.out = System.out;
	}

	/**
	 * Creates a stop watch writing to the given print stream.
	 * 
	 * @param out
	 *            print stream for output
	 */
	public StopWatch(PrintStream out) {
		this.out = out;
	}

	/**
	 * Tells the stop watch to start the time measurement for an operation.
	 * 
	 * @param operation
	 *            name of the operation
	 * @param limit
	 *            the limit in millis. If the operation takes more time than this limit a warning will be issued
	 */
	public void start(String operation, long limit) {
		this.limit = limit;

		this.operation = operation;
		if (before != 0) {
			out.println(strings[0]);
		}
		before = System.currentTimeMillis();
	}

	/**
	 * Tells the stop wathch to start the time measurement for an operation.
	 * 
	 * @param operation
	 *            name of the operation (no limit)
	 */
	public void start(String operation) {
		this.start(operation, Long.MAX_VALUE);
	}

	/**
	 * Measures from start to stop. The measured time interval will be output to the print stream of this stop watch.
	 */
	public void stop() {
		long after = System.currentTimeMillis();

		if (before == 0) {
			out.println(strings[5]);
			return;
		}
		format(after);
		before = 0;
	}

	/**
	 * <code>format(after)</code> writes the time difference <code>after - before</code> to the print stream specified in the constructor. If the time difference exceeds the limit, a warning is written as well.
	 * 
	 * @param after
	 *            now, in millisecond time
	 */
	protected void format(long after) {

		PrintStream out = this.out;
		String string = operation + strings[2] + (after - before) + strings[1];

		out.println(string);
		if (after - before <= limit) {
			return;
		}

		out = this.out;
		string = strings[4] + operation + strings[3] + limit + strings[1];

		out.println(string);
	}

	private static final String[] strings;
	static {
		String[] a = new String[6];
		a[0] = decode("");
		a[1] = decode("");
		a[2] = decode("");
		a[3] = decode("");
		a[4] = decode("");
		a[5] = decode("");
		strings = a;
	}

	// XORs each character with a key cycling over five values
	private static String decode(String encoded) {
		char[] charArray = encoded.toCharArray();
		for (int j = 0; j < charArray.length; j++) {
			int key;
			switch (j % 5) {
				case 0:
					key = 26;
					break;
				case 1:
					key = 11;
					break;
				case 2:
					key = 105;
					break;
				case 3:
					key = 69;
					break;
				default:
					key = 32;
					break;
			}
			charArray[j] = (char) (charArray[j] ^ key);
		}
		return new String(charArray).intern();
	}
}
