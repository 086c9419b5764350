/*
 * Fetches tag suggestions from the service host rather than the API host, and parses the result
 * array into a SearchTagResponse of SearchTag objects in the server's order.
 */
package com.elvevik.fenvolin.net;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The tags of a dictionary (e.g. "brands") matching a keyword (search/getKeywords); each entry of
 * "result" is {name, history}.
 */
public class SearchKeywordRequest extends AbsBusinessRequest {

    private final String keyword;

    public SearchKeywordRequest(Context context, Map<String, String> params, Message message, String keyword) {
        super(context, params, message);
        this.keyword = keyword;
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.serviceHost + "search/getKeywords";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // A missing or non-array result leaves tags an empty list, never null, and a missing
        // history flag reads as false.
        JSONArray array = ((JSONObject) response).optJSONArray("result");
        SearchTagResponse result = new SearchTagResponse();
        result.tags = new ArrayList<SearchTag>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // A non-object entry makes getJSONObject throw and ends the parse.
            JSONObject item = array.getJSONObject(i);
            SearchTag tag = new SearchTag();
            tag.name = item.optString("name");
            tag.history = item.optBoolean("history");
            result.tags.add(tag);
        }
        return result;
    }
}
