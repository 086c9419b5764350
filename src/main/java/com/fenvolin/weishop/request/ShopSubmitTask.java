/*
 * Posts the shop profile edits and turns the reply's status into a success flag. onSuccess then
 * broadcasts an in-app intent before passing the call on to the base class.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the shop profile (params img, shopName, note, weixin, voice); on success tells the shop
 * pages ("com.elvevik.fenvolin.action.weishop_info_updated").
 */
public class ShopSubmitTask extends AbsBusinessRequest {

    public ShopSubmitTask(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    public void start() {
        // start only calls the base's execute().
        execute();
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_shop_update.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject status = ((JSONObject) response).optJSONObject("status");
        // Boolean.TRUE only for status code 0; a missing status or code falls back to -1 and
        // yields null.
        return status != null && status.optInt("code", -1) == 0 ? Boolean.TRUE : null;
    }

    @Override
    public void onSuccess(Header[] headers, Object response) {
        Intent updated = new Intent("com.elvevik.fenvolin.action.weishop_info_updated");
        // Because the intent carries the default category, a receiver's IntentFilter must also
        // list CATEGORY_DEFAULT, or it will not match.
        updated.addCategory(Intent.CATEGORY_DEFAULT);
        // LocalBroadcastManager keeps the broadcast inside this app's process.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(updated);
        super.onSuccess(headers, response);
    }
}
