/*
 * Plain data holder for one client installation: its identifiers and the push-service tokens
 * registered for it. DeviceToken pairs a push type with that service's token.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

import java.util.List;

public class ClientInfo {
    public String objectId;
    public String clientMac;
    public int appid;
    public String clientId;
    public int clientType;
    public List<DeviceToken> deviceTokens;
    public String androidSerialId;
    public String androidIMEI;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static class DeviceToken {

        public static final int PUSH_TYPE_DEFAULT = 0;
        public static final int PUSH_TYPE_JPUSH = 1;
        public static final int PUSH_TYPE_MIPUSH = 2;
        public static final int PUSH_TYPE_GETUI = 3;

        /**
         * Expected to be one of the PUSH_TYPE_ constants. The constructor stores any int without
         * checking it.
         */
        public int type;
        public String token;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public DeviceToken(int type, String token) {
            this.type = type;
            this.token = token;
        }
    }
}
