/*
 * Posts the caller's paging parameters to API_HOST "feed/getFeedList" and builds a FeedHomeData.
 * It holds the posts parsed one by one with FeedParser, the maxTime cursor, and an optional
 * recommended user and topic.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The home feed, newest first (API_HOST feed/getFeedList: limit, max_time, min_time, path):
 * result.feeds, result.maxTime, result.recommendUser and result.topic.
 */
public class FeedListRequest extends AbsBusinessRequest {

    public FeedListRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getFeedList";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A missing "result" throws JSONException. Every other part of the reply is optional.
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        FeedHomeData data = new FeedHomeData();
        // A missing maxTime reads as 0.
        data.maxTime = result.optLong("maxTime");
        data.feeds = new ArrayList();
        JSONArray feeds = result.optJSONArray("feeds");
        // A missing "feeds" array leaves an empty list. A non-object entry throws and fails the
        // whole page.
        for (int i = 0; feeds != null && i < feeds.length(); i++) {
            data.feeds.add(FeedParser.parseFeed(feeds.getJSONObject(i)));
        }
        // The recommended user is read as a user list row (FeedImage), not as a full profile. It
        // stays null when absent, and so does topic.
        JSONObject user = result.optJSONObject("recommendUser");
        if (user != null) {
            data.recommendUser = FeedParser.parseUserItem(user);
        }
        JSONObject topic = result.optJSONObject("topic");
        if (topic != null) {
            data.topic = FeedParser.parseTopic(topic);
        }
        return data;
    }
}
