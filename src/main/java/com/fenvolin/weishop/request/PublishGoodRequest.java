/*
 * Sends a new good to the business server and reads the reply's "result" object into a
 * PublishResult: ids, urls, tag ids, the tags list from GoodsParser and the listing time.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Publishes a new good (params itemID, itemName, itemDesc, price, stock, skus, img, voice …); a PublishResult. */
public class PublishGoodRequest extends AbsBusinessRequest {

    public PublishGoodRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_item_add.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        // A reply without "result" yields null, so no partial PublishResult is built.
        if (obj == null) {
            return null;
        }
        PublishResult result = new PublishResult();
        // optString gives an empty string for any of these fields the server leaves out.
        result.itemId = obj.optString("itemId");
        result.itemUrl = obj.optString("itemUrl");
        result.shareUrl = obj.optString("shareUrl");
        result.tagId = obj.optString("tagId");
        result.defaultTagId = obj.optString("defaultTagId");
        // The "tags" array goes to GoodsParser.parseTags, which is handed null when the array is
        // absent.
        result.tags = GoodsParser.parseTags(obj.optJSONArray("tags"));
        result.addTime = obj.optString("addTime");
        return result;
    }
}
