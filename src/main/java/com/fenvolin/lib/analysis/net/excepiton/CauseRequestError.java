/*
 * Marks failures by wrapping another throwable as the cause of a RequestError.
 */
package com.fenvolin.lib.analysis.net.excepiton;

public class CauseRequestError extends RequestError {

    public CauseRequestError(Throwable throwable) {
        super(throwable);
    }

}
