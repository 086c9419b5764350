package com.fenvolin.lib.analysis.net.excepiton;

import com.qualator.hack.Hack;

/**
 * 网络链接未打开错误
 */
public class NoConnectionError extends RequestError {

    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Both constructors pass the cause or message straight to RequestError.
     */
    public NoConnectionError(Throwable th) {
        super(th);
    }

    public NoConnectionError(String s) {
        super(s);
    }
}
