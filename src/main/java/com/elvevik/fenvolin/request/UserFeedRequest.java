/*
 * Fetches a user's profile and a page of their posts into a UserFeedResult. FeedParser parses both
 * the user and each post.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * A user's profile and posts (API_HOST feed/getUserFeeds: author_id, limit, max_time, min_time):
 * result.user, result.feeds, result.minTime.
 */
public class UserFeedRequest extends AbsBusinessRequest {

    public UserFeedRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getUserFeeds";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // result is required and throws JSONException when missing. user and feeds inside it are
        // optional.
        JSONObject result = ((JSONObject) response).getJSONObject("result");
        UserFeedResult data = new UserFeedResult();
        // minTime is 0 when absent.
        data.minTime = result.optLong("minTime");
        JSONObject user = result.optJSONObject("user");
        // Without a user object, data.user stays null, so callers must handle a page of posts with
        // no profile.
        if (user != null) {
            data.user = FeedParser.parseUser(user);
        }
        // items is always a list, empty when feeds is missing.
        data.items = new ArrayList<FeedItem>();
        JSONArray feeds = result.optJSONArray("feeds");
        for (int i = 0; feeds != null && i < feeds.length(); i++) {
            data.items.add(FeedParser.parseFeed(feeds.getJSONObject(i)));
        }
        return data;
    }
}
