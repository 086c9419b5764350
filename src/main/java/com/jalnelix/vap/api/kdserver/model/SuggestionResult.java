/*
 * Wraps a list of SuggestionDO entries together with a total and a vsm string.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;
import java.util.List;

public class SuggestionResult implements Serializable{
	/**
	 * Set independently of result, so it need not equal the list's size, for example a total of 40
	 * while only 10 entries are carried.
	 */
	private long total;
	/**
	 * Null until setResult is called; the stored list is the caller's own.
	 */
	private List<SuggestionDO> result;
	private String vsm;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	public long getTotal() {
		return total;
	}
	public void setTotal(long total) {
		this.total = total;
	}
	public List<SuggestionDO> getResult() {
		return result;
	}
	public void setResult(List<SuggestionDO> result) {
		this.result = result;
	}
	public String getVsm() {
		return vsm;
	}
	public void setVsm(String vsm) {
		this.vsm = vsm;
	}
}
