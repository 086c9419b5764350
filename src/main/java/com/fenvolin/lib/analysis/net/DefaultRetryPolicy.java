/*
 * Counts failed attempts and rethrows the error once more than maxNumRetries have happened, so a
 * caller calls onRetry after each failure and stops when it throws.
 */
package com.fenvolin.lib.analysis.net;

import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.request.Request;

/**
 * Retries a failed request once; the request's timeout is the one it was built with.
 */
public class DefaultRetryPolicy implements RetryPolicy {
    public static final int DEFAULT_MAX_RETRIES = 1;

    private final int timeoutMs;
    private final int maxNumRetries;
    private int attemptCount;

    public DefaultRetryPolicy(int timeoutMs) {
        this(timeoutMs, DEFAULT_MAX_RETRIES);
    }

    public DefaultRetryPolicy(int timeoutMs, int maxNumRetries) {
        this.timeoutMs = timeoutMs;
        this.maxNumRetries = maxNumRetries;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    @Override
    public void onPrepare(Request request) {
    }

    @Override
    public void onRetry(Request request, RequestError failedError) throws RequestError {
        // With the default of 1, the first failure raises the count to 1 and allows a retry; the
        // second raises it to 2 > 1 and rethrows.
        attemptCount++;
        if (attemptCount > maxNumRetries) {
            throw failedError;
        }
    }
}
