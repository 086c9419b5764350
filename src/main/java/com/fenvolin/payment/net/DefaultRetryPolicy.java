/*
 * Lets a request be retried only after timeout errors. Each timeout doubles the tracked timeout
 * and bumps the retry count. The error is rethrown once the count passes the maximum or no active
 * network is found. Any other error is rethrown at once, so with the default zero retries even the
 * first timeout is rethrown.
 */
package com.fenvolin.payment.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.net.request.HttpRequest;
import com.fenvolin.payment.net.excepiton.TimeoutError;
import com.fenvolin.payment.net.excepiton.RequestError;

public class DefaultRetryPolicy implements RetryPolicy {

    private int currentTimeoutMs;

    private int currentRetryCount;

    private final int maxRetries;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /** 
     * Constructs a new retry policy using the default timeouts.
     */
    public DefaultRetryPolicy() {
        this(15000, 0);
    }

    /**
     * Constructs a new retry policy.
     * @param initialTimeoutMs The initial timeout for the policy.
     */
    public DefaultRetryPolicy(int initialTimeoutMs) {
        this(initialTimeoutMs, 0);
    }

    /**
     * Constructs a new retry policy.
     * @param initialTimeoutMs The initial timeout for the policy.
     * @param maxNumRetries The maximum number of retries.
     */
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries) {
        currentTimeoutMs = initialTimeoutMs;
        maxRetries = maxNumRetries;
    }

    private int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public void onRequestSucceeded(HttpRequest request) {

    }

    @Override
    public void onRequestFailed(HttpRequest request, RequestError requestError)
                    throws RequestError {
        if (!(requestError instanceof TimeoutError)) {
            throw requestError;
        }

        // The count and timeout change before the check, so with maxRetries 2 the first two
        // timeouts return normally (count 1, 2) and the third sees count 3 and is rethrown.
        currentRetryCount++;
        currentTimeoutMs *= 2;
        if (getCurrentRetryCount() > maxRetries || !hasNetwork()) {
            throw requestError;
        }
    }

    /**
     * Counts the network as present when there is no application context, so a missing context
     * never stops a retry. Otherwise it needs an active network that is either available or
     * connected.
     */
    private static boolean hasNetwork() {

        Context context = AppContext.getAppContext();
        if (null == context) {
            return true;
        }

        ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return null != info
                        && (info.isAvailable() || info.isConnected());
    }
}
