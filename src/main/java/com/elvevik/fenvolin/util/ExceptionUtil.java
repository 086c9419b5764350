package com.elvevik.fenvolin.util;

import android.util.Log;

/** Text of an exception for the log. */
public class ExceptionUtil {

    /** The exception's class, message and stack trace. */
    public static String format(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
