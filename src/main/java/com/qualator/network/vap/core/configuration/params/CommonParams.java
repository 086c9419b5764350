/*
 * Builds the parameters attached to each API request. The API layer calls getParams, which merges
 * device and network fields with login fields read from the VapCore singleton. The API version is
 * read once and cached in a static field for the whole process. INSTANCE is the provider that
 * VapConfig.Builder falls back to when none is given.
 */
package com.qualator.network.vap.core.configuration.params;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.identity.IdentityManager;
import com.fenvolin.lib.identity.KdEntity;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ApiContext;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.util.DeviceInfoCache;
import com.qualator.network.vap.util.RequestInfo;
import com.qualator.network.vap.util.VapUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonParams implements ApiContext {
    public static final CommonParams INSTANCE = new CommonParams();
    /**
     * -1 means not read yet; after the first call it holds the parsed version or 0.
     */
    private static int apiVersion = -1;
    private static final Object apiVersionLock = new Object();

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The first call parses RequestInfo's string, for example "12" becomes 12, while an empty
     * string or a non-numeric one such as "v2" is stored as 0 and never retried.
     */
    private static int getApiVersion(Context context) {
        if (apiVersion == -1) {
            synchronized (apiVersionLock) {
                try {
                    String apiv = RequestInfo.getApiVersion(context);
                    if (VapUtils.isNotEmpty(apiv)) {
                        apiVersion = Integer.parseInt(apiv);
                    } else {
                        apiVersion = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    apiVersion = 0;
                }
            }

        }
        return apiVersion;
    }

    private static String getDeviceId(Context context) {
        KdEntity kdEntity = IdentityManager.getKdEntity(context);
        // Never returns null: a missing entity or an empty cuid both yield "".
        return kdEntity == null ? "" : VapUtils.isEmpty(kdEntity.cuid) ? "" : kdEntity.cuid;
    }

    @Override
    public final Map<String, Object> getParams(Api callBy) {
        Map<String, Object> params = new HashMap<String, Object>();

        Context context = VapCore.getInstance().getContext();
        // 公用参数
        Map<String, Object> commonParams = buildCommonParams(context);
        if (commonParams != null && commonParams.size() != 0) {
            params.putAll(commonParams);
        }

        // 登录态信息
        boolean isLogin = isLogin();
        if (isLogin) {
            // The login flag is sent as the string "1" or "0", not as a boolean.
            params.put("is_login", "1");

            // userId
            String userID = getUserId();
            if (VapUtils.isNotEmpty(userID)) {
                params.put("userID", userID);
            }

            // wduserId
            String wduserID = getSellerId();
            if (VapUtils.isNotEmpty(wduserID)) {
                params.put("wduserID", wduserID);
            }

            // uss
            String uss = getUss();
            // One uss value is sent under three keys: kduss, wduss and uss.
            if (VapUtils.isNotEmpty(uss)) {
                params.put("kduss", uss);

                params.put("wduss", uss);

                params.put("uss", uss);
            }

            // access token
            String token = getAccessToken();
            // TextUtils.isEmpty skips both a null and an empty token, so the token key is left out
            // in either case.
            if (!TextUtils.isEmpty(token)) {
                params.put("token", token);
            }
        } else {
            params.put("is_login", "0");
        }

        return params;
    }

    /**
     * 公共参数构造
     */
    private Map<String, Object> buildCommonParams(Context context) {
        Map<String, Object> commonParams = new HashMap<String, Object>();
        // Device info goes in first, so the fixed keys put below overwrite any entries with the
        // same names.
        if (!VapCore.getInstance().isSkipDeviceInfo()) {
            commonParams.putAll(DeviceInfoCache.getDeviceInfo(context));
        }
        // apiv and operator are boxed integers, while the other values here are strings.
        commonParams.put("apiv", getApiVersion(context));
        commonParams.put("deviceId", getDeviceId(context));
        commonParams.put("appstatus", getAppStatus(context));
        commonParams.put("operator", getOperator(context));
        commonParams.put("network", getNetwork(context));
        commonParams.put("netsubtype", getNetSubtype(context));
        commonParams.put("sessionid", getSessionId(context));
        return commonParams;
    }

    public final String getUserId() {
        return VapCore.getInstance().getUserId();
    }

    public final String getSellerId() {
        return VapCore.getInstance().getSellerId();
    }

    public final String getUss() {
        return VapCore.getInstance().getUss();
    }

    public final boolean isLogin() {
        return VapCore.getInstance().isLogin();
    }

    public final String getAccessToken() {
        return VapCore.getInstance().getAccessToken();
    }

    private String getAppStatus(Context context) {
        return RequestInfo.getAppState(context);
    }

    private int getOperator(Context context) {
        return RequestInfo.getOperatorCode(context);
    }

    private String getNetwork(Context context) {
        return RequestInfo.getNetworkType(context);
    }

    /**
     * Calls the same RequestInfo.getNetworkType as getNetwork, so "network" and "netsubtype"
     * always carry the same value.
     */
    private String getNetSubtype(Context context) {
        return RequestInfo.getNetworkType(context);
    }

    private String getSessionId(Context context) {
        return RequestInfo.getSessionId(context);
    }

}
