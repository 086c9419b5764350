/*
 * Moves a good to another tag and, on success, answers the tag_id the caller sent rather than
 * anything read from the reply.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Files a good under another category tag (params tag_id, tag_name, item_id); answers the tag id. */
public class UpdateGoodTagRequest extends AbsBusinessRequest {

    public UpdateGoodTagRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_item_updateTag.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject status = ((JSONObject) response).optJSONObject("status");
        // Success means status code 0; a missing status or code falls back to -1 and yields null.
        // Nothing beyond the status is read from the reply.
        return status != null && status.optInt("code", -1) == 0 ? mParams.get("tag_id") : null;
    }
}
