/*
 * A BaseRequest that adds a theme code to whatever the base request carries.
 */
package com.jalnelix.vap.api.vgate.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

public class ReqBanner extends BaseRequest{
	
	/**
	 * Null until setThemeCode is called.
	 */
	private String themeCode;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public String getThemeCode() {
		return themeCode;
	}

	public void setThemeCode(String themeCode) {
		this.themeCode = themeCode;
	}

}
