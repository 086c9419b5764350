/*
 * Pairs a push token with the channel type that issued it. ClientInfo keeps a list of these.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

public class ClientInfo$DeviceToken {

    public static final int PUSH_TYPE_DEFAULT = 0;
    public static final int PUSH_TYPE_JPUSH = 1;
    public static final int PUSH_TYPE_MIPUSH = 2;
    public static final int PUSH_TYPE_GETUI = 3;

    public int type;
    public String token;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Both values are stored as given. type is not checked against the PUSH_TYPE_ constants.
     */
    public ClientInfo$DeviceToken(int type, String token) {
        this.type = type;
        this.token = token;
    }
}
