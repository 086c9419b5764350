/*
 * Plain holder describing the client device and app instance, including its push tokens. It has no
 * logic of its own.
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
    /**
     * One entry per push channel. It is null until assigned, so check before iterating.
     */
    public List<ClientInfo$DeviceToken> deviceTokens;
    public String androidSerialId;
    public String androidIMEI;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
