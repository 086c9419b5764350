package com.elvevik.fenvolin.route;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The arguments a route url hands to the screen it opens: the query parameters of the intent's
 * url ("…/pay?url=…&token=…").
 */
public class ActivityArguments {

    private final Map<String, String> params;

    public ActivityArguments(Map<String, String> params) {
        this.params = params;
    }

    /** The arguments of the url the intent carries; none without one. */
    public static ActivityArguments from(Intent intent) {
        Map<String, String> params = new HashMap<String, String>();
        Uri data = intent == null ? null : intent.getData();
        if (data != null && data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                params.put(name, data.getQueryParameter(name));
            }
        }
        return new ActivityArguments(params);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
