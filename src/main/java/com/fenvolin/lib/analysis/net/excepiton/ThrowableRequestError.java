/*
 * Wraps another throwable as the cause of a RequestError, adding no fields.
 */
package com.fenvolin.lib.analysis.net.excepiton;

public class ThrowableRequestError extends RequestError {

    public ThrowableRequestError(Throwable throwable) {
        super(throwable);
    }

}
