package com.fenvolin.lib.im;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Where a chat was started from (e.g. a product or a shop page): its type and id, kept as JSON in
 * the message's "message_source" detail.
 */
public class IMMessageSource implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String id;

    public static IMMessageSource parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            IMMessageSource source = new IMMessageSource();
            source.type = o.optInt("type");
            source.id = o.optString("id");
            return source;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("type", type);
            o.put("id", id);
        } catch (JSONException e) {
            // only plain values are put
        }
        return o.toString();
    }
}
