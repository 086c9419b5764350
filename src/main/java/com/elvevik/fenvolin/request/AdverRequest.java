/*
 * Requests ad entries of type 3 from the ad endpoint and turns the JSON reply into an
 * AdverResponse. The constructor fixes the query parameters, the two overrides supply the host and
 * key, and parseResponse maps each element of "ads" to an AdverInfo and attaches a display ratio.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.elvevik.fenvolin.model.AdverInfo;
import com.elvevik.fenvolin.common.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取广告信息
 *
 */
public class AdverRequest extends AbsBusinessRequest {
    public AdverRequest(Context context, Message message) {
        super(context, message);
        Map<String, String> params = new HashMap<String, String>();
        params.put("adType", "3");
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BASE_URL + "ad/";
    }

    @Override
    protected String getKID() {
        return "3.0.1";
    }

    @Override
    public Object parseResponse(Object response) throws JSONException {
        List<AdverInfo> advers = new ArrayList<AdverInfo>();
        // The response must be a JSONObject, and getJSONArray throws JSONException when "ads" is
        // missing, so such a reply yields no result.
        JSONObject json = (JSONObject) response;

        JSONArray adversJson = json.getJSONArray("ads");
        // The default is a float literal widened to double, so it holds about 0.6000000238 rather
        // than exactly 0.6.
        double ratio = 0.6f;//默认
        if (json.has("ratio")) {
            ratio = json.getDouble("ratio");
        }

        for (int i = 0; i < adversJson.length(); i++) {
            JSONObject adver = adversJson.getJSONObject(i);
            AdverInfo adInfo = new AdverInfo();
            // Missing keys give an empty string here and 0 for opentype.
            adInfo.adId = adver.optString("ad_id");
            adInfo.linkUrl = adver.optString("url");
            adInfo.photoUrl = adver.optString("imgUrl");
            adInfo.value = adver.optString("appName");
            adInfo.opentype = adver.optInt("openExternal");
            adInfo.description = adver.optString("description");
            adInfo.name = adver.optString("entranceName");
            // subID is only set when present; otherwise it keeps AdverInfo's default.
            if(adver.has("subID")) {
                adInfo.subID = adver.getString("subID");
            }

            // With appName empty and url "x", value becomes "x".
            if (TextUtils.isEmpty(adInfo.value)) {
                adInfo.value = adInfo.linkUrl;
            }
            advers.add(adInfo);
        }
        AdverResponse adverResponse = new AdverResponse();
        // The ratio is stored in the field named radio.
        adverResponse.radio = ratio;
        adverResponse.advers = advers;
        return adverResponse;
    }

    public static class AdverResponse {
        public List<AdverInfo> advers;
        public double radio;
    }
}
