/*
 * Payment-package RequestError subclass that holds nothing itself; both constructors forward their
 * message or cause to RequestError.
 */
package com.fenvolin.payment.net.excepiton;

import com.qualator.hack.Hack;

public class ProxyEmptyError extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProxyEmptyError(String message) {
        super(message);
    }

    public ProxyEmptyError(Throwable detailException) {
        super(detailException);
    }
}
