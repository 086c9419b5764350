/*
 * Fetches one page of the users who praised a post. The constructor keeps the page number and
 * sends id, page and limit as strings. parseResponse wraps the list from FeedParser.parseUsers
 * together with that page in a PraiseUserResult.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The users who praised a post (API_HOST feed/getPraiseUsers: id, page from 1, limit): result.users. */
public class PraiseUserRequest extends AbsBusinessRequest {
    /**
     * This is the page that was asked for, copied into the result; the server reply is not read
     * for it.
     */
    private final int page;

    public PraiseUserRequest(Context context, Message message, String id, int page, int limit) {
        super(context, message);
        this.page = page;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getPraiseUsers";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        PraiseUserResult result = new PraiseUserResult();
        result.page = page;
        // A missing result throws JSONException here, before any page data reaches the caller.
        result.items = FeedParser.parseUsers(((JSONObject) response).getJSONObject("result"));
        return result;
    }
}
