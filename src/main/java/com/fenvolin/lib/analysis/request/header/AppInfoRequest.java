/*
 * Builds the app-identity header map for a request from several sources: package name, app
 * version, device model and brand, SDK level, and the suid and cuid values from the identity
 * entity.
 */
package com.fenvolin.lib.analysis.request.header;

import android.content.Context;
import android.os.Build;

import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.DeviceInfo;
import com.fenvolin.lib.identity.IdentityManager;
import com.fenvolin.lib.identity.KdEntity;

import java.util.HashMap;
import java.util.Map;

public class AppInfoRequest extends HeaderRequest {

    public AppInfoRequest(Context ctx, String url) {
        super(ctx, url);
    }

    @Override
    protected Map<String, String> getCustomHeaders() {
        Map<String, String> headerInfo = new HashMap<String, String>();
        KdEntity kdEntity = IdentityManager.getKdEntity(appContext);
        // Without an identity entity the map comes back empty, so no headers at all are added, not
        // only the id ones.
        if (kdEntity != null) {
            headerInfo.put("app_id", appContext.getPackageName());
            headerInfo.put("version", DeviceInfo.getAppVersion(appContext));
            // Spaces become underscores, so a model "X 10 Pro" is sent as "X_10_Pro".
            headerInfo.put("mid", Build.MODEL.replaceAll(" ", "_"));
            headerInfo.put("brand", Build.BRAND.replaceAll(" ", "_"));
            headerInfo.put("os",  Build.VERSION.SDK_INT + "");

            // Debug mode switches which stored id is sent under the same suid key.
            headerInfo.put("suid", CommonUtils.debugMode ? kdEntity.suidDebug : kdEntity.suid);
            headerInfo.put("cuid", kdEntity.cuid);
        }
        return headerInfo;
    }
}
