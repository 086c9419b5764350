/*
 * Asks apiHost mine/getUserCount for the four counts of the mine page and builds the answer by
 * hand from the JSON instead of through a response type. parseResponse copies the status and
 * result fields into a GetUserCountResponse and returns that object even when parsing stops part
 * way.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONObject;

/**
 * The counts of the mine page: favourite items and shops, coupons and coupons about to expire.
 */
public class GetUserCountRequest extends AbsBusinessRequest {

    public GetUserCountRequest(Context context, Message responseMsg) {
        super(context, responseMsg);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "mine/getUserCount";
    }

    @Override
    public Object parseResponse(Object response) {
        // The response is created before the try, so a failed parse still returns an object that
        // keeps whatever was set before the exception.
        GetUserCountResponse resp = new GetUserCountResponse();
        try {
            JSONObject jsonObject = (JSONObject) response;
            JSONObject objectStatus = jsonObject.getJSONObject("status");
            resp.getStatus().setCode(objectStatus.optInt("code"));
            resp.getStatus().setDescription(objectStatus.optString("description"));
            // getJSONObject throws when "result" is absent; the status stays filled but
            // resp.result stays unset. optInt gives 0 for any missing count.
            JSONObject objectResult = jsonObject.getJSONObject("result");
            resp.result = new GetUserCountResult();
            resp.result.itemCount = objectResult.optInt("itemCount");
            resp.result.shopCount = objectResult.optInt("shopCount");
            resp.result.couponCount = objectResult.optInt("couponCount");
            resp.result.couponToExpireCount = objectResult.optInt("couponToExpireCount");
        } catch (Exception e) {
            // The error is only logged and never rethrown, so callers must check the status and a
            // null result themselves.
            logger.errorWithThrowable("parse user count response error", e);
        }
        return resp;
    }

    public static class GetUserCountResponse extends Response<GetUserCountResult> {
    }

    /** Counts from the "result" object, one field per JSON key of the same name. */
    public static class GetUserCountResult {
        public int itemCount;
        public int shopCount;
        public int couponCount;
        public int couponToExpireCount;
    }
}
