/*
 * Carries only a text message through to RequestError, with no cause.
 */
package com.fenvolin.lib.analysis.net.excepiton;

public class TextRequestError extends RequestError {

    public TextRequestError(String message) {
        super(message);
    }

}
