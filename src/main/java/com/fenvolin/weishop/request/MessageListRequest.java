/*
 * Fetches a page of the seller's messages from the business server and turns the JSON reply into a
 * MessageListResult. The URL is BUSINESS_URL plus the endpoint name, and parseResponse reads only
 * the "result" object, copying its maxId and building one MessageItem per entry of its "messages"
 * array.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.fenvolin.weishop.model.MessageItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A page of the seller's messages (params pn, ps, lan); answers a MessageListResult. */
public class MessageListRequest extends AbsBusinessRequest {

    public MessageListRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_message_getList.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        // Without a "result" object the reply yields null rather than an empty page.
        if (obj == null) {
            return null;
        }
        MessageListResult result = new MessageListResult();
        result.maxId = obj.optString("maxId");
        // The list is created even when "messages" is absent, so callers get an empty page, not a
        // null list.
        result.messages = new ArrayList<MessageItem>();
        JSONArray list = obj.optJSONArray("messages");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject m = list.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so [{..}, 5, {..}] gives two
                // items; fields missing from an entry read as empty strings.
                if (m == null) {
                    continue;
                }
                MessageItem item = new MessageItem();
                item.setId(m.optString("id"));
                item.setTitle(m.optString("title"));
                item.setContent(m.optString("content"));
                item.setTime(m.optString("time"));
                item.setUrl(m.optString("url"));
                result.messages.add(item);
            }
        }
        return result;
    }
}
