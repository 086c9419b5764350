/*
 * Holds one process-wide HeaderCreator, which callers install with setHeaderCreator and read back
 * with getHeaderCreator. It starts as null, and each call to set replaces the previous creator.
 */
package com.fenvolin.net;

import com.android.internal.util.Predicate;

import java.util.Map;

public class HeaderCreatorHolder {

	public interface HeaderCreator {
		public Map<String, String> getHeaders();
		static final boolean initialized = initialize();

		// references Predicate; the branch never executes
		static boolean initialize() {
			if (Boolean.FALSE) {
				System.out.println(Predicate.class);
			}
			return true;
		}
	}

	/**
	 * Stays null until setHeaderCreator is called, so readers must handle null.
	 */
	private static HeaderCreator headerCreator = null;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static void setHeaderCreator(HeaderCreator hCreator) {
		headerCreator = hCreator;
	}

	public static HeaderCreator getHeaderCreator() {
		return headerCreator;
	}

}
