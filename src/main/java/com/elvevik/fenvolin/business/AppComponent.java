/*
 * Declares a @Singleton-scoped Dagger subcomponent that combines seventeen modules into one object
 * graph and exposes parts of it through interface methods. The modules supply the bindings, and
 * each getter is an entry point through which callers pull an object out. Any binding a module
 * provides with @Singleton, as the shown analytics, HTTP DNS and login providers do, yields one
 * instance per component instance. Besides the getters, it fills the injected members of an
 * AppLauncher and hands out a UiComponent.
 */
package com.elvevik.fenvolin.business;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.application.AppLauncher;
import com.elvevik.fenvolin.business.analytics.AnalyticsModule;
import com.elvevik.fenvolin.business.analytics.AnalyticsService;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.config.ConfigModule;
import com.elvevik.fenvolin.business.diagnostics.InitializerModule;
import com.elvevik.fenvolin.business.httpdns.HttpDnsModule;
import com.elvevik.fenvolin.business.image.ImageModule;
import com.elvevik.fenvolin.business.image.ImageService;
import com.elvevik.fenvolin.business.lifecycle.LifecycleModule;
import com.elvevik.fenvolin.business.location.LocationModule;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.login.LoginModule;
import com.elvevik.fenvolin.business.login.LoginService;
import com.elvevik.fenvolin.business.phoenix.PhoenixModule;
import com.elvevik.fenvolin.business.provider.ProviderModule;
import com.elvevik.fenvolin.business.push.PushManager2;
import com.elvevik.fenvolin.business.push.PushModule;
import com.elvevik.fenvolin.business.route.RouterModule;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.security.SecurityModule;
import com.elvevik.fenvolin.business.share.ShareModule;
import com.elvevik.fenvolin.business.share.ShareService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.stats.StatsModule;
import com.elvevik.fenvolin.business.update.UpdateManager;
import com.elvevik.fenvolin.business.update.UpdateModule;
import com.elvevik.fenvolin.business.vap.VapModule;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.ui.UiComponent;

import dagger.Subcomponent;

import javax.inject.Singleton;

/**
 * Business层组件
 */
@Subcomponent(modules = {
        ConfigModule.class,
        HttpDnsModule.class,
        PhoenixModule.class,
        ImageModule.class,
        PushModule.class,
        RouterModule.class,
        SecurityModule.class,
        ProviderModule.class,
        UpdateModule.class,
        StatsModule.class,
        VapModule.class,
        LocationModule.class,
        LoginModule.class,
        ShareModule.class,
        InitializerModule.class,
        LifecycleModule.class,
        AnalyticsModule.class
})
@Singleton
public interface AppComponent {
    // Interface fields are implicitly public static final, so begin$ is computed once when the
    // interface is initialized and always holds true.
    boolean begin$ = begin$();

    static boolean begin$() {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    // Members-injection method: Dagger fills the @Inject members of the AppLauncher passed in and
    // returns that same instance.
    AppLauncher injectApplication(AppLauncher appLauncher);

    // Each getter is a provision method whose body Dagger generates from the modules above; a
    // missing or duplicated binding fails at compile time, not at run time.
    ConfigManager getConfigManager();

    ImageService getImageService();

    PushManager2 getPushService();

    RouterService getRouterService();

    UpdateManager getUpdateManager();

    StatsManager getStatsManager();

    VapService getVapService();

    LocationService getLocationService();

    LoginService getLoginService();

    ShareService getShareService();

    AnalyticsService getAnalyticsService();

    UiComponent getUiComponent();

}
