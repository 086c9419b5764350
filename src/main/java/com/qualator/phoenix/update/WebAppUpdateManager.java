/*
 * Keeps the local cache of zipped web apps in step with remote configuration and holds the
 * switches that the resource matcher reads. init reads three configuration keys and registers
 * change listeners for each. One is a switch that sets useLocalResource, one is an app list whose
 * online and offline entries drive cleanup, download and deletion, and one is an image config that
 * sets webViewEnabled. For each app list, removeOldVersions runs first. processInfo then removes
 * stale cache entries, downloads missing zips and checks their MD5 before unzipping, and deletes
 * zips of offline apps. All state is static and shared across the process.
 */
package com.qualator.phoenix.update;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.fenvolin.AppUtils;
import com.fenvolin.download.DownloadListener2;
import com.fenvolin.download.DownloadManager;
import com.fenvolin.download.DownloadOption;
import com.fenvolin.url.NetworkUtils;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.qualator.configcenter.ConfigManager;
import com.qualator.configcenter.ConfigManager.ConfigListener;
import com.qualator.configcenter.ResultListener;
import com.qualator.phoenix.WebAppCache;
import com.qualator.phoenix.d.FileUtils;
import com.qualator.phoenix.util.JsonUtils;
import com.qualator.phoenix.d.ZipUtils;
import com.qualator.phoenix.model.WebAppInfos;
import com.qualator.phoenix.model.WebAppItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WebAppUpdateManager {
    /**
     * URLs whose download has been started in this process. An entry is removed only after an MD5
     * mismatch, so a URL that downloaded correctly is not queued again until the process restarts.
     */
    private static final List<String> pendingUrls = new ArrayList<String>();
    /**
     * True until a switch config is parsed. isUseLocal reads it before every request interception.
     */
    private static boolean useLocalResource = true;
    /**
     * Set from the image config, and true until a value is parsed.
     */
    private static boolean webViewEnabled = true;

    public static void init() {
        ConfigManager configManager = ConfigManager.getInstance();
        // The current switch value is applied synchronously first, so isUseLocal reflects it
        // before the listener registered below sees any change.
        String switchConfig = configManager.getConfig("hybridSwitch", String.class);
        if (!TextUtils.isEmpty(switchConfig)) {
            parseUseLocal(switchConfig);
        }

        configManager.registerListener("hybridSwitch", new ConfigListener() {
            @Override
            public void onChange(String configKey, Object configValue) {
                Log.i("WebAppUpdateManager", "switch value:" + configValue);
                if (configValue != null) {
                    if (configValue instanceof String) {
                        parseUseLocal((String) configValue);
                    }
                }
            }

        });

        // The app list is fetched asynchronously, so the cache sync runs later in the callback
        // rather than inside init.
        configManager.getConfigAsync("hybridInfo", String.class, new ResultListener<String>() {
            @Override
            public void onResult(String result) {
                Log.i("WebAppUpdateManager", "value:" + result);
                if (!TextUtils.isEmpty(result)) {
                    WebAppInfos appInfos = JsonUtils.fromJson(result, WebAppInfos.class);
                    if (appInfos.online != null) {
                        // Old version directories are deleted before processInfo runs, so
                        // downloadMissingApps then sees the current version as missing and fetches
                        // or unzips it.
                        removeOldVersions(appInfos.online);
                    }
                    processInfo(appInfos, null);
                }
            }
        });

        // A changed app list goes through the same cleanup and download steps as the initial
        // fetch.
        configManager.registerListener("hybridInfo", new ConfigListener() {
            @Override
            public void onChange(String configKey, Object configValue) {
                Log.e("WebAppUpdateManager", "addConfigChangedListener value:" + configValue);
                if (configValue != null) {
                    if (configValue instanceof String) {
                        WebAppInfos appInfos = JsonUtils.fromJson((String) configValue, WebAppInfos.class);
                        if (appInfos.online != null) {
                            removeOldVersions(appInfos.online);
                        }
                        processInfo(appInfos, null);
                    }
                }
            }
        });
        // Unlike the switch, this value is passed on even when empty; parseWebViewSwitch ignores
        // empty input.
        String webview_switch = configManager.getConfig("imageConfig", String.class);
        parseWebViewSwitch(webview_switch);
        configManager.registerListener("imageConfig", new ConfigListener() {
            @Override
            public void onChange(String configKey, Object configValue) {
                Log.e("WebAppUpdateManager", "addConfigChangedListener value:" + configValue);
                if (configValue != null) {
                    if (configValue instanceof String) {
                        parseWebViewSwitch((String) configValue);
                    }
                }
            }
        });
    }


    /**
     * Expects an object like {"useLocal":false}. optBoolean yields false when the key is absent,
     * so a valid object without it turns local serving off. Malformed JSON leaves the previous
     * value.
     */
    private static void parseUseLocal(String switchConfig) {
        if (!TextUtils.isEmpty(switchConfig)) {
            try {
                JSONObject object = new JSONObject(switchConfig);
                useLocalResource = object.optBoolean("useLocal");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects {"android":{"webview":1}}. Only the value 1 enables it, and a missing webview key
     * reads as 0. Without an android object, optJSONObject returns null, the following call
     * throws, and the catch leaves the previous value.
     */
    private static void parseWebViewSwitch(String switchConfig) {
        if (!TextUtils.isEmpty(switchConfig)) {
            try {
                JSONObject o = new JSONObject(switchConfig);
                int webView = o.optJSONObject("android").optInt("webview");
                webViewEnabled = webView == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the three sync steps only when there is no error message and the info is present; this
     * class always calls it with a null message. The order is fixed: stale entries are removed
     * first, then missing online apps are fetched, then offline apps are deleted.
     */
    private static void processInfo(WebAppInfos appInfos, String errorMessage) {
        Log.e("WebAppUpdateManager", "processInfo");
        if (TextUtils.isEmpty(errorMessage) && appInfos != null) {
            if (appInfos != null) {
                removeStaleApps(appInfos.online);
                downloadMissingApps(appInfos.online);
                deleteOutdatedZips(appInfos.offline);
            } else {
                Log.e("WebAppUpdateManager", "no result" + errorMessage);
            }
        } else {
            Log.e("WebAppUpdateManager", "error message:" + errorMessage);
        }
    }

    /**
     * Deletes every entry in the cache root whose name does not end with some online appName and
     * is not that app's listed zip. A null list deletes nothing; an empty list deletes everything.
     * The zip "appName_version.zip" of a listed version is kept.
     */
    private static void removeStaleApps(List<WebAppItem> items) {
        WebAppCache packageManager = WebAppCache.getInstance(AppUtils.getApplication());
        String path = packageManager.getRootDir();
        File file = new File(path);
        if (file != null && file.exists() && items != null) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File lf : listFiles) {
                    boolean isInclude = false;
                    for (WebAppItem item : items) {
                        // For an online item 'shop' at version 2, the entries 'shop' and
                        // 'shop_2.zip' are kept while 'shop_1.zip' is deleted. A name like
                        // 'myshop' also ends with 'shop' and is kept.
                        if (item != null && lf != null && !TextUtils.isEmpty(lf.getName())
                                && (lf.getName().endsWith(item.appName)
                                || lf.getName().equals(item.appName + "_" + item.version + ".zip"))) {
                            isInclude = true;
                        }
                    }
                    if (!isInclude && lf != null) {
                        FileUtils.deleteRecursively(lf.getPath(), null);
                    }
                }
            }
        }
    }

    /**
     * Removes local copies of apps listed as offline. When the zip appName_version.zip exists,
     * only that zip is deleted and any unpacked directory stays. When the zip is absent, the
     * unpacked directory appName/version is deleted instead. Returns true in every case.
     */
    private static boolean deleteOutdatedZips(List<WebAppItem> items) {
        if (items != null && items.size() > 0) {
            WebAppCache packageManager = WebAppCache.getInstance(AppUtils.getApplication());
            for (WebAppItem item : items) {
                if (item != null) {
                    try {
                        if (!TextUtils.isEmpty(item.version) && !TextUtils.isEmpty(item.appName)) {
                            File file = new File(packageManager.getRootDir(), item.appName + "_" + item.version + ".zip");
                            // Names that resolve outside the cache root, for example an appName
                            // containing '..', are skipped rather than deleted.
                            if (!isWithinDir(packageManager.getRootDir(), file)) {
                                continue;
                            }
                            Log.i("WebAppUpdateManager", "delete file:" + file.getPath());
                            if (file != null && !file.exists()) {
                                // zip 不存在时，检查是否存在同名解压包
                                File unzipFile = new File(packageManager.getRootDir(), getAppVersionPath(item));
                                if (unzipFile != null && unzipFile.exists()
                                        && isWithinDir(packageManager.getRootDir(), unzipFile)) {
                                    Log.i("WebAppUpdateManager", "file not exist delete dir:" + unzipFile.getPath());
                                    FileUtils.deleteRecursively(unzipFile.getPath(), null);
                                }
                                continue;
                            }
                            if (file != null) {
                                file.delete();
                            }
                        }
                    } catch (Throwable throwable) {
                        // Each item is handled in its own try block, so a failure on one item does
                        // not stop the rest.
                        throwable.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * 删除老版本。只保留当前版中的一个
     *
     * @param items the app infos of server
     */
    private static void removeOldVersions(List<WebAppItem> items) {
        if (items != null && items.size() > 0) {
            WebAppCache packageManager = WebAppCache.getInstance(AppUtils.getApplication());
            for (WebAppItem item : items) {
                if (item != null) {
                    File rootDir = new File(packageManager.getRootDir(), item.appName);
                    // The directory must lie inside the cache root, so an appName containing '..'
                    // cannot remove anything outside it.
                    if (rootDir != null && rootDir.exists() && isWithinDir(packageManager.getRootDir(), rootDir)) {
                        File[] versions = rootDir.listFiles();
                        if (versions != null && versions.length > 0) {
                            // Only the first entry returned by listFiles is compared, and
                            // listFiles gives no ordering guarantee. If that entry differs from
                            // the online version, the whole app directory is deleted with every
                            // version in it. For example, with 'shop/1' present and online version
                            // 2, 'shop' is removed.
                            File lastFile = versions[0];
                            if (!TextUtils.equals(lastFile.getName(), item.version)) {
                                FileUtils.deleteRecursively(rootDir.getPath(), null);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * For each online item with a name and a version, starts a download when neither the zip nor
     * the unpacked directory exists. Otherwise it unzips an existing zip whose directory is
     * missing. Items whose paths resolve outside the cache root are skipped. Returns true in every
     * case.
     */
    private static boolean downloadMissingApps(List<WebAppItem> items) {
        if (items != null && items.size() > 0) {
            WebAppCache packageManager = WebAppCache.getInstance(AppUtils.getApplication());
            DownloadManager downloader = DownloadManager.getInstance();
            for (final WebAppItem item : items) {
                if (item != null && !TextUtils.isEmpty(item.version) && !TextUtils.isEmpty(item.appName)) {
                    File file = new File(packageManager.getRootDir(), item.appName + "_" + item.version + ".zip");
                    File unzipFile = new File(packageManager.getRootDir(), getAppVersionPath(item));
                    if (!isWithinDir(packageManager.getRootDir(), file)
                            || !isWithinDir(packageManager.getRootDir(), unzipFile)) {
                        continue;
                    }
                    if (!file.exists() && !unzipFile.exists()) {
                        Log.i("WebAppUpdateManager", "start download file:" + file.getPath() + " itemUrl:" + item.url);
                        if (!TextUtils.isEmpty(item.url) && !item.url.startsWith("http")) {
                            item.url = "http://" + item.url;
                        }
                        // Only on Wi-Fi is the URL registered as pending and an empty zip created.
                        // That file makes the next sync take the else branch instead of starting
                        // the same download again. Off Wi-Fi neither step happens, and the request
                        // below is still made with the WIFI_ONLY option.
                        if (TextUtils.equals(NetworkUtils.getNetworkType(AppUtils.getApplication()), "wifi")) {
                            try {
                                if (!pendingUrls.contains(item.url)) {
                                    pendingUrls.add(item.url);
                                    ensureDirExists(unzipFile);
                                    file.createNewFile();  // 先创建文件,避免重复下载.
                                } else {
                                    // A download for this URL is already pending, so this item is
                                    // skipped.
                                    continue;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        downloader.downloadWithOption(item.url, file.getPath(), DownloadOption.WIFI_ONLY, new DownloadListener2() {
                            @Override
                            public void onResult(boolean success, String filePath) {
                                try {
                                    PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder();
                                    builder.setEventId(3104);
                                    builder.setPage("hybridWebView");
                                    if (success) {
                                        builder.setArg1("zipDownloadSuccess");
                                        builder.setArg2(item.url);
                                        // The downloaded zip is unpacked only when its MD5 string
                                        // equals the item's md5 exactly, as compared by
                                        // TextUtils.equals.
                                        String fileMd5 = ZipUtils.md5Hex(filePath);
                                        PageEvent.PageEventBuilder builderMd5 = new PageEvent.PageEventBuilder();
                                        builderMd5.setEventId(3104);
                                        builderMd5.setPage("hybridWebView");
                                        Log.i("WebAppUpdateManager", "file md5:" + fileMd5 + " item.MD5:" + item.md5);
                                        if (TextUtils.equals(fileMd5, item.md5)) {
                                            builderMd5.setArg1("md5VerifySuccess");
                                            unzipFile(filePath);
                                        } else {
                                            // On a mismatch the URL leaves pendingUrls, so a later
                                            // sync can retry. The bad file is renamed to a .temp
                                            // name and then deleted.
                                            pendingUrls.remove(item.url);
                                            builderMd5.setArg1("md5VerifyFailed");
                                            File file = new File(filePath);
                                            if (file != null && file.exists()) {
                                                File tempFile = new File(filePath + ".temp");
                                                file.renameTo(tempFile);
                                                if (tempFile.exists()) {
                                                    tempFile.delete();
                                                }
                                            }
                                        }
                                        // A successful download sends two events, one for the MD5
                                        // result and one for the download itself. A failed
                                        // download sends only the latter.
                                        WDUT.commitEvent(builderMd5);
                                    } else {
                                        builder.setArg1("zipDownloadFailed");
                                        Log.e("WebAppUpdateManager", "download file failure:" + filePath);
                                    }
                                    WDUT.commitEvent(builder);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Reached when the zip or the directory already exists. If only the zip is
                        // there, it is unpacked into the cache root.
                        File unzip = new File(packageManager.getRootDir(), getAppVersionPath(item));
                        Log.i("WebAppUpdateManager", "check dir exist:" + unzip.getPath());
                        if (unzip != null && !unzip.exists()) {
                            Log.i("WebAppUpdateManager", "unzip file:" + file.getPath());
                            try {
                                ZipUtils.unzip(new File(file.getPath()), packageManager.getRootDir());
                            } catch (Exception e) {
                                // 解压失败
                                if (unzip != null) {
                                    // A failed unzip removes the partly written version directory,
                                    // so the next sync finds it missing and tries again.
                                    FileUtils.deleteRecursively(unzip.getPath(), null);
                                }
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Relative path of an unpacked version: appName 'shop' and version '2' give 'shop/2' on
     * Android.
     */
    @NonNull
    private static String getAppVersionPath(WebAppItem item) {
        return item.appName + File.separator + item.version;
    }

    /**
     * Uses the same containment rule as the matcher's check: the canonical target must start with
     * the canonical base plus a separator. The base itself and an IOException both count as
     * outside.
     */
    private static boolean isWithinDir(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean ensureDirExists(File dir) {
        if (!dir.exists()) {
            File parent = dir.getParentFile();
            if (!parent.exists()) {
                ensureDirExists(parent);
            }
        }
        return true;
    }

    /**
     * Unpacks into the cache root. Any failure is only printed, and the URL stays in pendingUrls.
     */
    private static void unzipFile(String filePath) {
        WebAppCache packageManager = WebAppCache.getInstance(AppUtils.getApplication());
        try {
            ZipUtils.unzip(new File(filePath), packageManager.getRootDir());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * DefaultResourceMatcher reads this at the start of each interception.
     */
    public static boolean isUseLocal() {
        return useLocalResource;
    }
}
