package com.fenvolin.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.internal.util.Predicate;
import com.fenvolin.net.excepiton.RequestError;
import com.fenvolin.net.excepiton.RetryableError;
import com.fenvolin.net.request.Request;

/**
 * Default retry policy.
 *
 */
public class RetryPolicy implements RequestHandler {

	/**
	 * The current timeout in milliseconds.
	 */
	private int timeoutMs;

	/**
	 * The maximum number of retries.
	 */
	private final int maxNumRetries;

	/**
	 * The current retry count.
	 */
	private int attemptCount;

	static {
		// references Predicate; never executes
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * Creates an instance of the retry policy with default configuration.
	 */
	public RetryPolicy() {
		// Defaults are a 15000 ms timeout and no retries, so the first retryable error is
		// rethrown.
		this(15000, 0);
	}

	/**
	 * Constructs a new retry policy.
	 *
	 * @param initialTimeoutMs
	 *            The initial timeout for the policy.
	 */
	public RetryPolicy(int initialTimeoutMs) {
		this(initialTimeoutMs, 0);
	}

	/**
	 * Constructs a new retry policy.
	 *
	 * @param initialTimeoutMs
	 *            The initial timeout for the policy.
	 * @param maxNumRetries
	 *            The maximum number of retries.
	 */
	public RetryPolicy(int initialTimeoutMs, int maxNumRetries) {
		this.timeoutMs = initialTimeoutMs;
		this.maxNumRetries = maxNumRetries;
	}

	/**
	 * Returns the current retry count.
	 */
	private int getAttemptCount() {
		return attemptCount;
	}

	@Override
	public void onRequest(Request request) {

	}

	/**
	 * Prepares for the next retry by applying a backoff to the timeout.
	 *
	 * @param request
	 *            The current request to retry.
	 * @param error
	 *            The last error from the request.
	 * @throws RequestError
	 *             In the event that the retry could not be performed (for
	 *             example if we ran out of attempts), the passed in error is
	 *             thrown.
	 */
	@Override
	public void onRequestError(Request request, RequestError error)
			throws RequestError {
		// A non-retryable error is rethrown without touching the count or the timeout.
		if (!(error instanceof RetryableError)) {
			throw error;
		}
		// Both values change before the limit check. With maxNumRetries 2 and 15000 ms, the
		// retries use 30000 and 60000, and the third error throws. Returning normally means the
		// request may be retried.
		attemptCount++;
		timeoutMs *= 2;
		if (getAttemptCount() > maxNumRetries || !hasNetworkConnection()) {
			throw error;
		}
	}

	/**
	 * With no Context available, a connection is assumed so retries are not blocked. A network
	 * that is either available or connected counts.
	 */
	private static boolean hasNetworkConnection() {
		Context context = ContextProvider.getContext();
		if (context == null) {
			return true;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null
				&& (networkInfo.isAvailable() || networkInfo.isConnected())) {
			return true;
		}
		return false;
	}
}
