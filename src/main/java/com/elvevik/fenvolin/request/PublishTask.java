/*
 * Publishes a post with caller-built parameters at API_HOST feed/publishFeed. It turns the
 * returned result.feed into a FeedItem, adding image info only when the server sends an image
 * object.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.ImageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Publishes a photo post (API_HOST feed/publishFeed: type, content, product_id, pics JSON, place
 * JSON); the answer's result.feed is the new post.
 */
public class PublishTask extends AbsBusinessRequest {

    public PublishTask(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/publishFeed";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // The chained getJSONObject calls throw JSONException if either result or feed is missing,
        // so a reply without the new post fails the parse.
        JSONObject feed = ((JSONObject) response).getJSONObject("result").getJSONObject("feed");
        FeedItem item = new FeedItem();
        item.id = feed.optString("id");
        item.userId = feed.optString("userId");
        item.description = feed.optString("description");
        item.url = feed.optString("url");
        JSONObject image = feed.optJSONObject("image");
        // Without an image object, imageInfo stays null.
        if (image != null) {
            item.imageInfo = new ImageInfo();
            item.imageInfo.url = image.optString("url");
            // A missing or non-numeric ratio becomes 1.0f, matching the photo detail parse.
            item.imageInfo.ratio = (float) image.optDouble("ratio", 1.0);
        }
        return item;
    }
}
