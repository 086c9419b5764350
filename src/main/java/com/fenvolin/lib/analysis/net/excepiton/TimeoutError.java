package com.fenvolin.lib.analysis.net.excepiton;

import com.qualator.hack.Hack;

/**
 * 请求超时
 */
public class TimeoutError extends RequestError {

    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Both constructors pass the cause or message straight to RequestError.
     */
    public TimeoutError(Throwable th) {
        super(th);
    }

    public TimeoutError(String s) {
        super(s);
    }
}
