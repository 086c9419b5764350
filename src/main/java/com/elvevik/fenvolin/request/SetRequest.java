/*
 * Asks for one page of the posts under a tag and parses them into a SetResult. The constructor
 * builds the tag, page and pageSize parameters itself and keeps the page number. parseResponse
 * copies that number into the result, so the caller can tell which page came back.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.FeedItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** One page of the posts under a tag (API_HOST feed/getTagFeeds: tag, page from 1, pageSize): result.feeds. */
public class SetRequest extends AbsBusinessRequest {

    private final int page;

    public SetRequest(Context context, Message message, String tag, int page, int pageSize) {
        super(context, message);
        this.page = page;
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", tag);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Numbers are sent as decimal strings, so page 2 and pageSize 20 become "2" and "20".
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/getTagFeeds";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        SetResult result = new SetResult();
        result.page = page;
        result.items = new ArrayList<FeedItem>();
        // The result object is required here: getJSONObject throws JSONException when it is
        // missing. A missing feeds array only leaves items empty.
        JSONArray feeds = ((JSONObject) response).getJSONObject("result").optJSONArray("feeds");
        for (int i = 0; feeds != null && i < feeds.length(); i++) {
            result.items.add(FeedParser.parseFeed(feeds.getJSONObject(i)));
        }
        return result;
    }
}
