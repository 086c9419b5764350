/*
 * Checked exception extended by IoError, ParseError, ServerError and TimeoutError; its four
 * constructors hand nothing, a cause, a message, or both to Exception.
 */
package com.fenvolin.net.excepiton;

public class RequestError extends Exception {
    
    private static final long serialVersionUID = 1L;
    
    public RequestError() {
        super();
    }
    
    public RequestError(Throwable cause) {
        super(cause);
    }
    
    public RequestError(String exceptionMessage) {
        super(exceptionMessage);
    }
    
    public RequestError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

}
