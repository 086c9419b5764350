package com.fenvolin.payment.net;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.net.request.HttpRequest;
import com.fenvolin.payment.net.excepiton.RequestError;

/**
 * 网络重试策略接口
 * 
 */
public interface RetryPolicy {
	
	/**
	 * Perform some special processing, if this request if succeeded.
	 * 
	 * @param request The current request that will be executed
	 */
	void onRequestSucceeded(HttpRequest request);

	/**
	 * Prepares for the next retry, or throws the error to give up.
	 *
	 * @param error The error of last attempt.
	 */
	void onRequestFailed(HttpRequest request, RequestError error) throws RequestError;

	
	/**
	 * Interface fields are implicitly static and final, so this runs once when the interface
	 * initializes; the guarded print never runs.
	 */
	static final boolean initialized = initialize();

	static boolean initialize() {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
		return true;
	}
}
