/*
 * RequestError subtype made from a cause or a message, each passed unchanged upward.
 */
package com.fenvolin.net.excepiton;

public class IoError extends RequestError {
    
    public IoError(Throwable cause) {
        super(cause);
    }
    
    public IoError(String exceptionMessage) {
        super(exceptionMessage);
    }
}
