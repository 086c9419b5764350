/*
 * Wraps another throwable as the cause of a RequestError, adding no fields.
 */
package com.fenvolin.lib.analysis.net.excepiton;

public class ChainedRequestError extends RequestError {

    public ChainedRequestError(Throwable throwable) {
        super(throwable);
    }

}
