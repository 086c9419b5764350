/*
 * Checked exception type for request failures; the four constructors hand the message and cause
 * unchanged to Exception, and the class adds no fields or behaviour beyond its serial version.
 */
package com.fenvolin.payment.net.excepiton;

import com.qualator.hack.Hack;

public class RequestError extends Exception {
    private static final long serialVersionUID = 1L;

    // Never true; only keeps a reference to Hack in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public RequestError() {
        super();
    }

    public RequestError(Throwable th) {
        super(th);
    }

    public RequestError(String detailMessage) {
        super(detailMessage);
    }

    public RequestError(String detailMessage, Throwable th) {
        super(detailMessage, th);
    }

}
