/*
 * Spends the points for contacting a user and reduces the reply to a Boolean success flag; the
 * caller adds to_user_id and times before execute.
 */
package com.fenvolin.weishop.api;

import android.content.Context;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Spends the points of contacting a user (params to_user_id, times); answers whether it worked. */
public class PointsConsumeRequest extends AbsBusinessRequest {

    public PointsConsumeRequest(Context context) {
        super(context);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_points_consume.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject status = ((JSONObject) response).optJSONObject("status");
        // Success needs a status object with code 0; a missing status or code (default -1) gives
        // false, and so does any other code such as 2.
        return status != null && status.optInt("code", -1) == 0;
    }
}
