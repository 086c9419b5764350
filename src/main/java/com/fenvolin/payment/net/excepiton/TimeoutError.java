/*
 * Payment-package RequestError subclass adding no state; both constructors hand their message or
 * cause unchanged to the superclass.
 */
package com.fenvolin.payment.net.excepiton;

import com.qualator.hack.Hack;

public class TimeoutError extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TimeoutError(String message) {
        super(message);
    }

    public TimeoutError(Throwable detailException) {
        super(detailException);
    }
}
