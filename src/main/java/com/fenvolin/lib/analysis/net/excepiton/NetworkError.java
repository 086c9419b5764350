package com.fenvolin.lib.analysis.net.excepiton;

import com.qualator.hack.Hack;

/**
 * Own subtype so handlers can tell a network failure from other RequestErrors.
 */
public class NetworkError extends RequestError {

    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NetworkError(Throwable th) {
        super(th);
    }

    public NetworkError(String s) {
        super(s);
    }
}
