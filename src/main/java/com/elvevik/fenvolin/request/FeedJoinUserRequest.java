/*
 * Sends id, limit, page and type to API_HOST "feed/getJoinUsers". It reads result.users with
 * FeedParser.parseUsers and answers a FeedJoinUserData stamped with the requested page.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The users who joined a topic or brand (API_HOST feed/getJoinUsers: id, limit, page from 1,
 * type 3 topic / 2 brand): result.users.
 */
public class FeedJoinUserRequest extends AbsBusinessRequest {
    private final int page;

    public FeedJoinUserRequest(Context context, String id, int limit, int page, Message message, int type) {
        super(context, message);
        // Kept for parseResponse; the reply is not read for a page number.
        this.page = page;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("limit", String.valueOf(limit));
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(type));
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getJoinUsers";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        FeedJoinUserData data = new FeedJoinUserData();
        data.page = page;
        // A reply without "result" throws JSONException. A missing "users" array gives an empty
        // list.
        data.users = FeedParser.parseUsers(((JSONObject) response).getJSONObject("result"));
        return data;
    }
}
