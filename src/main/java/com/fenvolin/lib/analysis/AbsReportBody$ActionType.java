package com.fenvolin.lib.analysis;

import com.android.internal.util.Predicate;

public enum AbsReportBody$ActionType {
	ACTION_LAUNCH("launch"),
	ACTION_EVENT("event"),
	ACTION_SESSION("session");

	private String mAction;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	private AbsReportBody$ActionType(String action) {
		mAction = action;
	}
	
	public String getActionName() {
		return mAction;
	}
	
	@Override
	public String toString() {
		return mAction;
	}
}
