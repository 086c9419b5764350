/*
 * Fetches a splash-screen configuration from a remote service and keeps its first entry and a
 * single image file on the device. It then serves both back to the splash view. requestConfig runs
 * only in the app's main process. A non-empty reply is saved at once when the same image URL is
 * already on disk; otherwise the image is downloaded and the entry is saved once the download
 * succeeds. An empty reply wipes the file and the stored values. The network and download
 * callbacks share the last reply through a static field, and getSplashBitmap checks the stored
 * display window against an estimate of server time.
 */
package com.jalnelix.android.lib.splash;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.download.DownloadListener2;
import com.fenvolin.download.DownloadManager;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.android.lib.splash.vap.api.VGateService;
import com.jalnelix.android.lib.splash.vap.api.model.SplashConfigResult;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashConfigManager {
    private static Logger2 logger = LoggerFactory.getLogger("splash");

    /**
     * Holds the last reply that had at least one entry. It is set before handleConfigResult runs,
     * so the saving code can read its first entry. It stays null until a non-empty reply arrives
     * in this process.
     */
    private static SplashConfigResult lastConfigResult;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void requestConfig(final Context context, String themeCode) {
        // When the process-name lookup fails, isMainProcess answers true, so the request still
        // goes out.
        if (!isMainProcess(context)) {
            return;
        }
        VGateService vGateService = VapCore.getInstance().create(VGateService.class);
        VGateService.SplashConfigRequest request = new VGateService.SplashConfigRequest();
        request.setThemeCode(themeCode);
        vGateService.getSimpleThemeData(request, new VapCallback<SplashConfigResult>() {
            @Override
            public void onSuccess(SplashConfigResult result) {
                // A null reply or null data list changes nothing, so the previous splash stays in
                // place; only an empty list clears it.
                if (result == null || result.getData() == null) {
                    return;
                }

                if (result.getData().size() > 0) {
                    lastConfigResult = result;
                    handleConfigResult(result.getData().get(0), context);
                    logger.debug("obtain splash config success:[" + result.getData().toString() + "]");
                } else {
                    // An empty list means no splash is configured, so the file and stored values
                    // are reset and getSplashBitmap then returns null.
                    clearCache(context);
                }
            }

            @Override
            public void onFailure(Status status) {
                logger.error("obtain splash config error:" + status.toString());
            }
        });
    }

    /**
     * 清空本地缓存
     * @param context
     */
    private static void clearCache(Context context) {
        File file = new File(getImageFilePath(context));
        if (file.exists()) {
            file.delete();
        }

        // The -1 values mark times as unset: getSplashBitmap skips the window check for them and
        // treats a stand time of -1 as no splash.
        SplashPreferences.putString(context, "splash_img_url", "");
        SplashPreferences.putString(context, "splash_jump_url", "");
        SplashPreferences.putInt(context, "splash_stand_time", -1);
        SplashPreferences.putLong(context, "splash_start_time", -1);
        SplashPreferences.putLong(context, "splash_end_time", -1);
        SplashPreferences.putLong(context, "currentTime", -1);
        SplashPreferences.putLong(context, "localTime", -1);
    }

    private static void handleConfigResult(SplashConfigResult.SplashConfigData splashConfigData, Context context) {
        File file = new File(getImageFilePath(context));
        String oldSplashUrl = SplashPreferences.getString(context, "splash_img_url");
        String splashImgUrl = splashConfigData.getScreenImg();
        if (TextUtils.isEmpty(splashImgUrl)) {
            return;
        }

        if (file.exists() && splashImgUrl.equals(oldSplashUrl)) {
            saveConfigToPrefs(context, lastConfigResult.getData().get(0));
        } else {
            downloadImage(context, splashImgUrl);
        }
    }

    private static void saveConfigToPrefs(Context context, SplashConfigResult.SplashConfigData splashConfigData) {
        if (splashConfigData != null) {
            SplashPreferences.putString(context, "splash_img_url", splashConfigData.getScreenImg());
            SplashPreferences.putString(context, "splash_jump_url", splashConfigData.getScreenUrl());
            // The numbers are kept as the server's text, which the getters parse; an empty, missing
            // ("null") or non-numeric field reads as -1, the cleared value.
            SplashPreferences.putString(context, "splash_stand_time", String.valueOf(splashConfigData.getScreenSecond()));
            SplashPreferences.putString(context, "splash_start_time", String.valueOf(splashConfigData.getStartTime()));
            SplashPreferences.putString(context, "splash_end_time", String.valueOf(splashConfigData.getEndTime()));
            SplashPreferences.putString(context, "currentTime", String.valueOf(splashConfigData.getCurrentTime()));
            // Records the device clock at save time next to the server's currentTime, so
            // getSplashBitmap can later estimate server time.
            SplashPreferences.putLong(context, "localTime", System.currentTimeMillis());
        }
    }

    public static String getJumpUrl(Context context) {
        return SplashPreferences.getString(context, "splash_jump_url");
    }

    /**
     * Returns -1 when nothing was stored or the cache was cleared.
     */
    public static int getStandTime(Context context) {
        return SplashPreferences.getInt(context, "splash_stand_time", -1);
    }

    public static Bitmap getSplashBitmap(Context context) {
        long startTimeLong = SplashPreferences.getLong(context, "splash_start_time", -1);
        long endTimeLong = SplashPreferences.getLong(context, "splash_end_time", -1);

        long localTimeLong = SplashPreferences.getLong(context, "localTime", -1);
        long currentTimeLong = SplashPreferences.getLong(context, "currentTime", -1);

        // Estimates the current server time as the server's time at save plus the device time
        // elapsed since then. For example, currentTime 1,000,000, localTime 5,000 and a device
        // clock of 65,000 give 1,060,000. Only the difference between two device readings is used,
        // so a device clock set to a wrong absolute time doesn't shift the result.
        currentTimeLong = currentTimeLong + System.currentTimeMillis() - localTimeLong;
        // The window is checked only when both bounds are positive; cleared -1 values skip it. For
        // example, start 1,000,000, end 2,000,000 and an estimate of 2,500,000 return null without
        // starting any download.
        if (startTimeLong > 0 && endTimeLong > 0 && (currentTimeLong < startTimeLong || currentTimeLong > endTimeLong)) {
            //check time
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            logger.error("splash expired, startTime:"
                    + sf.format(new Date(startTimeLong)) + ",endTime:"
                    + sf.format(new Date(endTimeLong)) + ",currentTime:"
                    + sf.format(new Date(System.currentTimeMillis())));
            return null;
        }

        int standTime = SplashPreferences.getInt(context, "splash_stand_time", -1);
        // A stand time of zero or below, including the cleared -1, means no splash.
        if (standTime <= 0) {
            return null;
        }
        String splashImgUrl = SplashPreferences.getString(context, "splash_img_url");
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(splashImgUrl)) {
            //cannot download image
            return null;
        } else {
            File file = new File(getImageFilePath(context));
            if (file.exists()) {
                bitmap = decodeBitmap(file);
            }

            // A missing or undecodable file starts a fresh download, and this call still returns
            // null; a later call can pick up the fetched file.
            if (bitmap == null) {
                downloadImage(context, splashImgUrl);
            }
        }

        return bitmap;
    }

    private static void downloadImage(final Context context, String splashUrl) {
        String imgFile = getImageFilePath(context);
        // The image path is passed as the download target, so the file is written where decode and
        // delete look.
        download(splashUrl, imgFile, context);
    }

    private static void download(String url, String tmpFileName, final Context context) {
        DownloadManager.getInstance().download(url, tmpFileName, new DownloadListener2() {
            @Override
            public void onResult(boolean result, String path) {
                // On success the first entry of the last reply is saved, so the stored URL and
                // times change only once an image has been fetched.
                if (result) {
                    // the download may have been started before any config was received
                    if (lastConfigResult != null) {
                        saveConfigToPrefs(context, lastConfigResult.getData().get(0));
                    }
                    logger.info("download success! path is " + path);
                } else {
                    logger.info("download fail!");
                }
            }
        });
    }

    /**
     * Any exception or OutOfMemoryError while decoding yields null, which getSplashBitmap treats
     * like a missing file.
     */
    private static Bitmap decodeBitmap(File file) {
        Bitmap bitmap = null;
        try {
            if (file != null && file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
            }
        } catch (Exception | OutOfMemoryError e) {
        }

        return bitmap;
    }

    private static String getImageFilePath(Context context) {
        // One fixed file under the app's private files directory is the only image slot; delete,
        // decode and download all use this path.
        return context.getFilesDir().getAbsolutePath() + File.separator + "second";
    }

    private static boolean isMainProcess(Context context) {
        // Defaults to true: any exception in the lookup, such as a null name when no running
        // process matches this pid, makes the caller treat this as the main process.
        boolean result = true;
        try {
            String processName = getProcessName(context);
            result = processName.equals(context.getPackageName());
        } catch (Exception e) {
        }

        return result;
    }

    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            // A null entry ends the search with an empty name, which doesn't match the package
            // name, so the process counts as not main.
            if (appProcess == null) {
                processName = "";
                break;
            }

            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                break;
            }
        }

        return processName;
    }
}
