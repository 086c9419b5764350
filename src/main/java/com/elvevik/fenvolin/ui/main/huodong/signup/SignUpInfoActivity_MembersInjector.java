/*
 * Fills the sign-up activity's injected fields from four providers. create builds the injector
 * with those providers. injectMembers first sets the three base-class managers through
 * IDLBaseActivity_MembersInjector, then assigns vapManager from its own provider.
 */
package com.elvevik.fenvolin.ui.main.huodong.signup;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpInfoActivity_MembersInjector implements MembersInjector<SignUpInfoActivity> {
    /**
     * One provider per injected field; each is read only when injectMembers runs.
     */
    private final Provider<RouterService> routeManagerProvider;
    private final Provider<StatsManager> utManagerProvider;
    private final Provider<ConfigManager> configManagerProvider;
    private final Provider<VapService> vapManagerProvider;

    public SignUpInfoActivity_MembersInjector(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<VapService> vapManagerProvider) {
        // These null checks run only when assertions are enabled, so without them a null provider
        // surfaces only at injection time.
        assert routeManagerProvider != null;
        this.routeManagerProvider = routeManagerProvider;
        assert utManagerProvider != null;
        this.utManagerProvider = utManagerProvider;
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
        assert vapManagerProvider != null;
        this.vapManagerProvider = vapManagerProvider;
    }

    public static MembersInjector<SignUpInfoActivity> create(Provider<RouterService> routeManagerProvider, Provider<StatsManager> utManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<VapService> vapManagerProvider) {
        return new SignUpInfoActivity_MembersInjector(routeManagerProvider, utManagerProvider, configManagerProvider, vapManagerProvider);
    }

    @Override
    public void injectMembers(SignUpInfoActivity instance) {
        // A null activity is rejected before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        IDLBaseActivity_MembersInjector.injectRouteManager(instance, this.routeManagerProvider);
        IDLBaseActivity_MembersInjector.injectUtManager(instance, this.utManagerProvider);
        IDLBaseActivity_MembersInjector.injectConfigManager(instance, this.configManagerProvider);
        // vapManager is package-visible on the activity so it can be assigned here directly; get()
        // is called once per injection.
        instance.vapManager = this.vapManagerProvider.get();
    }
}
