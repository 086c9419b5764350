/*
 * Starts the device-identity client and passes its results to the tracking library. init sets the
 * debug flag on the calling thread, then runs client setup on TaskExecutor. On success, the id
 * that matches CommonUtils.debugMode is copied into the shared DeviceInfo params under "suid", and
 * errors are dropped. fetchDeviceInfo and getDeviceId are separate lookups.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.IdentityManager;
import com.fenvolin.lib.identity.KdEntity;
import com.fenvolin.lib.udid.UdidClient;

import java.util.Map;

import org.json.JSONObject;

final class UtInitializer {
    private static volatile UtInitializer instance = null;

    static UtInitializer getInstance() {
        if (instance == null) {
            synchronized (UtInitializer.class) {
                if (instance == null) {
                    instance = new UtInitializer();
                }
            }
        }
        return instance;
    }

    private UtInitializer() {
    }


    void init(final Context context, final String appKey, boolean enableDebug) {
        UdidClient.setDebug(enableDebug);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                UdidClient.init(context, appKey, new IdentityManager.SuidCallback() {

                    @Override
                    public void onSuccess(KdEntity kdEntity, JSONObject jsonObject) {
                        // Only a non-empty id for the active mode is stored, so an empty or
                        // missing result leaves any earlier "suid" value in place.
                        if (kdEntity != null && !TextUtils.isEmpty(CommonUtils.debugMode ? kdEntity.suidDebug : kdEntity.suid)) {
                            String suid = kdEntity.suid;
                            if (CommonUtils.debugMode) {
                                suid = kdEntity.suidDebug;
                            }
                            com.jalnelix.android.lib.ut.util.DeviceInfo.getParams().put("suid", suid);
                        }
                    }

                    @Override
                    public void onError(Map<String, String> map) {
                    }
                });
            }
        });
    }

    public void fetchDeviceInfo(final Context context, final UdidListener callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                KdEntity kdEntity = IdentityManager.getKdEntity(context);
                if (callback != null) {
                    // The callback runs on the executor thread, not on the caller's thread.
                    callback.onUdid(kdEntity);
                }
            }
        });
    }

    public String getDeviceId(Context context) {
        // A null context yields null instead of reaching buildRequestId.
        return context == null ? null : CommonUtils.buildRequestId(context);
    }
}
