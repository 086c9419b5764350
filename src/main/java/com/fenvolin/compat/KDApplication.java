package com.fenvolin.compat;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Parent of the app's application: a BaseApplication that hands out its live activity list
 * (oldest first), which the swipe-back helper reads for the page beneath the current one.
 */
public class KDApplication extends BaseApplication {

	public List<WeakReference<Activity>> getActivityList() {
		return activityStack;
	}

	/** Subclasses answer whether they run as the app's full application. */
	public boolean isEnabled() {
		return false;
	}
}
