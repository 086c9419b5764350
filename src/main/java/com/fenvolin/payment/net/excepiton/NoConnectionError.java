/*
 * Payment-package RequestError subclass with no extra state; a message or a cause passes directly
 * to the superclass constructor.
 */
package com.fenvolin.payment.net.excepiton;

import com.qualator.hack.Hack;

public class NoConnectionError extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NoConnectionError(String message) {
        super(message);
    }

    public NoConnectionError(Throwable detailException) {
        super(detailException);
    }
}
