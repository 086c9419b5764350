/*
 * Lets callers check whether a task was canceled without keeping it alive; once the task has been
 * collected, isCanceled reports true.
 */
package com.fenvolin.lib.analysis.net;

import com.android.internal.util.Predicate;

import java.lang.ref.WeakReference;

public class TaskHandle {

	public WeakReference<RequestTask> task;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public TaskHandle(RequestTask task) {
		super();
		this.task = new WeakReference(task);
	}
	
	public boolean isCanceled() {
	    RequestTask t = task.get();
	    return t == null ? true : t.isCanceled();
	}

}
