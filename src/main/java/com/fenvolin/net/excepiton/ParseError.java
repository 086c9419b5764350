/*
 * RequestError subtype made only from a message; no cause is attached.
 */
package com.fenvolin.net.excepiton;

public class ParseError extends RequestError {

    public ParseError(String exceptionMessage) {
        super(exceptionMessage);
    }

}
