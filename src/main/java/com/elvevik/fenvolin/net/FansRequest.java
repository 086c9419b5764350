/*
 * Builds the fans query from a user id, page size and page number. It asks API_HOST feed/getFans
 * and hands the result object to FeedParser.parseUsers. The parsed list is returned in a
 * FansResponse stamped with the page that was asked for.
 */
package com.elvevik.fenvolin.net;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.FeedParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The users who follow a user (API_HOST feed/getFans: user_id, limit, page from 1): result.users. */
public class FansRequest extends AbsBusinessRequest {
    /**
     * Kept so that parseResponse can tell the handler which page this answer belongs to.
     */
    private final int page;

    public FansRequest(Context context, String userId, int limit, int page, Message message) {
        super(context, message);
        this.page = page;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("limit", String.valueOf(limit));
        params.put("page", String.valueOf(page));
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getFans";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        FansResponse result = new FansResponse();
        result.page = page;
        // getJSONObject throws JSONException when result is missing, so such a reply fails instead
        // of giving an empty page.
        result.list = FeedParser.parseUsers(((JSONObject) response).getJSONObject("result"));
        return result;
    }
}
