/*
 * RetryableError subtype built only from a causing throwable, passed unchanged upward.
 */
package com.fenvolin.net.excepiton;

public class ConnectError extends RetryableError {
    
    public ConnectError(Throwable cause) {
        super(cause);
    }
}
