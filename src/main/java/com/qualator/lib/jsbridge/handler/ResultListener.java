package com.qualator.lib.jsbridge.handler;

import org.json.JSONObject;

/** Receives the page's reply (pushData) to a native call, matched by callbackID. */
public interface ResultListener {
    void onResult(JSONObject param);

    void onError(int code, String reason);
}
