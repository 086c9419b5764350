/*
 * Holds a bridge message's action, callback id and optional status, and turns them into a
 * JSONObject whose text toString returns.
 */
package com.qualator.lib.jsbridge.model;

import android.util.Log;

import com.android.internal.util.Predicate;

import org.json.JSONObject;

public class BridgeParam {

    public String action;
    public String callbackId;
    public Status status;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Null action or callback id is written as an empty string, so both keys are always
            // present.
            json.put("action", action != null ? action : "");
            json.put("callbackID", callbackId != null ? callbackId : "");
            // The status key is left out entirely when status is null.
            if (status != null) {
                json.put("status", status.toJson());
            }
        } catch (Exception e) {
            // A failure is only logged, so the caller may get a partly filled object.
            Log.e("JSBridge", "BridgeParam toJson() exception", e);
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

}
