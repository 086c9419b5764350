/*
 * Assembles the widest header set, joining identity values, session and network state, and the
 * screen and device fields that ScreenInfoRequest also sends. All of it sits behind the
 * identity-entity check, so without an entity the map is empty. Keys written twice keep the later
 * value, since HashMap.put replaces the earlier one.
 */
package com.fenvolin.lib.analysis.request.header;

import android.content.Context;
import android.os.Build;

import com.fenvolin.lib.analysis.AnalysisConfig;
import com.fenvolin.lib.identity.AppKeyConfig;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.DeviceInfo;
import com.fenvolin.lib.identity.IdentityManager;
import com.fenvolin.lib.identity.KdEntity;
import com.fenvolin.lib.identity.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

public class StatsRequest extends HeaderRequest {

    public StatsRequest(Context ctx, String url) {
        super(ctx, url);
    }

    @Override
    protected Map<String, String> getCustomHeaders() {
        Map<String, String> headerInfo = new HashMap<String, String>();
        KdEntity entity = IdentityManager.getKdEntity(appContext);
        if (entity != null) {
            headerInfo.put("suid", CommonUtils.debugMode ? entity.suidDebug : entity.suid);
            headerInfo.put("cuid", entity.cuid);
            // Overwritten below: the imei and mac taken from the entity are replaced by the
            // DeviceInfo values put later under the same keys.
            headerInfo.put("imei", entity.imei);
            headerInfo.put("mac", entity.mac);
            // Milliseconds since the epoch at the moment this method runs.
            headerInfo.put("proxy_timestamp", String.valueOf(System.currentTimeMillis()));
            headerInfo.put("machineName", entity.machineName);
            headerInfo.put("url", AnalysisConfig.UrlConfig.diTransUrl);
            headerInfo.put("guid", AppKeyConfig.secondaryKey);
            headerInfo.put("sdk_version", "2.4.3");
            // Reads whatever session id was last stored under session_id in shared preferences;
            // this class never writes it.
            headerInfo.put("sessionId", SharedPrefs.getString(appContext, "session_id"));

            // Network type, subtype and app status are read while the headers are built, so they
            // reflect the state at the time this method runs.
            headerInfo.put("network", DeviceInfo.getNetwork(appContext));
            headerInfo.put("netsubtype", DeviceInfo.getNetSubtype(appContext));
            headerInfo.put("appstatus", DeviceInfo.getAppStatus(appContext));

            headerInfo.put("w", DeviceInfo.getScreenWidth(appContext)+"");
            headerInfo.put("h", DeviceInfo.getScreenHeight(appContext)+"");
            headerInfo.put("imei", DeviceInfo.getImei(appContext));
            headerInfo.put("imsi", DeviceInfo.getImsi(appContext));
            headerInfo.put("brand", Build.BRAND.replaceAll(" ", "_"));
            headerInfo.put("mid", Build.MODEL.replaceAll(" ", "_"));
            headerInfo.put("os", Build.VERSION.SDK_INT+"");
            headerInfo.put("mac", DeviceInfo.getMac(appContext));
            headerInfo.put("platform", "android");
            headerInfo.put("version", DeviceInfo.getAppVersion(appContext));
            headerInfo.put("appid", appContext.getPackageName());
            headerInfo.put("channel", DeviceInfo.getChannel(appContext));
        }
        return headerInfo;
    }
}
