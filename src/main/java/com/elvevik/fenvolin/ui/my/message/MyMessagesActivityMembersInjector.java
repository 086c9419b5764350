/*
 * Wires the dependencies of MyMessagesActivity for Dagger by holding one Provider per dependency
 * and filling the activity's fields when injectMembers or injectFields is called. The three fields
 * inherited from the base activity are handed off to the static helpers of
 * IDLBaseActivity_MembersInjector. The presenter and adapter fields are then set directly from
 * their providers. Instances come from create or the constructor, which only store the providers.
 */
package com.elvevik.fenvolin.ui.my.message;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMessagesActivityMembersInjector implements MembersInjector<MyMessagesActivity> {
    /**
     * Each field keeps a Provider rather than an instance, so nothing is resolved until
     * injectFields runs, and every injection calls the providers again.
     */
    private final Provider<RouterService> routeManager;
    private final Provider<StatsManager> utManager;
    private final Provider<ConfigManager> configManager;
    private final Provider<MessageListPresenter<MyMessagesView>> presenterProvider;
    private final Provider<ItemListAdapter> refreshLoadMoreAdapter;

    /**
     * Delegates entirely to injectFields, so both entry points share the same null check and the
     * same injection order.
     */
    @Override
    public void injectMembers(MyMessagesActivity instance) {
        injectFields(instance);
    }

    public MyMessagesActivityMembersInjector(Provider<RouterService> routeManagerProvider,
                                             Provider<StatsManager> utManagerProvider,
                                             Provider<ConfigManager> configManagerProvider,
                                             Provider<MessageListPresenter<MyMessagesView>> presenterProvider,
                                             Provider<ItemListAdapter> refreshLoadMoreAdapterProvider) {
        // These assert statements only run when the JVM has assertions enabled; otherwise a null
        // provider is stored without complaint and only fails later during injection.
        assert routeManagerProvider != null;
        this.routeManager = routeManagerProvider;
        assert utManagerProvider != null;
        this.utManager = utManagerProvider;
        assert configManagerProvider != null;
        this.configManager = configManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert refreshLoadMoreAdapterProvider != null;
        this.refreshLoadMoreAdapter = refreshLoadMoreAdapterProvider;
    }

    /**
     * Static factory that only forwards to the constructor, returning the result typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<MyMessagesActivity> create(Provider<RouterService> routeManagerProvider,
                                                             Provider<StatsManager> utManagerProvider,
                                                             Provider<ConfigManager> configManagerProvider,
                                                             Provider<MessageListPresenter<MyMessagesView>> presenterProvider,
                                                             Provider<ItemListAdapter> refreshLoadMoreAdapterProvider) {
        return new MyMessagesActivityMembersInjector(
                routeManagerProvider,
                utManagerProvider,
                configManagerProvider,
                presenterProvider,
                refreshLoadMoreAdapterProvider);
    }

    public void injectFields(MyMessagesActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base-activity fields go first, through helpers that receive the providers
            // themselves rather than resolved values.
            IDLBaseActivity_MembersInjector.injectRouteManager(instance, this.routeManager);
            IDLBaseActivity_MembersInjector.injectUtManager(instance, this.utManager);
            IDLBaseActivity_MembersInjector.injectConfigManager(instance, this.configManager);
            // Only these two fields belong to MyMessagesActivity itself; each get call asks its
            // provider for an instance at injection time.
            instance.messageListPresenter = this.presenterProvider.get();
            instance.adapter = this.refreshLoadMoreAdapter.get();
        }
    }
}
