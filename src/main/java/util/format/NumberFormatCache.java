/*
 * Holds a constant false debug flag and four ThreadLocal slots for DecimalFormat instances. Each
 * slot starts empty for every thread, so no formatter instance is shared between threads.
 */
package util.format;

import java.text.DecimalFormat;

public final class NumberFormatCache {

	public static final boolean DEBUG = false;

	public static final boolean isDebug() {
	    return DEBUG;
	}

	// Per-thread DecimalFormat slots, four in all.
	public static final ThreadLocal<DecimalFormat>[] formatters;

	static {
		@SuppressWarnings("unchecked")
		final ThreadLocal<DecimalFormat>[] locals = new ThreadLocal[4];

		for (int i = 0; i < 4; i++) {
			// No initial value is given, so get returns null for a thread until that thread calls
			// set.
			locals[i] = new ThreadLocal<>();
		}
		formatters = locals;
	}
}
