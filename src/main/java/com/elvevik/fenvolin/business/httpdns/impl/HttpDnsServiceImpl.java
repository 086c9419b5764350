/*
 * Sets up the CoreDNS singleton and keeps its HTTP DNS switch matching the app config. init stores
 * the ConfigManager, starts CoreDNS with expired entries allowed, applies the current flag, then
 * registers a listener that reapplies it on each change.
 */
package com.elvevik.fenvolin.business.httpdns.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.config.AppConfig;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.httpdns.HttpDnsService;
import com.qualator.httpdns.core.CoreDNS;

public class HttpDnsServiceImpl implements HttpDnsService {

    /**
     * Set only by init and read by refreshHttpDnsConfig, so init must run before any refresh.
     */
    ConfigManager configManager;

    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void init(final Context context,ConfigManager configManager) {
        this.configManager=configManager;
        CoreDNS.getInstance().init(context, false);
        CoreDNS.getInstance().setAllowExpired(true);
        refreshHttpDnsConfig(context);
        // Any change to "httpdns" re-reads the httpdns flag from ConfigManager. The listener's
        // key and value are ignored.
        com.qualator.configcenter.ConfigManager.getInstance().registerListener("httpdns", new com.qualator.configcenter.ConfigManager.ConfigListener() {
            @Override
            public void onChange(String s, Object o) {
                refreshHttpDnsConfig(context);
            }
        });
    }

    private void refreshHttpDnsConfig(Context context) {
        AppConfig config = configManager.getConfig(context);
        // With no config, the enabled state CoreDNS already has is left unchanged.
        if (config == null) {
            return;
        }
        boolean httpdns = config.httpdns;
        CoreDNS.getInstance().setHttpDnsEnabled(httpdns);
    }
}
