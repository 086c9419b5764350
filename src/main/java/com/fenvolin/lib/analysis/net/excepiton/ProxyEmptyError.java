/*
 * Request error subclass with no state or behaviour of its own; both constructors pass the cause
 * or message unchanged to RequestError.
 */
package com.fenvolin.lib.analysis.net.excepiton;

import com.qualator.hack.Hack;

public class ProxyEmptyError extends RequestError {

    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProxyEmptyError(Throwable http_proxy_no_valid) {
        super(http_proxy_no_valid);
    }

    public ProxyEmptyError(String http_proxy_no_valid) {
        super(http_proxy_no_valid);
    }
}
