/*
 * Payment-package RequestError subclass with no fields of its own; each constructor passes a
 * message or a cause straight through.
 */
package com.fenvolin.payment.net.excepiton;

import com.qualator.hack.Hack;

public class ServerError extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ServerError(String message) {
        super(message);
    }

    public ServerError(Throwable detailException) {
        super(detailException);
    }
}
