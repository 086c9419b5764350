/*
 * Sets up the network stack and hands out proxied server APIs. initialize first passes the
 * signature code, context and header source to the shared network helpers. It then reads the
 * HttpDNS flag from ConfigManager and starts VapCore with the built VapConfig. getKdserverService
 * returns a KdserverService proxy made by VapProxyFactory.
 */
package com.elvevik.fenvolin.business.vap.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.vap.VapHeaders;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.business.vap.widget.VapProxyFactory;
import com.elvevik.fenvolin.data.service.KdserverService;
import com.elvevik.fenvolin.util.SafeConfig;
import com.fenvolin.net.ContextProvider;
import com.fenvolin.net.HeaderCreatorHolder;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.configuration.VapConfig;

import java.util.Map;

/**
 *
 * Describe: VapService
 */
public class VapServiceImpl implements VapService {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void initialize(Context context, ConfigManager configManager) {
        initNetwork(context);

        // The httpdns flag only feeds setUseHttpDnsWhenHttps; every other option in the builder
        // below is fixed.
        boolean isHttpDns = configManager.getConfig(context).httpdns;

        VapConfig.Builder builder = VapConfig.builder()
                .setDebug(false)
                .setSign(true)
                .setChecksum(true)
                .setGzip(true)
                .setSignatureCode(1301476556)
                .setHttps(true)
                .setEnableHttp2(true)
                .setEnableWebViewIntercept(true)
                .setUseHttpDnsWhenHttps(isHttpDns);

        VapCore.getInstance().init(context, builder.build());
    }

    private void initNetwork(Context context) {
        // This is the same signature code literal that initialize gives to VapConfig.
        SafeConfig.setSignatureCode(1301476556);
        ContextProvider.setContext(context.getApplicationContext());

        // The creator calls VapHeaders on every getHeaders call, so headers are built fresh each
        // time rather than once here.
        HeaderCreatorHolder.setHeaderCreator(new HeaderCreatorHolder.HeaderCreator() {
            @Override
            public Map<String, String> getHeaders() {
                return VapHeaders.createHeaders(context.getApplicationContext(), false);
            }
        });
    }

    public <T> T createProxy(Class<T> cls) {
        // VapProxyFactory caches one proxy per interface, so only the ApiContext from the first
        // call for a class is kept; later calls return that same proxy.
        return VapProxyFactory.newProxy(cls, VapCore.getInstance().getConfiguration().getCommonParamsProvider());
    }

    @Override
    public KdserverService getKdserverService() {
        return createProxy(KdserverService.class);
    }

}
