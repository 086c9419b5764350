/*
 * Lets code such as a response parser cancel or check its task without keeping it alive: only a
 * weak reference is held, so after collection cancel returns false and isCancelled returns true.
 */
package com.fenvolin.payment.net;

import com.android.internal.util.Predicate;

import java.lang.ref.WeakReference;

/**
 * task handle
 */
public class TaskHandle {

	public String tag = "";

	public WeakReference<RequestTask> taskRef;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public TaskHandle(RequestTask httpExecutor) {
		this.taskRef = new WeakReference<RequestTask>(httpExecutor);
	}

	/**
	 * cancel
	 */
	public boolean cancel() {
		RequestTask task = taskRef.get();
		return task == null ? false : task.cancel();
	}

	public boolean isCancelled() {
		RequestTask task = taskRef.get();
		return task == null ? true : task.isCancelled();
	}

}
