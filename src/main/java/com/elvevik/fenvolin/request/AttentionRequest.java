/*
 * Builds the user_id, limit and page parameters in the constructor and reads result.users through
 * FeedParser.parseUsers. The answer is a FeedListResult that carries the page number the caller
 * asked for.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The users a user follows (API_HOST feed/getAttentions: user_id, limit, page from 1): result.users. */
public class AttentionRequest extends AbsBusinessRequest {
    private final int page;

    public AttentionRequest(Context context, String userId, int limit, int page, Message message) {
        super(context, message);
        // Kept so parseResponse can stamp it on the result; the page number is not read from the
        // reply.
        this.page = page;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("limit", String.valueOf(limit));
        params.put("page", String.valueOf(page));
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getAttentions";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        FeedListResult result = new FeedListResult();
        result.page = page;
        // getJSONObject throws JSONException when "result" is missing, so such a reply fails
        // instead of answering an empty list. A missing "users" array still gives an empty list.
        result.items = FeedParser.parseUsers(((JSONObject) response).getJSONObject("result"));
        return result;
    }
}
