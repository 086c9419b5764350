/*
 * Posts the caller's parameters to API_HOST "feed/getCityFriends". The users are read through
 * FeedParser.parseUsers, and the page's time bounds are taken from the same "result".
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Users in the phone's city (API_HOST feed/getCityFriends: limit, max_time, min_time, lat, lng):
 * result.users, result.maxTime, result.minTime.
 */
public class CityFriendRequest extends AbsBusinessRequest {

    public CityFriendRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getCityFriends";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A reply without "result" throws JSONException. A reply without "users" still answers an
        // empty list.
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        CityFriendResult data = new CityFriendResult();
        data.items = FeedParser.parseUsers(result);
        // A missing maxTime or minTime reads as 0.
        data.maxTime = result.optLong("maxTime");
        data.minTime = result.optLong("minTime");
        return data;
    }
}
