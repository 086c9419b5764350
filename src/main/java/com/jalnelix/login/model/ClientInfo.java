/*
 * Describes the calling device for login requests: app id, Android and iOS identifiers, client id,
 * MAC address and type, plus push tokens, each tagged with its push channel.
 */
package com.jalnelix.login.model;

import java.io.Serializable;
import java.util.List;

public class ClientInfo implements Serializable {
    public String appid;
    public String androidIMEI;
    public String androidSerialId;
    public String clientId;
    public String clientMac;
    public int clientType;

    public String objectId;
    public List<DeviceToken> deviceTokens;
    public int iosIDFV;

    public ClientInfo() {
    }

    /**
     * Pairs a push token with its channel; type is meant to hold a PUSH_TYPE constant, but the
     * constructor stores any int unchecked.
     */
    public static class DeviceToken implements Serializable {
        public static final int PUSH_TYPE_DEFAULT = 0;
        public static final int PUSH_TYPE_JPUSH = 1;
        public static final int PUSH_TYPE_MIPUSH = 2;
        public static final int PUSH_TYPE_GETUI = 3;
        public static final int PUSH_TYPE_XINGE = 4;

        public int type;
        public String token;

        public DeviceToken(int type, String token) {
            this.type = type;
            this.token = token;
        }
    }
}
