package com.elvevik.fenvolin.manager;

import android.content.Context;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.util.CounterStore;

import org.json.JSONObject;

/**
 * The feed's unread counts (new posts "feed", messages "feed_message"): refresh() asks the server
 * (API_HOST feed/getUnreadCount) and puts the answer into CounterStore, which tells the badges.
 */
public class UnreadManager {
    private static UnreadManager instance;
    private final Context context;

    private UnreadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UnreadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UnreadManager(context);
        }
        return instance;
    }

    public void refresh() {
        new AbsBusinessRequest(context) {
            @Override
            protected String createRequestHost() {
                return ServerHosts.API_HOST + "feed/getUnreadCount";
            }

            @Override
            protected Object parseResponse(Object response) {
                JSONObject result = ((JSONObject) response).optJSONObject("result");
                if (result != null) {
                    CounterStore.getInstance().setCount(context, "feed", result.optInt("feed"));
                    CounterStore.getInstance().setCount(context, "feed_message", result.optInt("feedMessage"));
                }
                return response;
            }
        }.execute();
    }
}
