/*
 * Produces the device-level header map: identity values, a timestamp, fixed SDK and platform
 * markers, app version, package, channel, device model and a user id. Every entry depends on an
 * identity entity being available, and without one the returned map is empty.
 */
package com.fenvolin.lib.analysis.request.header;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenvolin.lib.identity.AppKeyConfig;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.DeviceInfo;
import com.fenvolin.lib.identity.IdentityManager;
import com.fenvolin.lib.identity.KdEntity;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoRequest extends HeaderRequest {

    public DeviceInfoRequest(Context ctx, String url) {
        super(ctx, url);
    }

    @Override
    protected Map<String, String> getCustomHeaders() {
        Map<String, String> headerInfo = new HashMap<String, String>();
        KdEntity kdEntity = IdentityManager.getKdEntity(appContext);
        if (kdEntity != null) {
            headerInfo.put("suid", CommonUtils.debugMode ? kdEntity.suidDebug : kdEntity.suid);
            headerInfo.put("machineName", kdEntity.machineName);
            // Milliseconds since the epoch at the moment this method runs.
            headerInfo.put("proxy_timestamp", String.valueOf(System.currentTimeMillis()));

            headerInfo.put("sdk_version", "2.4.3");
            // Sent as the constant "0"; nothing here inspects the device.
            headerInfo.put("isJailBroken", "0");
            headerInfo.put("version", DeviceInfo.getAppVersion(appContext));
            headerInfo.put("appid", appContext.getPackageName());
            headerInfo.put("platform", "android");
            headerInfo.put("channel", DeviceInfo.getChannel(appContext));
            headerInfo.put("mid", Build.MODEL.replaceAll(" ", "_"));
            // TextUtils.isEmpty covers both null and the empty string, so either one falls back to
            // "unknown".
            headerInfo.put("userid", TextUtils.isEmpty(AppKeyConfig.primaryKey)?"unknown":AppKeyConfig.primaryKey);
        }

        return headerInfo;
    }
}
