/*
 * Requests the current user's order counts and copies the reply's status and its four counters
 * into a GetUserOrderCountResponse. The status is filled before the result, so a reply that has a
 * status but no "result" still returns a response with the status set and result null. A parse
 * failure is only logged, and the partly filled response is returned; the method never returns
 * null.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONObject;

public class GetUserOrderCountRequest extends AbsBusinessRequest{
	
	public GetUserOrderCountRequest(Context context) {
		super(context);
	}

	public GetUserOrderCountRequest(Context context, Message responseMsg) {
		super(context, responseMsg);
	}

	@Override
	protected String createRequestHost() {
		return ServerHosts.apiHost + "mine/getOrderInfo";
	}

	@Override
	public Object parseResponse(Object response)
    {
        GetUserOrderCountResponse resp = new GetUserOrderCountResponse();
        try {
            JSONObject jsonObject = (JSONObject)response;
            JSONObject objectStatus = jsonObject.getJSONObject("status");
            // Uses optInt and optString, so a missing code or description falls back to 0 or an
            // empty string.
            resp.getStatus().setCode(objectStatus.optInt("code"));
            resp.getStatus().setDescription(objectStatus.optString("description"));
            JSONObject objectResult = jsonObject.getJSONObject("result");
            resp.result = new GetUserOrderCountResult();
            // Each counter is read with optInt, so an absent field reads as 0 instead of stopping
            // the parse.
            resp.result.setDaifahuoCount(objectResult.optInt("daifahuoCount"));
            resp.result.setDaifukuanCount(objectResult.optInt("daifukuanCount"));
            resp.result.setDaishouhuoCount(objectResult.optInt("daishouhuoCount"));
            resp.result.setZongshuCount(objectResult.optInt("zongshuCount"));
			} catch (Exception e) {
			logger.errorWithThrowable("parse shop fav response error", e);
		}
		return resp;
	}

    /**
     * Adds no members; it only fixes Response's result type to GetUserOrderCountResult.
     */
    public static class GetUserOrderCountResponse extends Response<GetUserOrderCountRequest.GetUserOrderCountResult> {

    }

    /**
     * Holder for the four counters. The fields are public and also have getters and setters;
     * parseResponse fills them through the setters.
     */
    public static class GetUserOrderCountResult {

    	public int daifahuoCount;
        public int daifukuanCount;
        public int daishouhuoCount;
        public int zongshuCount;

        public int getDaifahuoCount()
        {
            return daifahuoCount;
        }

        public void setDaifahuoCount(int daifahuoCount)
        {
            this.daifahuoCount = daifahuoCount;
        }

        public int getDaifukuanCount()
        {
            return daifukuanCount;
        }

        public void setDaifukuanCount(int daifukuanCount)
        {
            this.daifukuanCount = daifukuanCount;
        }

        public int getDaishouhuoCount()
        {
            return daishouhuoCount;
        }

        public void setDaishouhuoCount(int daishouhuoCount)
        {
            this.daishouhuoCount = daishouhuoCount;
        }

        public int getZongshuCount()
        {
            return zongshuCount;
        }

        public void setZongshuCount(int zongshuCount)
        {
            this.zongshuCount = zongshuCount;
        }
    }
}
