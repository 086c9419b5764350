/*
 * Base activity for the app's screens. onCreate fills the routing, stats and config fields through
 * the ActivitySubcomponent obtained from the application's UiComponent. It then hides the
 * navigation bar, registers a local exit receiver and parses the launching intent into a route.
 * attachBaseContext wraps the context with Calligraphy. onPause stops the analytics service.
 * finish() can bring MainActivity back to the front. An exit broadcast finishes every instance
 * whose receiver is registered, going through that same finish path.
 */
package com.elvevik.fenvolin.ui.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;

import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.util.SmartBarUtils;
import com.elvevik.fenvolin.ui.main.MainActivity;
import com.fenvolin.compat.BaseActivity;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.optimize.launch.InitializeOptimizer;

import java.util.Map;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class IDLBaseActivity extends BaseActivity {
    /**
     * A single static logger is shared by all instances and subclasses.
     */
    private static Logger2 log = LoggerFactory.getLogger(IDLBaseActivity.class.getSimpleName());

    @Inject
    RouterService routeManager;

    @Inject
    StatsManager utManager;

    @Inject
    ConfigManager configManager;

    public RouterService getRouteManager() {
        return routeManager;
    }

    public StatsManager getUtManager() {
        return utManager;
    }

    public ConfigManager getConfigManager() { return configManager; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before handleRoute, which reads routeManager. Subclasses can use
        // the getters only after super.onCreate returns.
        IDLApplication.getInstance().getUiComponent().getActivityComponent().inject(this);
        SmartBarUtils.hideNavigationBar(getWindow().getDecorView());
        IntentFilter filter = new IntentFilter();
        // Any screen registered for this action finishes through ExitReceiver, so one broadcast
        // closes them all.
        filter.addAction("com.elvevik.fenvolin.action.exit_app");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // LocalBroadcastManager delivers only within this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, filter);

        handleRoute(getIntent());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void handleRoute(Intent intent) {
        // A null route means the intent did not parse; getRoute then returns null.
        route = routeManager.parseIntent(intent);
        if (route != null) {
            log.info("recevive url route:" + route.toUrl());
            Map<String, String> params = route.getParams();
            if (params != null && params.size() == 0) {
            }
        }
    }

    /**
     * Uses the screen's own toolbar as its action bar, with the up arrow (the screen's theme
     * must have no action bar of its own).
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public RouteInfo getRoute() {
        return route;
    }

    /**
     * Set in onCreate by handleRoute and null before that.
     */
    RouteInfo route;

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, whichever screen is pausing.
        IDLApplication.getInstance().getBusinessComponent().getAnalyticsService().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
    }



    /**
     * Created with the instance, so it already exists when onCreate registers it and onDestroy
     * unregisters it.
     */
    BroadcastReceiver exitReceiver = new ExitReceiver();

    /**
     * Subclasses return false to finish without bringing MainActivity forward.
     */
    protected boolean isMainReturnEnabled() {
        return true;
    }

    @Override
    public void finish() {
        if (isMainReturnEnabled()) {
            if (InitializeOptimizer.shouldLaunch(this, MainActivity.class)) {
                Intent intent = new Intent(this, MainActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity in the task and
                // removes the activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                log.info(getClass().getSimpleName() + " finish with mainactivity show");
            }
        }
        // The screen always finishes, whether or not MainActivity was started.
        super.finish();
    }

    private class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Calls the overridable finish(), so a subclass's own finish logic, such as an exit
            // animation, also runs on exit.
            finish();
        }
    }
}
