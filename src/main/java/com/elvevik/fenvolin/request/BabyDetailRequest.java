/*
 * Asks BUSINESS_URL + "getBabyDetail.do" with the caller's parameters and copies id, title, price,
 * picUrl and buyUrl from the reply's "result" into a new BabyInfo.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.model.BabyInfo;

import java.util.Map;

import org.json.JSONObject;

/** The item (baby) behind a scanned code (param "babyid"); answers a {@link BabyInfo}. */
public class BabyDetailRequest extends AbsBusinessRequest {

    public BabyDetailRequest(Context context, Map<String, String> params, Message responseMsg) {
        super(context, params, responseMsg);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "getBabyDetail.do";
    }

    @Override
    public Object parseResponse(Object response) {
        BabyInfo info = new BabyInfo();
        // optJSONObject gives null when "result" is absent or not an object. The BabyInfo is then
        // returned with its fields left unset instead of failing. Inside "result", a missing key
        // reads as "".
        JSONObject json = ((JSONObject) response).optJSONObject("result");
        if (json != null) {
            info.id = json.optString("id");
            info.title = json.optString("title");
            info.price = json.optString("price");
            info.picUrl = json.optString("picUrl");
            info.buyUrl = json.optString("buyUrl");
        }
        return info;
    }
}
