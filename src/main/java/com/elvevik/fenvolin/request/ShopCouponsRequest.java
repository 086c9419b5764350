/*
 * Requests a shop's coupons from the service host's shop/getShopCoupons path and maps each element
 * of the reply's "result" array to a CouponsInfo. The base AbsBusinessRequest sends the parameters
 * and passes the reply to parseResponse, which wraps the list in a CouponsInfonResult.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.CouponsInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取店铺的优惠券
 *
 */
public class ShopCouponsRequest extends AbsBusinessRequest {
    public ShopCouponsRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.serviceHost + "shop/getShopCoupons";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // response must already be a JSONObject; any other type throws ClassCastException.
        JSONArray jsonArray = ((JSONObject) response).optJSONArray("result");
        
        ArrayList<CouponsInfo> couponsInfoList = new ArrayList<CouponsInfo>();
        
        CouponsInfonResult result = new CouponsInfonResult();
        
        // When the array is absent or empty, the result's list is left null rather than empty, so
        // callers see null and not an empty list.
        if (jsonArray != null && jsonArray.length() > 0) {
        	for (int i = 0; i < jsonArray.length(); i++) {
        		JSONObject item = jsonArray.getJSONObject(i);
        		CouponsInfo couponsInfo = new CouponsInfo();
        		couponsInfo.payFullMoney = item.optInt("full");
        		couponsInfo.id = item.optInt("id");
        		couponsInfo.reduceMoney = item.optLong("reduce");
        		// status and limit use the throwing getters, so an entry lacking either aborts the
        		// whole parse with JSONException, while the other fields fall back to 0.
        		couponsInfo.status = item.getInt("status");
        		couponsInfo.limit = item.getInt("limit");
        		couponsInfo.endTime = item.optLong("endTime");
        		couponsInfoList.add(couponsInfo);
        	}
        	result.couponsInfosList = couponsInfoList;
        }
        
        return result;
    }

    public class CouponsInfonResult {
    	
    	 public ArrayList<CouponsInfo> couponsInfosList;
    }
}
