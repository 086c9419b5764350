/*
 * Writes messages to the Android error log under the tag HttpDNS, wrapped as "msg[ ... ]", only
 * while CoreDNS debug mode is on.
 */
package com.qualator.httpdns.util;

import android.util.Log;

import com.qualator.httpdns.core.CoreDNS;

public class Logger2 {

    public static void log(String msg) {
        if (CoreDNS.getInstance().isDebug()) {
            Log.e("HttpDNS", "msg[ " + msg + " ]");
        }
    }
}
