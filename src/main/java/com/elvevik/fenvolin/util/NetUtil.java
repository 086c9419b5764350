package com.elvevik.fenvolin.util;

/**
 * Sorts the failure codes of the network layer (com.fenvolin.net.handler.RequestFailure).
 */
public class NetUtil {

    /**
     * True when the server was reached but answered with an error: 12 (status 500), 19 (another
     * error status), 20/21 (an empty or unreadable body) or a code of the server's own. False for
     * the connection failures 10-18 and the local error 40.
     */
    public static boolean isServerError(int code) {
        return code == 12 || code == 19 || (code != 40 && (code < 10 || code > 18));
    }
}
