/*
 * Carries one theme value of unspecified type.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class ThemeData implements Serializable{
	
	/**
	 * Typed as Object, so readers must check and cast it to whatever shape they expect.
	 */
	private Object theme;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	public Object getTheme() {
		return theme;
	}
	public void setTheme(Object theme) {
		this.theme = theme;
	}
}
