/*
 * Collects screen size, device identifiers (IMEI, IMSI, MAC), brand, model and app and platform
 * details into fourteen headers. Unlike the other header classes it does not consult the identity
 * entity, so the map is filled whenever the method runs.
 */
package com.fenvolin.lib.analysis.request.header;

import android.content.Context;
import android.os.Build;

import com.fenvolin.lib.identity.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class ScreenInfoRequest extends HeaderRequest {

    public ScreenInfoRequest(Context ctx, String url) {
        super(ctx, url);
    }

    @Override
    protected Map<String, String> getCustomHeaders() {
        Map<String, String> headerInfo = new HashMap<String, String>();
        headerInfo.put("w", DeviceInfo.getScreenWidth(appContext)+"");
        headerInfo.put("h", DeviceInfo.getScreenHeight(appContext)+"");
        headerInfo.put("imei", DeviceInfo.getImei(appContext));
        headerInfo.put("imsi", DeviceInfo.getImsi(appContext));
        // Brand and model have their spaces replaced by underscores, so "A B" becomes "A_B".
        headerInfo.put("brand", Build.BRAND.replaceAll(" ", "_"));
        headerInfo.put("mid", Build.MODEL.replaceAll(" ", "_"));
        headerInfo.put("os", Build.VERSION.SDK_INT+"");
        headerInfo.put("mac", DeviceInfo.getMac(appContext));
        headerInfo.put("platform", "android");
        // apiv comes from DeviceInfo, while os carries the raw Build.VERSION.SDK_INT; the two are
        // separate headers.
        headerInfo.put("apiv", DeviceInfo.getApiVersion(appContext));
        headerInfo.put("version", DeviceInfo.getAppVersion(appContext));
        headerInfo.put("appid", appContext.getPackageName());
        headerInfo.put("build", DeviceInfo.getBuild(appContext));
        headerInfo.put("channel", DeviceInfo.getChannel(appContext));
        return headerInfo;
    }
}
