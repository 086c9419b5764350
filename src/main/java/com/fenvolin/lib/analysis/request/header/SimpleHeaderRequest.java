/*
 * Supplies a minimal header set: the suid chosen by debug mode, the package name, the app version,
 * the device model with underscores for spaces, and the SDK level.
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

public class SimpleHeaderRequest extends HeaderRequest {

	public SimpleHeaderRequest(Context ctx, String url) {
		super(ctx, url);
	}

	@Override
	protected Map<String, String> getCustomHeaders() {
		Map<String, String> headerInfo = new HashMap<String, String>();
		KdEntity identity = IdentityManager.getKdEntity(appContext);
		// A missing identity entity yields an empty map instead of partial headers.
		if (identity != null) {
			headerInfo.put("suid", CommonUtils.debugMode ? identity.suidDebug : identity.suid);
			// The same package-name value that the other classes send as app_id or appid, keyed
			// here as app_name.
			headerInfo.put("app_name", appContext.getPackageName());
			headerInfo.put("app_version", DeviceInfo.getAppVersion(appContext));
			headerInfo.put("mid", Build.MODEL.replaceAll(" ", "_"));
			headerInfo.put("os_version", Build.VERSION.SDK_INT + "");
		}
		return headerInfo;
	}

}
