/*
 * Dagger members injector for AppLauncher. It holds one Provider per injected field and, when
 * injection runs, sets each field from its provider's get(). create builds an instance from the
 * fifteen providers, and injectMembers delegates to injectFields, which rejects a null target
 * before it assigns anything. The providers are captured once at construction and queried again on
 * every injection, so whether repeated injections share instances depends on each provider's
 * scope.
 */
package com.elvevik.fenvolin.application;

import com.elvevik.fenvolin.business.login.LoginService;
import com.elvevik.fenvolin.business.analytics.AnalyticsService;
import com.elvevik.fenvolin.business.httpdns.HttpDnsService;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.diagnostics.Initializer;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.lifecycle.Lifecycle;
import com.elvevik.fenvolin.business.image.ImageService;
import com.elvevik.fenvolin.business.share.ShareService;
import com.elvevik.fenvolin.business.update.UpdateManager;
import com.elvevik.fenvolin.business.phoenix.PhoenixInitializer;
import com.elvevik.fenvolin.business.push.PushManager2;
import com.elvevik.fenvolin.business.security.SecurityInitializer;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.vap.VapService;

import dagger.MembersInjector;

public final class AppLauncher_MembersInjector implements MembersInjector<AppLauncher> {

    /**
     * Providers are stored instead of instances, so no service is obtained until injectFields
     * runs.
     */
    private final javax.inject.Provider<VapService> vapManagerProvider;
    private final javax.inject.Provider<Initializer> logManagerProvider;
    private final javax.inject.Provider<HttpDnsService> httpDNSManagerProvider;
    private final javax.inject.Provider<StatsManager> utManagerProvider;
    private final javax.inject.Provider<SecurityInitializer> safeModeManagerProvider;
    private final javax.inject.Provider<PushManager2> pushManagerProvider;
    private final javax.inject.Provider<ImageService> imageManagerProvider;
    private final javax.inject.Provider<UpdateManager> updateManagerProvider;
    private final javax.inject.Provider<PhoenixInitializer> hybridManagerProvider;
    private final javax.inject.Provider<ConfigManager> configManagerProvider;
    private final javax.inject.Provider<LocationService> lbsManagerProvider;
    private final javax.inject.Provider<LoginService> authManagerProvider;
    private final javax.inject.Provider<Lifecycle> miscManagerProvider;
    private final javax.inject.Provider<AnalyticsService> cacheManagerProvider;
    private final javax.inject.Provider<ShareService> shareManagerProvider;

    /**
     * Each of the fifteen parameters has a distinct type, so passing an argument in the wrong
     * position fails to compile instead of wiring the wrong service.
     */
    public AppLauncher_MembersInjector(javax.inject.Provider<VapService> vapManagerProvider, javax.inject.Provider<Initializer> logManagerProvider, javax.inject.Provider<HttpDnsService> httpDNSManagerProvider, javax.inject.Provider<StatsManager> utManagerProvider, javax.inject.Provider<SecurityInitializer> safeModeManagerProvider, javax.inject.Provider<PushManager2> pushManagerProvider, javax.inject.Provider<ImageService> imageManagerProvider, javax.inject.Provider<UpdateManager> updateManagerProvider, javax.inject.Provider<PhoenixInitializer> hybridManagerProvider, javax.inject.Provider<ConfigManager> configManagerProvider, javax.inject.Provider<LocationService> lbsManagerProvider, javax.inject.Provider<LoginService> authManagerProvider, javax.inject.Provider<Lifecycle> miscManagerProvider, javax.inject.Provider<AnalyticsService> cacheManagerProvider, javax.inject.Provider<ShareService> shareManagerProvider) {
        // These checks use assert, so they only run when assertions are enabled. Without them, a
        // null provider surfaces later as a NullPointerException in injectFields.
        assert vapManagerProvider != null;
        this.vapManagerProvider = vapManagerProvider;
        assert logManagerProvider != null;
        this.logManagerProvider = logManagerProvider;
        assert httpDNSManagerProvider != null;
        this.httpDNSManagerProvider = httpDNSManagerProvider;
        assert utManagerProvider != null;
        this.utManagerProvider = utManagerProvider;
        assert safeModeManagerProvider != null;
        this.safeModeManagerProvider = safeModeManagerProvider;
        assert pushManagerProvider != null;
        this.pushManagerProvider = pushManagerProvider;
        assert imageManagerProvider != null;
        this.imageManagerProvider = imageManagerProvider;
        assert updateManagerProvider != null;
        this.updateManagerProvider = updateManagerProvider;
        assert hybridManagerProvider != null;
        this.hybridManagerProvider = hybridManagerProvider;
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
        assert lbsManagerProvider != null;
        this.lbsManagerProvider = lbsManagerProvider;
        assert authManagerProvider != null;
        this.authManagerProvider = authManagerProvider;
        assert miscManagerProvider != null;
        this.miscManagerProvider = miscManagerProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
        assert shareManagerProvider != null;
        this.shareManagerProvider = shareManagerProvider;
    }

    /**
     * Delegates to injectFields so that the same assignment logic can also be called directly.
     */
    @Override
    public void injectMembers(AppLauncher instance) {
        injectFields(instance);
    }

    /**
     * Static factory with the same parameter order as the constructor; it adds no checks of its
     * own.
     */
    public static MembersInjector<AppLauncher> create(javax.inject.Provider<VapService> vapManagerProvider, javax.inject.Provider<Initializer> logManagerProvider, javax.inject.Provider<HttpDnsService> httpDNSManagerProvider, javax.inject.Provider<StatsManager> utManagerProvider, javax.inject.Provider<SecurityInitializer> safeModeManagerProvider, javax.inject.Provider<PushManager2> pushManagerProvider, javax.inject.Provider<ImageService> imageManagerProvider, javax.inject.Provider<UpdateManager> updateManagerProvider, javax.inject.Provider<PhoenixInitializer> hybridManagerProvider, javax.inject.Provider<ConfigManager> configManagerProvider, javax.inject.Provider<LocationService> lbsManagerProvider, javax.inject.Provider<LoginService> authManagerProvider, javax.inject.Provider<Lifecycle> miscManagerProvider, javax.inject.Provider<AnalyticsService> cacheManagerProvider, javax.inject.Provider<ShareService> shareManagerProvider) {
        return new AppLauncher_MembersInjector(vapManagerProvider, logManagerProvider, httpDNSManagerProvider, utManagerProvider, safeModeManagerProvider, pushManagerProvider, imageManagerProvider, updateManagerProvider, hybridManagerProvider, configManagerProvider, lbsManagerProvider, authManagerProvider, miscManagerProvider, cacheManagerProvider, shareManagerProvider);
    }

    /**
     * Writes AppLauncher's package-private fields directly, which works only because this class is
     * in the same package.
     */
    public void injectFields(AppLauncher instance) {
        // Fails fast with a descriptive message instead of a bare exception at the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set one after another. If a provider throws, the fields before it are already
        // set and the ones after it stay null.
        instance.vapManager = vapManagerProvider.get();
        instance.logManager = logManagerProvider.get();
        instance.httpDnsManager = httpDNSManagerProvider.get();
        instance.utManager = utManagerProvider.get();
        instance.safeModeManager = safeModeManagerProvider.get();
        instance.pushManager = pushManagerProvider.get();
        instance.imageManager = imageManagerProvider.get();
        instance.updateManager = updateManagerProvider.get();
        instance.hybridManager = hybridManagerProvider.get();
        instance.configManager = configManagerProvider.get();
        instance.lbsManager = lbsManagerProvider.get();
        instance.authManager = authManagerProvider.get();
        instance.miscManager = miscManagerProvider.get();
        instance.cacheManager = cacheManagerProvider.get();
        instance.shareManager = shareManagerProvider.get();
    }
}
