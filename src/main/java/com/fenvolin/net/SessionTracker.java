package com.fenvolin.net;

import java.lang.ref.WeakReference;

/**
 * Handle of a submitted request; holds the task weakly.
 */
public class SessionTracker {

	private final WeakReference<RequestTask> task;

	SessionTracker(RequestTask task) {
		this.task = new WeakReference<RequestTask>(task);
	}

}
