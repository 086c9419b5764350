package com.elvevik.fenvolin.ui.common.route;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.route.RouteUrls;

/**
 * Route URLs for each screen, built once at class load through RouteUrls.buildUrl. Router hands
 * these to RouterService.open.
 */
public class RoutePaths {
    public static final String HOME = RouteUrls.buildUrl("home");
    public static final String IDEA_LIST = RouteUrls.buildUrl("idealist");
    public static final String EVALUATION_LIST = RouteUrls.buildUrl("evaluationlist");
    public static final String ACTIVITY_LIST = RouteUrls.buildUrl("activitylist");
    public static final String SHARE = RouteUrls.buildUrl("share");
    public static final String UPDATE = RouteUrls.buildUrl("update");
    public static final String WEBVIEW = RouteUrls.buildUrl("webview");
    public static final String ACTIVITY = RouteUrls.buildUrl("activity");
    public static final String IDEA = RouteUrls.buildUrl("idea");
    public static final String EVALUATION = RouteUrls.buildUrl("evaluation");
    /**
     * Nested screens pass their whole slash-separated path, such as "activity/apply", to buildUrl
     * in a single call.
     */
    public static final String ACTIVITY_APPLY = RouteUrls.buildUrl("activity/apply");
    public static final String ACTIVITY_PAY_SUCCESS = RouteUrls.buildUrl("activity/paysuccess");
    public static final String MY_MESSAGE_LIST = RouteUrls.buildUrl("my/messagelist");
    public static final String MY_SYS_MESSAGE_LIST = RouteUrls.buildUrl("my/sysmessagelist");
    public static final String MY_COLLECT_LIST = RouteUrls.buildUrl("my/collectlist");
    public static final String MY_ACTIVITY_LIST = RouteUrls.buildUrl("my/activitylist");
    public static final String MY_ACTIVITY_DETAIL = RouteUrls.buildUrl("my/activitydetail");
    public static final String SETTING = RouteUrls.buildUrl("setting");
    public static final String MY_INFO = RouteUrls.buildUrl("my/info");
    /**
     * MY is its own route, separate from the "my/..." sub-paths above.
     */
    public static final String MY = RouteUrls.buildUrl("my");
    public static final String CHOOSE_SHARE = RouteUrls.buildUrl("chooseshare");
    public static final String ACTIVITY_INPUT = RouteUrls.buildUrl("activity/input");
    public static final String ACTIVITY_VIDEO = RouteUrls.buildUrl("activity/video");
    public static final String ACTIVITY_MAP = RouteUrls.buildUrl("activity/map");
    public static final String SHOW_IMAGE = RouteUrls.buildUrl("showimage");

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
