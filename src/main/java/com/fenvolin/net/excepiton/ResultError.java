/*
 * RetryableError subtype that takes only a cause and forwards it to its parent.
 */
package com.fenvolin.net.excepiton;

public class ResultError extends RetryableError {
    
    public ResultError(Throwable cause) {
        super(cause);
    }
}
