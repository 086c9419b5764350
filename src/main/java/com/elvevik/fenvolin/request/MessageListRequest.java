/*
 * Loads a page of feed messages older than a given time. The constructor stores max_time and limit
 * as string parameters. parseResponse turns result into a MessageListResult, building each
 * MessageItem by hand and delegating the sender to FeedParser.parseUserItem.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.MessageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's feed messages, newest first (API_HOST feed/getMessages: max_time, limit):
 * result.messages ({id, content, time, unread, user{...}}) and result.oldestTime.
 */
public class MessageListRequest extends AbsBusinessRequest {

    public MessageListRequest(Context context, long maxTime, int limit, Message message) {
        super(context, message);
        Map<String, String> params = new HashMap<String, String>();
        // Both numbers go out as decimal strings; for example, maxTime 1500 and limit 20 become
        // "1500" and "20".
        params.put("max_time", String.valueOf(maxTime));
        params.put("limit", String.valueOf(limit));
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getMessages";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // getJSONObject throws JSONException when result is missing, so the whole parse fails
        // rather than giving an empty page.
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        MessageListResult data = new MessageListResult();
        // optLong yields 0 when oldestTime is missing.
        data.oldestTime = result.optLong("oldestTime");
        data.items = new ArrayList<MessageItem>();
        JSONArray messages = result.optJSONArray("messages");
        // The null check sits in the loop condition, so a missing messages array leaves items
        // empty rather than null.
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject obj = messages.getJSONObject(i);
            MessageItem item = new MessageItem();
            item.id = obj.optString("id");
            item.content = obj.optString("content");
            item.time = obj.optLong("time");
            item.unread = obj.optBoolean("unread");
            JSONObject user = obj.optJSONObject("user");
            // A message without a user object keeps item.user null, so readers must check it.
            if (user != null) {
                item.user = FeedParser.parseUserItem(user);
            }
            data.items.add(item);
        }
        return data;
    }
}
