/*
 * Checked base exception for request failures, extended by several subclasses that each forward a
 * message or a cause. Callers must declare or catch it because it extends Exception.
 */
package com.fenvolin.lib.analysis.net.excepiton;

public class RequestError extends Exception {
    /**
     * Fixed serial id keeps the serialized form stable while the class gains no fields.
     */
    private static final long serialVersionUID = 1L;

    public RequestError() {
        super();
    }

    public RequestError(Throwable e) {
        super(e);
    }

    public RequestError(String message) {
        super(message);
    }

    public RequestError(String message, Throwable e) {
        super(message, e);
    }
}
