/*
 * Lists bridge result codes, each pairing a numeric code with a reason text, and serializes one as
 * JSON under status_code and status_reason; toString returns that JSON text. OK and OTHER both
 * start with code 0 and an empty reason, so the code alone does not tell them apart.
 */
package com.qualator.lib.jsbridge.model;

import android.util.Log;

import com.android.internal.util.Predicate;

import org.json.JSONObject;

public enum Status {

    OK(0, ""),

    SCHEME_ILLEGAL(-1, "scheme is illegal, must be 'kdbridge'."),

    PARAM_MISSING(-2, "param missing, must contain 'module', 'identifier', 'param', 'bridgeParam'."),

    ACTION_UNKNOWN(-3, "unknown action, must be 'call'."),

    INVOKE_ERROR(-4, "invoke action, 'sessionID' or 'fetchMethod' missing."),

    UNSUPPORTED_FEATURE(-5, "'module' or 'identifier' is unsupported."),

    OTHER(0, "");

    private int statusCode;
    private String statusReason;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    Status(int code, String reason) {
        statusCode = code;
        statusReason = reason;
    }

    /**
     * Overwrites the code and reason on the constant itself and returns it for chaining. Each enum
     * constant is a single shared instance, so every holder of this constant sees the new values
     * until set is called again.
     */
    public Status set(int code, String reason) {
        this.statusCode = code;
        this.statusReason = reason;
        return this;
    }

    public int code() {
        return statusCode;
    }

    public String reason() {
        return statusReason;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("status_code", statusCode);
            // A null reason can only arrive through set, and it is written as an empty string.
            json.put("status_reason", statusReason != null ? statusReason : "");
        } catch (Exception e) {
            Log.e("JSBridge", "Status toJson() exception", e);
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

}
