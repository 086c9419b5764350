/*
 * Carries only a text message through to RequestError, with no cause.
 */
package com.fenvolin.lib.analysis.net.excepiton;

public class MessageRequestError extends RequestError {

    public MessageRequestError(String message) {
        super(message);
    }
}
