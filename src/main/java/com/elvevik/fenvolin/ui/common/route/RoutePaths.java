/*
 * Keeps one shared route string per screen, so every caller opens an identical target. The Router
 * imported here comes from business.route, not the Router in this package, which reads these
 * fields as its targets. Paths containing a slash, such as activity/apply or my/info, name a
 * subscreen under a parent segment.
 */
package com.elvevik.fenvolin.ui.common.route;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.route.Router;

/**
 * Route URLs for each screen, built once at class load through Router.buildUrl. Router hands
 * these to RouterService.open.
 */
public class RoutePaths {
    /**
     * Each value is computed when the class initializes; because buildUrl is a method call, these
     * are not compile-time constants and are not inlined into callers.
     */
    public static final String HOME = Router.buildUrl("home");
    public static final String IDEA_LIST = Router.buildUrl("idealist");
    public static final String EVALUATION_LIST = Router.buildUrl("evaluationlist");
    public static final String ACTIVITY_LIST = Router.buildUrl("activitylist");
    public static final String SHARE = Router.buildUrl("share");
    public static final String UPDATE = Router.buildUrl("update");
    /**
     * Router.openWebView pairs this path with the "url" query parameter set by UrlParamBuilder.
     */
    public static final String WEBVIEW = Router.buildUrl("webview");
    public static final String ACTIVITY = Router.buildUrl("activity");
    public static final String IDEA = Router.buildUrl("idea");
    public static final String EVALUATION = Router.buildUrl("evaluation");
    /**
     * Opened with an activityId query parameter plus a caller-supplied extras Bundle.
     */
    public static final String ACTIVITY_APPLY = Router.buildUrl("activity/apply");
    public static final String ACTIVITY_PAY_SUCCESS = Router.buildUrl("activity/paysuccess");
    public static final String MY_MESSAGE_LIST = Router.buildUrl("my/messagelist");
    public static final String MY_SYS_MESSAGE_LIST = Router.buildUrl("my/sysmessagelist");
    public static final String MY_COLLECT_LIST = Router.buildUrl("my/collectlist");
    public static final String MY_ACTIVITY_LIST = Router.buildUrl("my/activitylist");
    public static final String MY_ACTIVITY_DETAIL = Router.buildUrl("my/activitydetail");
    public static final String SETTING = Router.buildUrl("setting");
    public static final String MY_INFO = Router.buildUrl("my/info");
    public static final String MY = Router.buildUrl("my");
    public static final String CHOOSE_SHARE = Router.buildUrl("chooseshare");
    public static final String ACTIVITY_INPUT = Router.buildUrl("activity/input");
    public static final String ACTIVITY_VIDEO = Router.buildUrl("activity/video");
    public static final String ACTIVITY_MAP = Router.buildUrl("activity/map");
    /**
     * Router.openImage sends the image address here as the "url" query parameter.
     */
    public static final String SHOW_IMAGE = Router.buildUrl("showimage");

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
