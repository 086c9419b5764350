/*
 * Wraps another throwable as the cause of a RequestError, adding no fields.
 */
package com.fenvolin.lib.analysis.net.excepiton;

public class WrappedRequestError extends RequestError {

    public WrappedRequestError(Throwable throwable) {
        super(throwable);
    }

}
