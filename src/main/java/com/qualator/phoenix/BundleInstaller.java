/*
 * Copies bundle archives packed inside the app's own APK into cache directories for each
 * environment and unpacks them there. WebAppCache.init calls getInstance, then init(application),
 * then installBundles on a background thread. installBundles opens the APK as a zip, listBundles
 * picks the bundle entries, and installAll runs installBundle on each one. A preference key made
 * of the app version and the file name marks each finished unzip, so later launches of the same
 * app version skip it. The installed flag skips repeat calls within one process.
 */
package com.qualator.phoenix;

import android.app.Application;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.fenvolin.AppUtils;
import com.fenvolin.env.EnvController;
import com.fenvolin.env.EnvController.Env;
import com.fenvolin.preference.PreferenceUtils;
import com.qualator.phoenix.d.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BundleInstaller {

    private static BundleInstaller instance;

    /**
     * Set only by init. installBundles logs and does nothing until it is true, so init must run
     * first.
     */
    private boolean initialized;
    /**
     * Set once installAll returns without throwing. Failures of single bundles do not clear it;
     * they show up only in their own preference keys.
     */
    private boolean installed;
    private Application application;

    // Never runs; only keeps a class reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    void init(Application application) {
        this.application = application;
        this.initialized = true;
    }

    /**
     * Creates the one instance lazily under the class lock, so concurrent first callers share it.
     */
    static synchronized BundleInstaller getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (BundleInstaller.class) {
            if (instance == null) {
                instance = new BundleInstaller();
            }
        }
        return instance;
    }

    /**
     * Synchronized, so a second concurrent caller waits and then returns at once through the
     * installed check.
     */
    public synchronized void installBundles() {
        if (!initialized) {
            Log.e("WebAppsInstaller", "Bundle Installer not initialized yet, process abort!");
            return;
        }
        if (installed) {
            return;
        }

        // 默认安装主包内so为wap包
        ZipFile zipFile = null;
        try {
            // sourceDir is the path of the installed base APK, so bundles are read from the app's
            // own package.
            zipFile = new ZipFile(application.getApplicationInfo().sourceDir);
            List<String> bundles = listBundles(zipFile, ".so");
            // 判断是否有足够的安装空间
            int bundleCnt = bundles == null ? 0 : bundles.size();
            // Allows 2 MiB per bundle: 3 bundles need 3 × 2 × 1024 × 1024 = 6,291,456 bytes. Too
            // little space is only logged, and the install still goes ahead.
            if (bundleCnt > 0 && getAvailableSpace() < bundleCnt * 2 * 1024 * 1024) {
                Log.e("WebAppsInstaller", "no space");
            }
            try {
                // 复制并解压到wap文件夹
                installAll(zipFile, bundles, application);
                // Records the app version after a full pass so other code can compare it with the
                // running version.
                PreferenceUtils.save("app_version", AppUtils.getVersionName());
                installed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            // Reached when the APK cannot be opened as a zip; nothing is installed and installed
            // stays false, so a later call tries again.
            Log.e("WebAppsInstaller", "IOException while processLibsBundles >>>", e);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Chooses the environment by substring. An entry containing "libhybrid_daily" maps to Daily,
     * one containing "libhybrid_pre" maps to Pre, and anything else maps to OnLine. Daily is
     * tested first, so a name containing both maps to Daily.
     */
    private static EnvController.Env envFromLocation(String location) {
        EnvController.Env env = EnvController.Env.OnLine;
        if (location.contains("libhybrid_daily")) {
            env = EnvController.Env.Daily;
        } else if (location.contains("libhybrid_pre")) {
            env = EnvController.Env.Pre;
        }
        return env;
    }

    /**
     * Returns false when ZipUtils gives no package name or when any Throwable is thrown. Otherwise
     * it returns true, including when the bundle is skipped because its flag is already "true".
     */
    private boolean installBundle(ZipFile zipFile, String entryName, Application application) {
        Log.i("WebAppsInstaller", "processLibsBundle entryName " + entryName);
        String fileNameFromEntryName = ZipUtils.getRelativeLibName(entryName);
        String packageNameFromEntryName = ZipUtils.getLibName(entryName);

        boolean result = true;
        if (packageNameFromEntryName == null || packageNameFromEntryName.length() <= 0) {
            result = false;
        } else {
            Log.i("WebAppsInstaller", "fileNameFromEntryName:" + fileNameFromEntryName);
            Log.i("WebAppsInstaller", "packageNameFromEntryName:" + packageNameFromEntryName);
            WebAppCache manager = WebAppCache.getInstance(application);
            Env env = envFromLocation(entryName);
            File dirApps = new File(manager.getRootDirFor(env));
            if (!dirApps.exists()) {
                dirApps.mkdir();
            }

            String versionName = AppUtils.getVersionName();
            File zipFileSrc = new File(dirApps, fileNameFromEntryName);
            try {
                // The app version is part of the key, so installing a new app version makes every
                // bundle unpack again, while the same version skips it.
                String isZipExist = PreferenceUtils.get(versionName + "_" + fileNameFromEntryName, "false");
                if (isZipExist.equals("false")) {
                    // A copy left by an earlier run that did not finish is reused rather than
                    // copied again.
                    if (zipFileSrc != null && !zipFileSrc.exists()) {
                        // The entry is written to a .tmp file first and renamed only after the
                        // full copy. An interrupted copy therefore never sits under the final
                        // name, where the exists check would take it as complete.
                        File tmpFile = new File(dirApps, fileNameFromEntryName + ".tmp");
                        FileOutputStream fos = null;
                        InputStream is = null;
                        try {
                            fos = new FileOutputStream(tmpFile);
                            is = zipFile.getInputStream(zipFile.getEntry(entryName));
                            byte[] buffer = new byte[1024];
                            int count = 0;
                            // Copies 1 KiB at a time until read returns -1 at the end of the
                            // entry.
                            while ((count = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, count);
                            }
                        } finally {
                            // The nested finally closes the output stream even if closing the
                            // input stream throws.
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } finally {
                                if (fos != null) {
                                    fos.close();
                                }
                            }
                        }
                        tmpFile.renameTo(zipFileSrc);
                    }
                    Log.i("WebAppsInstaller", "zip file write out");
                    // The flag is saved only after a successful unzip, and the copy is removed. A
                    // failure leaves the flag "false", so the next run retries.
                    if (zipFileSrc != null && zipFileSrc.exists()) {
                        // Unpacks next to the archive, into the environment's root directory. The
                        // archive is deleted whether or not the unzip worked.
                        boolean unzipped = ZipUtils.unzip(zipFileSrc, dirApps.getPath());
                        zipFileSrc.delete();
                        if (unzipped) {
                            PreferenceUtils.save(versionName + "_" + fileNameFromEntryName, "true");
                        }
                    }
                    Log.i("WebAppsInstaller", "Succeed to install bundle " + packageNameFromEntryName);
                }

            } catch (Throwable e) {
                // Any failure in copying or unzipping is logged, and the loop in installAll goes
                // on to the next bundle.
                result = false;
                Log.e("BundlesInstaller", "Could not install bundle.", e);
            }
        }
        return result;
    }

    private void installAll(ZipFile zipFile, List<String> bundles, Application application) {
        for (String entryName : bundles) {
            installBundle(zipFile, entryName, application);
        }
    }

    /**
     * Never returns null. A Throwable while enumerating is logged, and the names collected up to
     * that point are returned.
     */
    private List<String> listBundles(ZipFile zipFile, String postfix) {
        List<String> result = new ArrayList<String>();
        try {
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // An entry counts as a bundle only when its path starts with BUNDLE_PREFIX and
                // ends with the given suffix, ".so" here.
                if (entryName.startsWith(PhoenixConstants.BUNDLE_PREFIX) && entryName.endsWith(postfix)) {
                    result.add(entryName);
                }
            }
        } catch (Throwable e) {
            Log.e("WebAppsInstaller", "Exception while get bundles in assets or lib", e);
        }
        return result;
    }

    private long getAvailableSpace() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes on the data partition, as available blocks × block size in long arithmetic;
        // for example 1,000 blocks × 4,096 = 4,096,000 bytes.
        return availableBlocks * blockSize;
    }

}
