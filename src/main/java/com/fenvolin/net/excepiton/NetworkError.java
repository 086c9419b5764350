/*
 * RequestError subclass adding no fields; its constructors forward either a message or a cause to
 * RequestError unchanged.
 */
package com.fenvolin.net.excepiton;

import com.qualator.hack.Hack;

public class NetworkError extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(Throwable detailException) {
        super(detailException);
    }
}
