package com.elvevik.fenvolin.ui.common.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.ui.scopes.ForActivity;

import javax.inject.Inject;

/**
 * context must be injected before onCreate. If it is missing or not an Activity, no intent is
 * parsed and getRouteInfo returns null.
 */
public abstract class BasePresenter<V extends MvpView> extends WeakViewPresenter<V> {

    private RouteInfo routeInfo;

    @Inject
    @ForActivity
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        if (context instanceof Activity) {
            bindIntent(((Activity)context).getIntent());
        }
    }

    private void bindIntent(Intent intent) {
        routeInfo = getRouterService().parseIntent(intent);
    }

    public RouteInfo getRouteInfo() {
        // Null until onCreate has parsed an Activity intent.
        return routeInfo;
    }

    /**
     * get the router service for the purpose of creating intent to jump.
     */
    public RouterService getRouterService() {
        // Each getter looks up its service from the application singleton on every call; nothing
        // is cached.
        return IDLApplication.getInstance().getBusinessComponent().getRouterService();
    }

    public StatsManager getStatsManager() {
        return IDLApplication.getInstance().getBusinessComponent().getStatsManager();
    }

    public ConfigManager getConfigManager() {
        return IDLApplication.getInstance().getBusinessComponent().getConfigManager();
    }

    public LocationService getLocationService() {
        return IDLApplication.getInstance().getBusinessComponent().getLocationService();
    }

    public VapService getVapManager() {
        return IDLApplication.getInstance().getBusinessComponent().getVapService();
    }

    /**
     * The activity context injected into this presenter; null until injected.
     */
    public Context getContext() {
        return context;
    }

    public Resources getAppResources() {
        return IDLApplication.getInstance().getResources();
    }
}
