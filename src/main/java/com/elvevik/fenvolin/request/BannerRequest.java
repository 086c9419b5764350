/*
 * Calls BASE_URL + "ad/" with the caller's parameters and turns every entry of "ads" into a
 * BannerItem. One ratio is read from the reply and copied onto each banner, and empty app names
 * fall back to the link.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.elvevik.fenvolin.common.UrlConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The banners of a page from the ad service (same "ad/" endpoint and reply as AdverRequest; the
 * caller gives adType and the entry): a List of BannerItem, each with the list's ratio.
 */
public class BannerRequest extends AbsBusinessRequest {

    public BannerRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BASE_URL + "ad/";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject json = (JSONObject) response;
        JSONArray ads = json.optJSONArray("ads");
        // A reply without "ratio" gives every banner BannerItem.DEFAULT_RADIO. With {"ratio":2.5},
        // every banner of the list gets 2.5.
        double ratio = json.optDouble("ratio", BannerItem.DEFAULT_RADIO);
        List<BannerItem> banners = new ArrayList<BannerItem>();
        // A missing "ads" array ends the loop at once and answers an empty list rather than null.
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            BannerItem banner = new BannerItem();
            banner.adId = ad.optString("ad_id");
            banner.linkUrl = ad.optString("url");
            banner.photoUrl = ad.optString("imgUrl");
            banner.value = ad.optString("appName");
            // Missing "openExternal" reads as 0.
            banner.opentype = ad.optInt("openExternal");
            banner.description = ad.optString("description");
            banner.name = ad.optString("entranceName");
            // When "appName" is missing or empty, value takes the link URL, so it is empty only
            // when "url" is missing too.
            if (TextUtils.isEmpty(banner.value)) {
                banner.value = banner.linkUrl;
            }
            banner.ratio = ratio;
            banners.add(banner);
        }
        return banners;
    }
}
