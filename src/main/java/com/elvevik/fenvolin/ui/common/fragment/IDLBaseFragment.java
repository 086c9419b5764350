package com.elvevik.fenvolin.ui.common.fragment;

import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.vap.VapService;
import com.fenvolin.compat.BaseFragment;

import javax.inject.Inject;

/**
 * Base fragment of the program: the route, stats, config, location and gateway services are
 * injected into it by each fragment's injector (through FragmentInjector).
 */
public class IDLBaseFragment extends BaseFragment {

    @Inject
    RouterService routeManager;

    @Inject
    StatsManager utManager;

    @Inject
    ConfigManager configManager;

    @Inject
    LocationService lbsManager;

    @Inject
    VapService vapManager;

    public RouterService getRouteManager() {
        return routeManager;
    }

    public StatsManager getUtManager() {
        return utManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public LocationService getLbsManager() {
        return lbsManager;
    }

    public VapService getVapManager() {
        return vapManager;
    }
}
