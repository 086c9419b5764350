/*
 * Plain holder for one persisted crash tally: first-crash time, crash count and stored process
 * name.
 */
package com.jalnelix.securelauncher.config;

import com.android.internal.util.Predicate;

public class CrashRecord {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public long timestamp;
	public int count;
	public String versionName;

}
