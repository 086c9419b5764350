/*
 * RequestError subtype holding only a message, with no cause attached.
 */
package com.fenvolin.net.excepiton;

public class TimeoutError extends RequestError {

    public TimeoutError(String exceptionMessage) {
        super(exceptionMessage);
    }
}
