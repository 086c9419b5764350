/*
 * Fetches the points cost of contacting a user along with the seller's available points, parsed
 * into a PointsInfo.
 */
package com.fenvolin.weishop.api;

import android.content.Context;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** The points cost of contacting a user (param to_user_id); answers PointsInfo. */
public class PointsInfoRequest extends AbsBusinessRequest {

    public PointsInfoRequest(Context context) {
        super(context);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_points_getInfo.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        // Without a result object the answer is null, and the count tasks hand that null on to the
        // dialog as the PointsInfo.
        if (obj == null) {
            return null;
        }
        PointsInfo info = new PointsInfo();
        // Missing fields read as 0 through optInt, so a partial reply gives costPoints 0 rather
        // than an error.
        info.costPoints = obj.optInt("costPoints");
        info.availablePoints = obj.optInt("availablePoints");
        return info;
    }
}
