package com.elvevik.fenvolin.ui.common.route;

import android.content.Context;

import com.elvevik.fenvolin.business.route.params.QueryParamsBuilder;

import static com.elvevik.fenvolin.business.route.Router.buildUrl;

/**
 * Opens the topic and post screens by route, through the same RouterService as Router.
 */
public class RouteHelper {
    public static final String TOPIC_LIST = buildUrl("topiclist");
    public static final String TOPIC = buildUrl("topic");
    public static final String CREATE_POST = buildUrl("topic/createpost");

    public static boolean openTopicList(Context context) {
        return Router.navigator.open(context, TOPIC_LIST);
    }

    public static boolean startTopicDetail(Context context, String topicId) {
        return Router.navigator.open(context, TOPIC, new QueryParamsBuilder().put("topicId", topicId).getParams());
    }

    public static boolean openCreatePost(Context context, long topicId, String topicTitle) {
        return Router.navigator.open(context, CREATE_POST, new QueryParamsBuilder()
                .put("topicId", String.valueOf(topicId)).put("topicTitle", topicTitle).getParams());
    }
}
