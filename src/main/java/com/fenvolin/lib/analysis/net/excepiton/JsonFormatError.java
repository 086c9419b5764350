package com.fenvolin.lib.analysis.net.excepiton;

import com.qualator.hack.Hack;

/**
 * Own subtype so handlers can tell a JSON format failure from other RequestErrors.
 */
public class JsonFormatError extends RequestError {

    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public JsonFormatError(Throwable throwable) {
        super(throwable);
    }

    public JsonFormatError(String s) {
        super(s);
    }
}
