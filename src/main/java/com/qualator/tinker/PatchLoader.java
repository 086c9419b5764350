/*
 * Keeps at most one patch APK for the app and loads its code into the running class loader. Patch
 * metadata arrives from the config center under the key "app_patch" and is checked against
 * platform, OS level, package and app version. A matching patch is downloaded under a folder lock,
 * verified by signature and MD5, then copied to the write folder, and its MD5, version and app
 * version go to prefs. loadPatch, which returns false until init has succeeded in the main
 * process, repeats those checks before it puts the patch's dex elements into the class loader by
 * reflection. The static appId, initialized flag and lastLoadTime are shared by init, load and
 * reporting.
 */
package com.qualator.tinker;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.download.DownloadListener2;
import com.fenvolin.download.DownloadManager;
import com.qualator.configcenter.ConfigManager;
import com.qualator.configcenter.ResultListener;
import com.qualator.configcenter.util.JsonUtils;
import com.qualator.tinker.report.PatchReport;
import com.qualator.tinker.report.ReportFactory;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipFile;

public class PatchLoader {

    /**
     * Assigned at one place, after installDex succeeds in loadPatch, so it stays 0 until a load
     * completes in this process.
     */
    private static long lastLoadTime = 0;

    /**
     * Replaced with a new CrashHandler built from the context on each successful initInternal.
     */
    private static CrashHandler manager;

    /**
     * Set to true as the last step of initInternal; initInternal returns early once it is true,
     * and loadPatch refuses to run while it is false.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    //app id, reported to monitor
    private static String appId;

    /**
     * Read and written only through isDebugMode and setDebugMode in this class.
     */
    private static boolean debugMode = false;

    /**
     * No instances are made; all state and entry points are static.
     */
    private PatchLoader() {
        super();
    }

    /**
     * time of the last successful patch load
     *
     * @return time in milliseconds, 0 if no patch was loaded
     */
    public static long getLastLoadTime() {
        return lastLoadTime;
    }

    /**
     * is debug mode?
     *
     * @return debug mode
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * set is debug mode or not
     *
     * @param debug debug mode
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * update patch manual
     *
     * @param context        context
     * @param newPatchFile   patch apk from where
     * @param appVersion     current version
     * @param patchMd5       patch apk md5
     * @param patchVersion   need update version
     * @return boolean
     */
    public static boolean updatePatch(Context context, File newPatchFile, String appVersion, String patchMd5, int patchVersion) {
        // Stays false on every early return; only the final statement reports success.
        boolean isSuccess = false;
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Missing arguments and non-positive versions are logged and rejected without an
        // exception, unlike a null context.
        if (newPatchFile == null || appVersion == null || patchMd5 == null || patchVersion <= 0) {
            TinkerLog.logError("[params error]");
            return isSuccess;
        }
        if (!newPatchFile.exists()) {
            TinkerLog.logError("[newPatchFile is not exist,no need to update patch]");
            return isSuccess;
        }
        // Case-insensitive match, so "1.2.0-RC" passes against "1.2.0-rc"; a null installed
        // version name rejects the patch.
        String currentVersion = TinkerApkHelper.getVersionName(context);
        if (currentVersion == null || !currentVersion.equalsIgnoreCase(appVersion)) {
            TinkerLog.logError("[appVersion is not equals]");
            return isSuccess;
        }
        // Signature is checked before MD5, so an unsigned file is rejected without hashing it.
        boolean signCheck = TinkerApkHelper.verifyJarSignature(context, newPatchFile);
        if (!signCheck) {
            TinkerLog.logError("[signCheck failure,no need to update patch]");
            return isSuccess;
        }
        String newPatchFileMd5 = TinkerApkHelper.getFileMd5(newPatchFile);
        if (!patchMd5.equalsIgnoreCase(newPatchFileMd5)) {
            TinkerLog.logError("[md5 check failure,no need to update patch]");
            return isSuccess;
        }
        File tinkerFolder = TinkerFolders.getTinkerFolder(context);
        // The same tinker folder lock guards the whole copy-and-record sequence; if it cannot be
        // taken the update is abandoned, not retried.
        boolean lockSuccess = FileLockManager.getInstance().tryLockFile(tinkerFolder, false);
        if (!lockSuccess) {
            TinkerLog.logError("[get file lock failure]" + tinkerFolder.getAbsolutePath());
            return isSuccess;
        }
        // isSupported returns true, yet the lock is still released here so this exit does not
        // leave the folder locked.
        boolean isSupport = isSupported(context);
        if (!isSupport) {
            FileLockManager.getInstance().unlockFile(tinkerFolder);
            return isSuccess;
        }
        // startUpdate and finishUpdate bracket the copy into the write folder; the file is named
        // tinker.apk, the name loadPatch and deletePatch look for in the read folder.
        TinkerFolders.startUpdate(context);
        File toPathFolder = TinkerFolders.getWriteFolder(context, false);
        File toPathFile = new File(toPathFolder, "tinker.apk");
        // The source file is left where it was; processPatchInfo deletes its own download after
        // this returns.
        TinkerApkHelper.copyFile(newPatchFile, toPathFile, true);
        TinkerFolders.finishUpdate(context);
        // Old state is cleared before the new MD5 and version are written, so earlier values
        // cannot remain beside the new patch.
        PatchPrefs.clearPatchState(context);
        //prefs
        PatchPrefs.setPatchFileMd5(context, patchMd5);
        PatchPrefs.setPatchVersion(context, patchVersion);
        // Stores the running app's version name, not the appVersion argument; loadPatch later
        // compares this stored value case-sensitively with the current version name.
        PatchPrefs.setPatchedAppVersion(context, TinkerApkHelper.getVersionName(context));
        // Released only after prefs are written, so no other holder of the lock sees a copied file
        // without its recorded state.
        FileLockManager.getInstance().unlockFile(tinkerFolder);
        return true;
    }

    /**
     * delete the saved patch and clear its state
     *
     * @param context context
     * @return true if a patch file existed
     * @throws IllegalArgumentException if context is null
     */
    public synchronized static boolean deletePatch(Context context) {
        // Synchronized on the class, so it cannot overlap loadPatch, init or processPatchInfo,
        // which also use that lock.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Existence is checked only in the read folder, where loadPatch reads the patch.
        File readFolder = TinkerFolders.getReadFolder(context);
        File patchFile = new File(readFolder, "tinker.apk");
        // With no patch file, prefs are still cleared, so stale MD5 or version values never
        // outlive the file; the false result tells processPatchInfo there was nothing to remove.
        if (!patchFile.exists()) {
            PatchPrefs.clearPatchState(context);
            return false;
        }
        // cleanAll goes beyond the single file, and prefs are cleared afterwards, so a later
        // download starts from an empty state.
        TinkerFolders.cleanAll(context);
        PatchPrefs.clearPatchState(context);
        return true;
    }

    /**
     * init me, in order to start request patches
     *
     * @param context context
     * @param appId   appid
     * @return boolean
     */
    public synchronized static boolean init(Context context, String appId) {
        // Public init always requests the online patch; initInternal's flag exists so other
        // callers can skip that request.
        return initInternal(context, appId, true);
    }

    /**
     * Checks the arguments, then the process, then the initialized flag; a repeated call returns
     * false and changes nothing.
     */
    private synchronized static boolean initInternal(Context context, String appId, boolean hasRequestPatch) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // An empty appId is rejected like null, because it is later passed to the patch report.
        if (appId == null || appId.equals("")) {
            throw new IllegalArgumentException("appId == null");
        }
        // Other processes never initialize, so loadPatch in those processes also returns false.
        boolean isInMain = TinkerApkHelper.isInMainProcess(context);
        if (!isInMain) {
            TinkerLog.logError("[not main process,no need to init]");
            return false;
        }
        boolean current = initialized.get();
        if (current) {
            return false;
        }
        // Stored before any patch request, so the report in loadPatch carries it.
        PatchLoader.appId = appId;
        FileLockManager.getInstance().initProcessName(context);
        //init crash handler
        manager = new CrashHandler(context);
        //request from online, download if necessary
        if (hasRequestPatch) {
            // Registers the change listener and starts one async fetch; neither waits, so init
            // returns before any patch is downloaded.
            fetchLatestPatch(context);
        }
        //references the Predicate class
        touchPredicate();
        // Set last, so an exception thrown by an earlier step leaves the flag false and a later
        // init can try again.
        initialized.set(true);
        return true;
    }

    /**
     * The condition unboxes to false, so the print never runs and the method only names
     * Predicate.class; the catch is reached only if the class reference itself throws an
     * Exception.
     */
    private static final void touchPredicate() {
        try {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //request the latest patch
    private static void fetchLatestPatch(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Logged through logError, as are all progress messages in this class.
        TinkerLog.logError("[getLatestPatch]");
        ConfigManager configCenter = ConfigManager.getInstance();
        configCenter.setContext(context);
        // Handles later changes to "app_patch"; only String values are parsed as JSON into
        // TinkerPatch, and any parse or processing exception is printed and dropped.
        configCenter.registerListener("app_patch", new ConfigManager.ConfigListener() {
            @Override
            public void onChange(String key, Object value) {
                TinkerLog.logError("[getLatestPatch][configChanged()][key]" + key + "[value]" + value);
                if (value != null && value instanceof String) {
                    try {
                        TinkerPatch info = JsonUtils.fromJson((String) value, TinkerPatch.class);
                        processPatchInfo(context, info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Fetches the current value once; a null result is ignored. Both this path and the
        // listener end in processPatchInfo, which is synchronized, so concurrent deliveries run
        // one after another.
        configCenter.getConfigAsync("app_patch", TinkerPatch.class, new ResultListener<TinkerPatch>() {
            @Override
            public void onResult(TinkerPatch value) {
                TinkerLog.logError("[getLatestPatch][onValueLoaded()]" + value);
                if (value != null) {
                    try {
                        processPatchInfo(context, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 加载补丁
     *
     * @param context
     * @return boolean
     */
    public synchronized static boolean loadPatch(Context context) {
        // Checks in order: main process, prior init, support, file present, app version, blocked
        // state, MD5 and signature; only after all pass is the dex installed into the context's
        // class loader.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Start time for the duration written into the report on success.
        long startTime = System.currentTimeMillis();
        boolean isSuccess = false;
        //not in main process
        boolean isInMain = TinkerApkHelper.isInMainProcess(context);
        if (!isInMain) {
            TinkerLog.logError("[not main process,no need to load patch]");
            return false;
        }
        boolean current = initialized.get();
        // Without a successful init, appId is unset and nothing is loaded.
        if (!current) {
            TinkerLog.logError("[must init before]");
            return false;
        }
        //patch is not support
        boolean isSupport = isSupported(context);
        if (!isSupport) {
            return false;
        }
        //get patch path
        File readFolder = TinkerFolders.getReadFolder(context);
        File readOptFolder = TinkerFolders.getReadOptFolder(context);
        File patchFile = new File(readFolder, "tinker.apk");
        // The factory may return null; every monitor call below is guarded so loading proceeds
        // without reporting.
        PatchReport monitor = null;
        // Turned off only when there is no patch file, so a plain absence of patch is never
        // reported; every other exit, including failures, commits a report.
        boolean isReport = true;
        try {
            monitor = ReportFactory.getInstance();
            if (monitor != null) {
                monitor.setAppId(appId);
                monitor.setAppVersion(TinkerApkHelper.getVersionName(context));
            }

            //check patch is exist or not
            if (!patchFile.exists()) {
                TinkerLog.logError("[patch file is not exit,no need to patch]");
                isReport = false;
                isSuccess = false;
                return false;
            }

            String currentVersion = TinkerApkHelper.getVersionName(context);
            String needVersion = PatchPrefs.getPatchedAppVersion(context);
            //version is not the same with patch's
            if (!TextUtils.equals(currentVersion, needVersion)) {
                TinkerLog.logError("[the patch is not this version] [current app version]" + currentVersion + "[patch need app version]" + needVersion);
                if (monitor != null) {
                    monitor.setFailReason("[the patch is not this version] [current app version]" + currentVersion + "[patch need app version]" + needVersion);
                }
                isSuccess = false;
                return false;
            }

            //check patch blocked or not
            boolean beDisable = isPatchBlocked(context);
            if (beDisable) {
                TinkerLog.logError("[current version is disable current patch because happen too mush crash]" + "[current app version]" + currentVersion + "[patch need app version]" + needVersion);
                if (monitor != null) {
                    monitor.setFailReason("[current version is disable current patch because happen too mush crash]" + "[current app version]" + currentVersion + "[patch need app version]" + needVersion);
                }
                isSuccess = false;
                return false;
            }

            //check md5
            String realFileMd5 = TinkerApkHelper.getFileMd5(patchFile);
            String needFileMd5 = PatchPrefs.getPatchFileMd5(context);
            boolean signCheck = TinkerApkHelper.verifyJarSignature(context, patchFile);

            TinkerLog.logError("[real patch md5]" + realFileMd5);
            TinkerLog.logError("[need file md5]" + needFileMd5);
            TinkerLog.logError("[patch signCheck]" + signCheck);
            // A null or empty hash, a mismatch or a bad signature deletes the patch and its prefs,
            // so the next online check finds no file and downloads it again.
            if (realFileMd5 == null || realFileMd5.equals("") || !realFileMd5.equalsIgnoreCase(needFileMd5) || !signCheck) {
                isSuccess = false;
                deletePatch(context);
                TinkerLog.logError(String.format("[md5 or sign check fail] realMd5:%s needMd5:%s signCheck:%b", realFileMd5, needFileMd5, signCheck));
                if (monitor != null) {
                    monitor.setFailReason(String.format("[md5 or sign check fail] realMd5:%s needMd5:%s signCheck:%b", realFileMd5, needFileMd5, signCheck));
                }
                return false;
            }
            // installDex takes a list; here it always holds the single tinker.apk.
            List<File> patchFiles = new ArrayList<>();
            patchFiles.add(patchFile);
            //load right now
            installDex(context.getClassLoader(), true, readOptFolder, patchFiles);
            isSuccess = true;
            // Set after installDex returns, so a throwing install leaves the previous value in
            // place.
            lastLoadTime = System.currentTimeMillis();
            if (monitor != null) {
                // The success message reuses the fail-reason field; with startTime 1000 and
                // lastLoadTime 1250 it reads "load patch success,spend time: 250ms".
                monitor.setFailReason(String.format("load patch success,spend time: %dms", (lastLoadTime - startTime)));
            }
            return true;
        } catch (Exception e) {
            TinkerLog.logError("[load patch.apk error]", e);
            if (monitor != null) {
                monitor.setFailReason("[load patch.apk error]" + e.getMessage());
            }
            isSuccess = false;
            //count the failure for crash judge
            PatchPrefs.maybeDisablePatch(context);
            e.printStackTrace();
        } finally {
            // Runs on every exit of the try, including the early returns, so patch version and
            // result are committed once per attempt; commit failures are logged and do not escape.
            if (monitor != null && isReport) {
                try {
                    monitor.setPatchVersion(PatchPrefs.getPatchVersion(context));
                    monitor.setPatchResult(isSuccess);
                    monitor.commit();
                    TinkerLog.logError("[monitor commit]");
                } catch (Exception e) {
                    TinkerLog.logError("[monitor commit error]", e);
                }
            }
        }
        // Reached only when the catch block handled an exception.
        return false;
    }

    /**
     * handle the online patch info: delete the local patch when it is offline, download it when needed
     *
     * @param context
     * @param info
     */
    private synchronized static void processPatchInfo(final Context context, final TinkerPatch info) {
        // Synchronized, so a change event and the initial fetch result are handled one at a time
        // and cannot both start a download check together.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        TinkerLog.logError("[processInfo]");
        // A null info, a null status or an offline patch all mean removal; deletePatch's result
        // decides whether the kill-on-delete flag is set.
        if (info == null || info.status == null || !info.isOnLine()) {
            if (info == null || info.status == null) {
                TinkerLog.logError("[processInfo][info is null or info.status is null][delete]");
            }
            TinkerLog.logError("[processInfo][deletePatch]" + info);
            //patch file offline delete it
            boolean delete = deletePatch(context);
            if (delete) {
                TinkerLog.logError("[processInfo][patch file is exist][delete it]");
                //need to kill myself use receiver
                TinkerBroadcastReceiver.setKillOnDeleteOld(true);
            } else {
                TinkerLog.logError("[processInfo][patch file is not exist][ignore result]");
            }
            return;
        }
        TinkerLog.logError("[processInfo][isOnline(true)]" + info);
        // MD5 of the currently saved patch, compared with the online one to detect a replaced
        // patch.
        String md5 = PatchPrefs.getPatchFileMd5(context);
        File readFolder = TinkerFolders.getReadFolder(context);
        File patchFile = new File(readFolder, "tinker.apk");
        //patch version is suitable or not
        if (!needDownloadPatch(context, info)) {
            TinkerLog.logError("[processInfo][no need to download patch,it's not suitable]");
            return;
        }
        //both cases : 1.patch file is not exist 2.patch md5 is changed
        if (!patchFile.exists() || !TextUtils.equals(md5, info.md5)) {
            TinkerLog.logError("[processInfo][patchFile is not exist or md5 changed][download patch]");
            File folder = TinkerFolders.getTempFolder(context);
            // The temp-folder lock marks a download in progress; it is released in the callback's
            // finally, so it is held for the whole async download and a second request returns
            // here.
            boolean tryLockFile = FileLockManager.getInstance().tryLockFile(folder, false);
            if (!tryLockFile) {
                TinkerLog.logError("[processInfo][patchFile is downloading][return]");
                return;
            }
            //we create a temp file, after download finish, we can move it to destFile
            final File destFile = new File(folder, "tinker.apk");
            // Data first goes to a name with a millisecond suffix, for example tinker.apk.1234, so
            // a partial download never sits at destFile.
            final File destTmpFile = new File(destFile.getAbsolutePath() + "." + System.currentTimeMillis());
            DownloadManager downloadManager = DownloadManager.getInstance();
            downloadManager.download(info.url, destTmpFile.getAbsolutePath(), new DownloadListener2() {
                @Override
                public void onResult(boolean isSuccess, String path) {
                    // The finally releases the temp-folder lock whatever the download result,
                    // including when updatePatch throws.
                    try {
                        TinkerLog.logError("[processInfo][download patch result]" + isSuccess);
                        // On success the temp file is renamed over destFile and handed to
                        // updatePatch, which verifies it and copies it into the write folder;
                        // destFile is then deleted because the saved copy lives elsewhere.
                        if (isSuccess) {
                            //move to destFile
                            if (destFile.exists()) {
                                //delete old file
                                destFile.delete();
                            }
                            if (destTmpFile.exists()) {
                                boolean renameResult = destTmpFile.renameTo(destFile);
                                if (renameResult) {
                                    destTmpFile.delete();
                                    //update patch
                                    boolean updateResult = updatePatch(context, destFile, info.appVersion, info.md5, info.version);
                                    // The kill flag is set only after the new patch and its prefs
                                    // are saved.
                                    if (updateResult) {
                                        //need to kill myself by receiver
                                        TinkerBroadcastReceiver.setKillOnPatchApply(true);
                                        TinkerLog.logError("[processInfo][save patch success]");
                                    } else {
                                        TinkerLog.logError("[processInfo][update patch failure]");
                                    }
                                    //at last delete destFile
                                    destFile.delete();
                                }
                            }
                        } else {
                            // On failure both the partial temp file and any leftover destFile are
                            // removed.
                            TinkerLog.logError("[processInfo][download fail delete file]");
                            if (destTmpFile.exists()) {
                                boolean delete = destTmpFile.delete();
                                if (!delete) {
                                    TinkerLog.logError("[processInfo][but delete file fail]");
                                }
                            }
                            if (destFile.exists()) {
                                destFile.delete();
                            }
                        }
                    } finally {
                        //at last remove lock file
                        FileLockManager.getInstance().unlockFile(folder);
                    }
                }
            });
        } else {
            // The saved file already matches the online MD5, so nothing is fetched.
            TinkerLog.logError("[file exist and md5 is equals][no need to download patch]");
        }
    }

    /**
     * the patch is suitable or not,such as revision version
     *
     * @param context
     * @param info
     * @return true if the patch should be downloaded
     */
    private static boolean needDownloadPatch(Context context, TinkerPatch info) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        TinkerLog.logError("[needDownloadPatch]");
        // Stays false, so any exception below, such as a non-numeric osVersion or a null version
        // name, makes the method return false.
        boolean rs = false;
        try {
            if (info == null) {
                TinkerLog.logError("[needDownloadPatch][no][info == null]");
                return false;
            }
            // Case-insensitive, so "Android" also passes; a null platform fails.
            if (!"android".equalsIgnoreCase(info.platform)) {
                TinkerLog.logError("[needDownloadPatch][no](platform != android)");
                return false;
            }
            //check os version
            String osVersion = info.osVersion;
            // Parsed as an int API level; null or empty becomes 0, which any device level exceeds,
            // so such a patch is rejected.
            int osVersionInt = 0;
            if (osVersion != null && !osVersion.equals("")) {
                osVersionInt = Integer.parseInt(osVersion);
            }
            //device api level must not be above osVersion
            if (Build.VERSION.SDK_INT > osVersionInt) {
                TinkerLog.logError("[needDownloadPatch][no][osVersion is not suitable]");
                return false;
            }
            //check app id
            if (!context.getPackageName().equalsIgnoreCase(info.appId)) {
                TinkerLog.logError("[needDownloadPatch][no][appid not equals]");
                return false;
            }
            //check version
            String versionName = TinkerApkHelper.getVersionName(context);
            // Same case-insensitive rule as updatePatch, so a patch that passes here also passes
            // the version check there.
            if (!versionName.equalsIgnoreCase(info.appVersion)) {
                TinkerLog.logError("[needDownloadPatch][no][versionName not equals]");
                return false;
            }
            //check url
            String url = info.url;
            // An empty URL is rejected here, before any download is started.
            if (url == null || url.equals("")) {
                TinkerLog.logError("[needDownloadPatch][no][url is empty]");
                return false;
            }
            TinkerLog.logError("[needDownloadPatch][yes]");
            return true;
        } catch (Exception e) {
            //ignore
        }
        return rs;
    }

    /**
     * always true
     *
     * @param context
     * @return true
     */
    private static boolean isSupported(Context context) {
        return true;
    }

    /**
     * is the patch disabled for the current version
     *
     * @param context
     * @return true if disabled
     */
    private static synchronized boolean isPatchBlocked(Context context) {
        // Synchronized on the class like the other patch operations; the answer comes wholly from
        // prefs.
        return PatchPrefs.isPatchDisabled(context);
    }

    /**
     * Picks the installer for the running API level; each one reads or changes private loader
     * fields by reflection, and any lookup failure surfaces as one of the declared exceptions to
     * the caller.
     */
    public synchronized static void installDex(ClassLoader loader, boolean isHotFix, File optimizedDirectory, List<File> files) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException, IOException, InstantiationException {
        // Null or empty input returns at once without touching the loader.
        if (files == null || files.isEmpty()) {
            return;
        }
        // Level 23 and up use makePathElements with List parameters, 19 to 22 makeDexElements with
        // a suppressed-exception list, 14 to 18 the two-argument makeDexElements; 4 to 13 rebuild
        // the loader's path arrays without an optimized directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Api23Installer.install(loader, files, optimizedDirectory, isHotFix);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Api19Installer.install(loader, files, optimizedDirectory, isHotFix);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Api14Installer.install(loader, files, optimizedDirectory, isHotFix);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            LegacyInstaller.install(loader, files, isHotFix);
        } else {

            // Below API 4 there is no installer, so the caller receives
            // UnsupportedOperationException.
            TinkerLog.logError("[installDex not support]");
            throw new UnsupportedOperationException("has not been supported");
        }
    }

    /**
     * Starts at the runtime class and walks up through superclasses, so a field declared on a
     * parent of the loader's class is found; the first match is made accessible and returned.
     */
    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                // ignore and search next
            }
        }
        // Reached only after every class up to Object lacks the field.
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    /**
     * getDeclaredMethod needs exact parameter types, so a method declared with ArrayList is not
     * matched by a List lookup; callers pass the types each API level declares.
     */
    public static Method findMethod(Object instance, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameterTypes);

                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }

                return method;
            } catch (NoSuchMethodException e) {
                // ignore and search next
            }
        }
        // The message lists the searched parameter types to show which signature was missing.
        throw new NoSuchMethodException("Method " + name + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
    }

    public static void injectArray(Object instance, String fieldName, Object[] extraElements, boolean isHotFix) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Locks the same class monitor as the synchronized static methods, so array replacement
        // never interleaves with another load or delete in this process.
        synchronized (PatchLoader.class) {
            Field findField = findField(instance, fieldName);
            // A null field value would throw NullPointerException when its class is read on the
            // next line.
            Object[] originalElements = (Object[]) findField.get(instance);
            // The new array uses the original component type, so the field still holds an array of
            // its declared element type, for example a dex element array rather than Object[].
            Object[] combined = (Object[]) Array.newInstance(originalElements.getClass().getComponentType(), originalElements.length + extraElements.length);
            // With original [a, b] and extra [p], hot-fix order gives [p, a, b] so p is searched
            // first; otherwise [a, b, p].
            if (isHotFix) {
                System.arraycopy(extraElements, 0, combined, 0, extraElements.length);
                System.arraycopy(originalElements, 0, combined, extraElements.length, originalElements.length);
            } else {
                System.arraycopy(originalElements, 0, combined, 0, originalElements.length);
                System.arraycopy(extraElements, 0, combined, originalElements.length, extraElements.length);
            }
            // Swaps in the new array in one assignment; the original array object is not modified.
            findField.set(instance, combined);

            // Logs every element of the merged array so the final search order can be checked.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(fieldName).append("[");
            for (int i = 0; i < combined.length; i++) {
                if (i > 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(combined[i]);
            }
            stringBuffer.append("]");
            TinkerLog.logError("[combined]" + stringBuffer.toString());
        }
    }

    /**
     * For API 14 to 18: reads the loader's pathList, builds elements from the files, and merges
     * them into its dexElements.
     */
    private static final class Api14Installer {
        private static void install(ClassLoader loader, List<File> additionalClassPathEntries, File optimizedDirectory, boolean isHotFix) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException {
            Field pathListField = findField(loader, "pathList");
            Object dexPathList = pathListField.get(loader);
            // The files are copied into an ArrayList because the reflected method is looked up
            // with ArrayList.class.
            injectArray(dexPathList, "dexElements", makeDexElements(dexPathList, new ArrayList<File>(additionalClassPathEntries), optimizedDirectory), isHotFix);
        }

        /**
         * Invokes the two-argument makeDexElements on the path list object itself.
         */
        private static Object[] makeDexElements(Object dexPathList, ArrayList<File> files, File optimizedDirectory) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
            Method findMethod = findMethod(dexPathList, "makeDexElements", ArrayList.class, File.class);
            return (Object[]) findMethod.invoke(dexPathList, files, optimizedDirectory);
        }
    }

    /**
     * For API 19 to 22: like the API 14 path, plus a list collecting IOExceptions from
     * makeDexElements.
     */
    private static final class Api19Installer {
        private static void install(ClassLoader loader, List<File> additionalClassPathEntries, File optimizedDirectory, boolean isHotFix) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException {
            Field pathListField = findField(loader, "pathList");
            Object dexPathList = pathListField.get(loader);
            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
            injectArray(dexPathList, "dexElements", makeDexElements(dexPathList, new ArrayList<File>(additionalClassPathEntries), optimizedDirectory, suppressedExceptions), isHotFix);
            // When loading produced exceptions, each is logged and then merged into the path
            // list's dexElementsSuppressedExceptions.
            if (suppressedExceptions.size() > 0) {
                Iterator<IOException> suppressedIterator = suppressedExceptions.iterator();
                while (suppressedIterator.hasNext()) {
                    IOException suppressedException = suppressedIterator.next();
                    TinkerLog.logError("V19 installDex error", suppressedException);
                }
                // The merged exceptions are stored on the path list, not on the loader itself.
                Field suppressedExceptionsField = findField(dexPathList, "dexElementsSuppressedExceptions");
                IOException[] dexElementsSuppressedExceptions = (IOException[]) suppressedExceptionsField.get(dexPathList);
                // A null existing array is replaced by the new exceptions alone.
                if (dexElementsSuppressedExceptions == null) {
                    dexElementsSuppressedExceptions = suppressedExceptions.toArray(new IOException[suppressedExceptions.size()]);
                } else {
                    // New exceptions come first: 2 new and 1 existing give an array of 3 with the
                    // new ones at 0 and 1 and the old one at 2.
                    IOException[] combined = new IOException[suppressedExceptions.size() + dexElementsSuppressedExceptions.length];
                    suppressedExceptions.toArray(combined);
                    System.arraycopy(dexElementsSuppressedExceptions, 0, combined, suppressedExceptions.size(), dexElementsSuppressedExceptions.length);
                    dexElementsSuppressedExceptions = combined;
                }
                suppressedExceptionsField.set(dexPathList, dexElementsSuppressedExceptions);
            }
        }

        /**
         * The three-argument makeDexElements fills suppressedExceptions rather than throwing for
         * files it cannot open.
         */
        private static Object[] makeDexElements(Object dexPathList, ArrayList<File> files, File optimizedDirectory, ArrayList<IOException> suppressedExceptions) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
            Method findMethod = findMethod(dexPathList, "makeDexElements", ArrayList.class, File.class, ArrayList.class);
            return (Object[]) findMethod.invoke(dexPathList, files, optimizedDirectory, suppressedExceptions);
        }
    }

    /**
     * For API 23 and up: uses makePathElements and merges suppressed exceptions the same way as
     * the API 19 path.
     */
    private static final class Api23Installer {
        private static void install(ClassLoader loader, List<File> additionalClassPathEntries, File optimizedDirectory, boolean isHotFix) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InvocationTargetException, NoSuchMethodException, InstantiationException {
            Field pathListField = findField(loader, "pathList");
            Object dexPathList = pathListField.get(loader);
            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
            // The list goes through uncopied, since this lookup declares List.class.
            injectArray(dexPathList, "dexElements", makePathElements(dexPathList, additionalClassPathEntries, optimizedDirectory, suppressedExceptions), isHotFix);
            if (suppressedExceptions.size() > 0) {
                Iterator<IOException> suppressedIterator = suppressedExceptions.iterator();
                while (suppressedIterator.hasNext()) {
                    IOException suppressedException = suppressedIterator.next();
                    TinkerLog.logError("V23 installDex error", suppressedException);
                }
                Field suppressedExceptionsField = findField(dexPathList, "dexElementsSuppressedExceptions");
                IOException[] dexElementsSuppressedExceptions = (IOException[]) suppressedExceptionsField.get(dexPathList);
                // Same merge as the API 19 path: new exceptions before existing ones, or alone
                // when the field is null.
                if (dexElementsSuppressedExceptions == null) {
                    dexElementsSuppressedExceptions = suppressedExceptions.toArray(new IOException[suppressedExceptions.size()]);
                } else {
                    IOException[] combined = new IOException[suppressedExceptions.size() + dexElementsSuppressedExceptions.length];
                    suppressedExceptions.toArray(combined);
                    System.arraycopy(dexElementsSuppressedExceptions, 0, combined, suppressedExceptions.size(), dexElementsSuppressedExceptions.length);
                    dexElementsSuppressedExceptions = combined;
                }
                suppressedExceptionsField.set(dexPathList, dexElementsSuppressedExceptions);
            }
        }

        /**
         * Looked up with List.class for both the files and the exception list.
         */
        private static Object[] makePathElements(Object dexPathList, List<File> files, File optimizedDirectory, List<IOException> suppressedExceptions) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
            Method findMethod = findMethod(dexPathList, "makePathElements", List.class, File.class, List.class);
            return (Object[]) findMethod.invoke(dexPathList, files, optimizedDirectory, suppressedExceptions);
        }
    }

    /**
     * For API 4 to 13: appends each file to the loader's colon-separated path and builds parallel
     * path, file, zip and dex arrays, then merges each into its matching loader field.
     */
    private static final class LegacyInstaller {
        private static void install(ClassLoader loader, List<File> additionalClassPathEntries, boolean isHotFix) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, IOException {
            int extraSize = additionalClassPathEntries.size();
            Field pathField = findField(loader, "path");
            // The path string always gets the new entries appended at the end, whatever isHotFix
            // says; only the four arrays follow the hot-fix order.
            StringBuilder path = new StringBuilder((String) pathField.get(loader));
            String[] extraPaths = new String[extraSize];
            File[] extraFiles = new File[extraSize];
            ZipFile[] extraZips = new ZipFile[extraSize];
            DexFile[] extraDexs = new DexFile[extraSize];
            ListIterator<File> iterator = additionalClassPathEntries.listIterator();
            while (iterator.hasNext()) {
                File additionalEntry = iterator.next();
                String entryPath = additionalEntry.getAbsolutePath();
                path.append(':').append(entryPath);
                // After next, previousIndex is the index of the element just returned, so all four
                // arrays stay aligned from 0 to size minus one.
                int index = iterator.previousIndex();
                extraPaths[index] = entryPath;
                extraFiles[index] = additionalEntry;
                // Each entry is opened as a ZipFile and loaded as a DexFile whose output is the
                // entry path plus ".dex", for example /x/tinker.apk gives /x/tinker.apk.dex; an
                // IOException stops the method before any field is changed.
                extraZips[index] = new ZipFile(additionalEntry);
                extraDexs[index] = DexFile.loadDex(entryPath, entryPath + ".dex", 0);
            }
            // The path field is set before the four arrays, so a failure in injectArray leaves the
            // path already extended.
            pathField.set(loader, path.toString());
            injectArray(loader, "mPaths", extraPaths, isHotFix);
            injectArray(loader, "mFiles", extraFiles, isHotFix);
            injectArray(loader, "mZips", extraZips, isHotFix);
            injectArray(loader, "mDexs", extraDexs, isHotFix);
        }
    }
}
