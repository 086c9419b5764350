package com.fenvolin.net.excepiton;

/**
 * An attempt's failure that the retry policy may retry (timeouts, failed connects).
 */
public class RetryableError extends RequestError {
    public RetryableError(Throwable cause) {
        super(cause);
    }
}
