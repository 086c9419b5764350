/*
 * One search suggestion: a display name, an array of tags and a vsm string.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class SuggestionDO implements Serializable{
	private String name;
	/**
	 * Stored by reference, so the caller's array and this object share any later edits.
	 */
	private String[] recTags;
	private String vsm;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	public String[] getRecTags() {
		return recTags;
	}
	public void setRecTags(String[] recTags) {
		this.recTags = recTags;
	}
	public String getVsm() {
		return vsm;
	}
	public void setVsm(String vsm) {
		this.vsm = vsm;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Returns the name unchanged, so it yields null when no name has been set.
	 */
	@Override
	public String toString() {
		return getName();
	}
}
