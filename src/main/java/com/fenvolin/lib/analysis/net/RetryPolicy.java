package com.fenvolin.lib.analysis.net;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.request.Request;

/**
 * RequestTask consults this after timeouts, unknown hosts and refused connections. Regardless of
 * the policy, RequestTask stops after six attempts.
 */
public interface RetryPolicy {
	boolean begin$ = begin$();

	static boolean begin$() {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}

	/**
	 * Called after a request succeeded following at least one retry.
	 */
	public void onPrepare(Request request);

	/**
	 * Called when an attempt fails with a retryable error; throwing stops the retries.
	 */
	public void onRetry(Request request, RequestError failedError)
			throws RequestError;
}
