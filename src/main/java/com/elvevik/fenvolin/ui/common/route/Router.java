/*
 * Static entry points that each pair a RoutePaths target with its query parameters and, where
 * needed, RouteOptions, then hand them to one shared RouterService. Every method returns whatever
 * navigator.open reports, so false means the route did not open. The service is fetched from the
 * application's business component when the class initializes, so the application instance must
 * exist before any method here is first used.
 */
package com.elvevik.fenvolin.ui.common.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.route.params.QueryParamsBuilder;
import com.elvevik.fenvolin.business.route.params.RouteOptions;
import com.elvevik.fenvolin.ui.common.route.builders.ShareParamBuilder;
import com.elvevik.fenvolin.ui.common.route.builders.UrlParamBuilder;
import com.jalnelix.wdupdate.lib.UpdateResponse;

public class Router {
    /**
     * Resolved once at class initialization and shared by all calls.
     */
    static RouterService navigator = IDLApplication.getInstance().getBusinessComponent().getRouterService();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static boolean openHome(Context context) {
        return navigator.open(context, RoutePaths.HOME);
    }

    /**
     * The requestCode travels in RouteOptions, and params must be non-null because getParams is
     * called on it.
     */
    public static boolean openActivityInput(Context context, int requestCode, QueryParamsBuilder params) {
        RouteOptions routeParams = RouteOptions.builder().setRequestCode(requestCode).build();
        return navigator.open(context, RoutePaths.ACTIVITY_INPUT, params.getParams(), routeParams);
    }

    public static boolean openIdea(Context context, String infoId) {
        QueryParamsBuilder params = new QueryParamsBuilder().put("infoId", infoId);
        return navigator.open(context, RoutePaths.IDEA, params.getParams());
    }

    public static boolean openEvaluation(Context context, String infoId) {
        QueryParamsBuilder params = new QueryParamsBuilder().put("infoId", infoId);
        return navigator.open(context, RoutePaths.EVALUATION, params.getParams());
    }

    /**
     * The response goes as the serializable extra "updateInfo" with null query params; after a
     * successful open from an Activity, overridePendingTransition(0, 0) turns off the transition
     * animation.
     */
    public static boolean openUpdate(Context context, UpdateResponse response) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("updateInfo", response);
        if (navigator.open(context, RoutePaths.UPDATE, null, RouteOptions.builder().setExtras(bundle).build())) {
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return true;
        } else {
            return false;
        }
    }

    public static boolean openWebView(Context context, UrlParamBuilder params) {
        return navigator.open(context, RoutePaths.WEBVIEW, params.getParams());
    }

    public static boolean openActivity(Context context, String activityId) {
        return navigator.open(context, RoutePaths.ACTIVITY, new QueryParamsBuilder().put("activityId", activityId).getParams());
    }

    /**
     * Coordinates travel as strings under "lat" and "lng", next to the address text.
     */
    public static boolean openMap(Context context,String lat,String lng,String address){
        return navigator.open(context,RoutePaths.ACTIVITY_MAP,new QueryParamsBuilder().put("lat",lat).put("lng",lng).put("address",address).getParams());
    }

    //applyActivity
    public static boolean openActivityApply(Context context, long activityId, Bundle bundle) {
        // The long id is converted with String.valueOf, because query parameters are strings.
        return navigator.open(context, RoutePaths.ACTIVITY_APPLY ,new QueryParamsBuilder().put("activityId",String.valueOf(activityId)).getParams(), new RouteOptions.Builder().setExtras(bundle).build());
    }


    public static boolean openSysMessageList(Context context) {
        return navigator.open(context, RoutePaths.MY_SYS_MESSAGE_LIST);
    }

    public static boolean openMyActivityList(Context context) {
        return navigator.open(context, RoutePaths.MY_ACTIVITY_LIST);
    }

    /**
     * Sends both ids as query parameters and carries requestCode in RouteOptions.
     */
    public static boolean openActivityDetail(Context context, String activityId, String mainContractId, int requestCode) {
        return navigator.open(context, RoutePaths.MY_ACTIVITY_DETAIL, new QueryParamsBuilder().put("activityId", activityId).put("mainContractId", mainContractId).getParams(), new RouteOptions.Builder().setRequestCode(requestCode).build());

    }

    /**
     * Passes ShareParamBuilder's map directly, which leaves out empty title, content or url.
     */
    public static boolean openChooseShare(Context context, ShareParamBuilder builder) {
        return navigator.open(context, RoutePaths.CHOOSE_SHARE,builder.build());
    }

    public static boolean openImage(Context context, String imgUrl) {
        return navigator.open(context, RoutePaths.SHOW_IMAGE,new QueryParamsBuilder().put("url",imgUrl).getParams());
    }

    /**
     * Opens a full URL string as given, with no extra parameters; PushRouteActivity passes a
     * scheme-prefixed target here.
     */
    public static boolean openUrl(Context context, String action) {
        return navigator.open(context, action);
    }
}
