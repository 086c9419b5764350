package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes one of the user's posts (API_HOST feed/deleteFeed: id, and the list it was deleted from as
 * "from"). Answers Boolean.TRUE once the server accepted it.
 */
public class DeleteFeedRequest extends AbsBusinessRequest {

    public DeleteFeedRequest(Context context, String id, String from, Message message) {
        super(context, message);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        if (from != null) {
            params.put("from", from);
        }
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.API_HOST + "feed/deleteFeed";
    }

    @Override
    protected Object parseResponse(Object response) {
        return Boolean.TRUE;
    }
}
