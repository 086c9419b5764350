/*
 * RequestError subtype taking only a cause, so its message defaults to the cause's toString.
 */
package com.fenvolin.net.excepiton;

public class ServerError extends RequestError {
    
    public ServerError(Throwable cause) {
        super(cause);
    }
}
