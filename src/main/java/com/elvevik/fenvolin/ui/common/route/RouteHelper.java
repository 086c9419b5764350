/*
 * Builds route strings once with Router.buildUrl and opens screens through Router.navigator,
 * passing ids as string query parameters made by QueryParamsBuilder. The methods that return
 * boolean pass on the result of the navigator or of Router. The picture methods instead start
 * EditableImageActivity directly with an intent and return nothing.
 */
package com.elvevik.fenvolin.ui.common.route;

import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.ui.common.activity.EditableImageActivity;

import com.elvevik.fenvolin.business.route.params.QueryParamsBuilder;

import java.util.ArrayList;
import java.util.List;

import static com.elvevik.fenvolin.business.route.Router.buildUrl;

/**
 * Opens the topic and post screens by route, through the same RouterService as Router.
 */
public class RouteHelper {
    /**
     * These are computed when the class loads, so each route is built once; the topic and post
     * detail routes both take their id under the key infoId.
     */
    public static final String TOPIC_LIST = buildUrl("topiclist");
    public static final String TOPIC = buildUrl("topic");
    public static final String CREATE_POST = buildUrl("topic/createpost");
    public static final String POST = buildUrl("post");

    public static boolean openTopicList(Context context) {
        return Router.navigator.open(context, TOPIC_LIST);
    }

    public static boolean startTopicDetail(Context context, String topicId) {
        return Router.navigator.open(context, TOPIC, new QueryParamsBuilder().put("infoId", topicId).getParams());
    }

    /**
     * The numeric topic id travels as its decimal string, so 42 becomes "42".
     */
    public static boolean openCreatePost(Context context, long topicId, String topicTitle) {
        return Router.navigator.open(context, CREATE_POST, new QueryParamsBuilder()
                .put("topicId", String.valueOf(topicId)).put("topicTitle", topicTitle).getParams());
    }

    public static boolean openPostDetail(Context context, String postId) {
        return Router.navigator.open(context, POST, new QueryParamsBuilder().put("infoId", postId).getParams());
    }

    /**
     * The post of a message: the topic and where it was opened from travel along with the id.
     */
    public static boolean openPostDetail(Context context, String postId, String topicId, int from) {
        // The from value is sent as a decimal string as well, for example 3 becomes "3".
        return Router.navigator.open(context, POST, new QueryParamsBuilder().put("infoId", postId)
                .put("topicId", topicId).put("from", String.valueOf(from)).getParams());
    }

    /**
     * These four openers delegate to Router's own methods instead of building a route here.
     */
    public static boolean openInfoDetail(Context context, String infoId) {
        return Router.openIdea(context, infoId);
    }

    public static boolean openInfoPage(Context context, String infoId) {
        return Router.openEvaluation(context, infoId);
    }

    public static boolean openActivityDetail(Context context, String activityId) {
        return Router.openActivity(context, activityId);
    }

    public static boolean openSystemMessages(Context context) {
        return Router.openSysMessageList(context);
    }

    /**
     * Shows the pictures full-screen, from the first one, without editing.
     */
    public static void openImageViewer(Context context, List<String> pics) {
        openPicPreview(context, pics, 0);
    }

    public static void openPicPreview(Context context, List<String> pics, int position) {
        Intent intent = new Intent(context, EditableImageActivity.class);
        // Copying into an ArrayList lets the pictures go into the intent as a Serializable extra,
        // whatever List type the caller passed; the viewer opens at position with editing off.
        intent.putExtra("imageList", new ArrayList<>(pics));
        intent.putExtra("position", position);
        intent.putExtra("edit", false);
        context.startActivity(intent);
    }
}
