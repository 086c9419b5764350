/*
 * Builds a per-class string key by prefixing the simple class name of a Context with context_.
 */
package com.fenvolin.lib.analysis.net;

import android.content.Context;

import com.android.internal.util.Predicate;

public class ContextKeys {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public static String contextKey(Context context) {
		return "context_" + context.getClass().getSimpleName();
	}

}
