/*
 * Payment-package RequestError subclass with no fields of its own; both constructors forward a
 * message or a cause to the superclass.
 */
package com.fenvolin.payment.net.excepiton;

import com.qualator.hack.Hack;

public class JsonFormatError extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public JsonFormatError(String message) {
        super(message);
    }

    public JsonFormatError(Throwable detailException) {
        super(detailException);
    }
}
