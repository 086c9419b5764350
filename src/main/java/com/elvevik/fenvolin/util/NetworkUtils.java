package com.elvevik.fenvolin.util;

import android.content.Context;

import com.jalnelix.wdupdate.lib.UpdateManager;
import com.jalnelix.wdupdate.lib.UpdateResponse;
import com.jalnelix.wdupdate.lib.UpdateUtil;
import com.fenvolin.lib.update.VersionInfo;
import com.qualator.configcenter.ConfigManager;

/**
 * The older version's update check, through the update module (config "apk_update" of the config
 * center).
 */
public class NetworkUtils {

    /** True when the config center names a version newer than the installed one. */
    public static boolean isUpdateAvailable(Context context) {
        ConfigManager.getInstance().setContext(context);
        UpdateResponse response = ConfigManager.getInstance().getConfig("apk_update", UpdateResponse.class);
        return response != null && response.versionName != null
                && UpdateUtil.isNewerVersion(response.versionName, UpdateUtil.getAppVersionName(context));
    }

    /** The newer version the config center names (see isUpdateAvailable); null when there is none. */
    public static VersionInfo getUpdateInfo(Context context) {
        if (!isUpdateAvailable(context)) {
            return null;
        }
        UpdateResponse response = ConfigManager.getInstance().getConfig("apk_update", UpdateResponse.class);
        VersionInfo info = new VersionInfo();
        info.versionName = response.versionName;
        info.title = response.title;
        info.type = response.updateType;
        info.updateType = response.updateType;
        return info;
    }

    /** Lets the update module download the version the config center names (info from getUpdateInfo). */
    public static void startUpdate(Context context, VersionInfo info) {
        if (info != null) {
            UpdateManager.getInstance().init(context);
            UpdateManager.getInstance().downloadUpdate(context,
                    ConfigManager.getInstance().getConfig("apk_update", UpdateResponse.class));
        }
    }

    /** Lets the update module check now (it offers the update itself). */
    public static void checkUpdate(Context context) {
        UpdateManager.getInstance().init(context);
        UpdateManager.getInstance().checkUpdate();
    }
}
