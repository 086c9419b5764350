/*
 * Hands out gateway service proxies for three service interfaces, all built by ApiProxyFactory on
 * the one shared context below; each getter asks the factory again on every call.
 */
package com.elvevik.fenvolin.utils;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ApiContext;
import com.jalnelix.vap.android.ApiProxyFactory;
import com.jalnelix.vap.api.commonserver.CommonserverService;
import com.jalnelix.vap.api.kdserver.KdserverService;
import com.jalnelix.vap.api.vgate.VGateService;

import java.util.HashMap;
import java.util.Map;

/**
 * The older version's gateway services (comments, kdserver index data, vgate), called through the
 * gateway client (VapClient.host).
 */
public class CommentApi {

    /**
     * Shared by all three services; getParams builds a fresh, empty map on each call, so no call
     * sees parameters left there by another.
     */
    private static final ApiContext CONTEXT = new ApiContext() {
        @Override
        public Map<String, Object> getParams(Api callBy) {
            return new HashMap<String, Object>();
        }
    };

    public static CommonserverService getService() {
        return ApiProxyFactory.create(CommonserverService.class, CONTEXT);
    }

    public static KdserverService getKdServerService() {
        return ApiProxyFactory.create(KdserverService.class, CONTEXT);
    }

    public static VGateService getVGateService() {
        return ApiProxyFactory.create(VGateService.class, CONTEXT);
    }
}
