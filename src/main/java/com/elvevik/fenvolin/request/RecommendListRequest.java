/*
 * Fetches the channel list offered on first use from API_HOST channel/getRecommendList, passing
 * the caller's parameter map through. It reads the result array into an ArrayList of ChannelInfo
 * in server order.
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
 * The channels offered on first use (isFirstUse): API_HOST channel/getRecommendList. Each entry of
 * "result" is {id, name, selected}; the answer is an ArrayList of ChannelInfo.
 */
public class RecommendListRequest extends AbsBusinessRequest {

    public RecommendListRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "channel/getRecommendList";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        // Here result is an array, not an object; if it is missing or not an array, the answer is
        // an empty list.
        JSONArray array = ((JSONObject) response).optJSONArray("result");
        ArrayList<ChannelInfo> channels = new ArrayList<ChannelInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            ChannelInfo channel = new ChannelInfo();
            channel.id = json.optString("id");
            channel.name = json.optString("name");
            // selected is kept as the server's int, with 0 when absent, and is not turned into a
            // boolean.
            channel.selected = json.optInt("selected");
            channels.add(channel);
        }
        return channels;
    }
}
