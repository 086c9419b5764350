/*
 * Unchecked exception thrown on misuse of SafeLauncher, such as null arguments or use before
 * initialize.
 */
package com.jalnelix.securelauncher.exception;

import com.android.internal.util.Predicate;

public class SafeLauncherException extends RuntimeException {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public SafeLauncherException(String detailMessage) {
		super(detailMessage);
	}
}
