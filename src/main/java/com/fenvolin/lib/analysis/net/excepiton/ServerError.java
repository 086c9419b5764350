package com.fenvolin.lib.analysis.net.excepiton;

import com.qualator.hack.Hack;

/**
 * Own subtype so handlers can tell a server-side failure from other RequestErrors.
 */
public class ServerError extends RequestError {

    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ServerError(Throwable throwable) {
        super(throwable);
    }

    public ServerError(String s) {
        super(s);
    }
}
