/*
 * Stores patch state in the private SharedPreferences file named tinker and decides when a patch
 * is turned off after crashes. Most keys combine the app's version name with the stored patch
 * version, so counters and the disabled flag start fresh when either changes.
 * maybeIncreaseCrashCount counts crashes after loading and, every fifth one, adds a load crash
 * through maybeDisablePatch. Once load crashes reach crashThreshold, disablePatch stores false
 * under the version key, which isPatchDisabled reports as disabled.
 */
package com.qualator.tinker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PatchPrefs {

    /**
     * Load crashes, counted per app and patch version, at which maybeDisablePatch turns the patch
     * off.
     */
    private static int crashThreshold = 2;

    /**
     * Clears every key in the tinker file, so counters, disabled flags and stored patch details
     * for all versions are lost.
     */
    public static boolean clearPatchState(Context context) {
        return clearTinkerPrefs(context);
    }

    public static void disablePatch(Context context) {
        // The key joins version name and patch version with an underscore, for example 1.2_3; with
        // no patch version saved the second part is -1.
        String key = String.format("%s_%s", getAppVersionName(context), String.valueOf(getPatchVersion(context)));
        savePrefBoolean(context, key, false);
    }

    /**
     * An absent key reads as false from getPrefBoolean, so the presence check is what keeps a
     * never-disabled patch enabled; only a stored false counts.
     */
    public static boolean isPatchDisabled(Context context) {
        String key = String.format("%s_%s", getAppVersionName(context), String.valueOf(getPatchVersion(context)));
        boolean isKeyIn = hasPrefKey(context, key);
        boolean isOn = getPrefBoolean(context, key);
        return isKeyIn && !isOn;
    }

    /**
     * A missing key starts at 1 rather than adding to the -1 default; a stored 0 becomes 1.
     */
    private static void increaseCrashCount(Context context) {
        String key = String.format("%s_%s_load_patch_crash_count", getAppVersionName(context), String.valueOf(getPatchVersion(context)));
        boolean isKeyIn = hasPrefKey(context, key);
        int count = isKeyIn ? getPrefInt(context, key) + 1 : 0 + 1;
        TinkerLog.logError("increaseCrashCount:" + count);
        savePrefInt(context, key, count);
    }

    /**
     * Same counting as increaseCrashCount, under a separate key for crashes after loading.
     */
    private static void increaseExceptionCount(Context context) {
        String key = String.format("%s_%s_after_load_patch_crash_count", getAppVersionName(context), String.valueOf(getPatchVersion(context)));
        boolean isKeyIn = hasPrefKey(context, key);
        int count = isKeyIn ? getPrefInt(context, key) + 1 : 0 + 1;
        TinkerLog.logError("increaseExceptionCount:" + count);
        savePrefInt(context, key, count);
    }

    /**
     * Re-reads the count just written: from no key, the fifth call reads 5, adds one load crash
     * and resets this counter to 0, so the next cycle needs five more calls.
     */
    public static void maybeIncreaseCrashCount(Context context) {
        increaseExceptionCount(context);
        String key = String.format("%s_%s_after_load_patch_crash_count", getAppVersionName(context), String.valueOf(getPatchVersion(context)));
        int count = getPrefInt(context, key);
        if (count >= 5) {
            maybeDisablePatch(context);
            savePrefInt(context, key, 0);
            TinkerLog.logError("maybeIncreaseCrashCount 5 counts make maybeDisable 1 count");
        }
    }

    /**
     * Each call adds one load crash first; with crashThreshold 2, the first call stores 1 and
     * stops, the second stores 2 and disables the patch, and later calls disable it again.
     */
    public static void maybeDisablePatch(Context context) {
        increaseCrashCount(context);
        String key = String.format("%s_%s_load_patch_crash_count", getAppVersionName(context), String.valueOf(getPatchVersion(context)));
        int count = getPrefInt(context, key);
        if (count >= crashThreshold) {
            disablePatch(context);
            TinkerLog.logError("disablePatch beacuse crash get count:" + count);
        }
    }

    /**
     * Returns the string null when the package is not found; a null versionName also shows as null
     * in the keys, since %s prints null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "null";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns an empty string when no digest was saved.
     */
    public static String getPatchFileMd5(Context context) {
        return getPrefString(context, "key_patch_file_md5");
    }

    public static boolean setPatchFileMd5(Context context, String secMd5) {
        return savePrefString(context, "key_patch_file_md5", secMd5);
    }

    /**
     * Reads -1 when no patch version was saved.
     */
    public static int getPatchVersion(Context context) {
        return getPrefInt(context, "key_patch_version");
    }

    public static boolean setPatchVersion(Context context, int version) {
        return savePrefInt(context, "key_patch_version", version);
    }

    public static String getPatchedAppVersion(Context context) {
        return getPrefString(context, "key_patched_app_version");
    }

    public static boolean setPatchedAppVersion(Context context, String patchedAppVersion) {
        return savePrefString(context, "key_patched_app_version", patchedAppVersion);
    }


    /**
     * Writes go through apply, so each save returns true without waiting for or checking the disk
     * write; later reads in this process see the value at once.
     */
    private static boolean savePrefString(Context context, String key, String value) {
        SpHelper.putString(context, "tinker", key, value);
        return true;
    }

    private static boolean savePrefBoolean(Context context, String key, boolean value) {
        SpHelper.putBoolean(context, "tinker", key, value);
        return true;
    }

    private static boolean savePrefInt(Context context, String key, int value) {
        SpHelper.putInt(context, "tinker", key, value);
        return true;
    }

    private static String getPrefString(Context context, String key) {
        return SpHelper.getStringOrEmpty(context, "tinker", key);
    }

    private static boolean getPrefBoolean(Context context, String key) {
        return SpHelper.getBooleanOrFalse(context, "tinker", key);
    }

    /**
     * Returns -1 for a missing key, so counting code checks hasPrefKey to tell absence from a
     * stored value.
     */
    private static int getPrefInt(Context context, String key) {
        return SpHelper.getIntOrMinusOne(context, "tinker", key);
    }

    private static boolean clearTinkerPrefs(Context context) {
        SpHelper.clearPrefs(context, "tinker");
        return true;
    }

    private static boolean hasPrefKey(Context context, String key) {
        return SpHelper.containsKey(context, "tinker", key);
    }

    /**
     * Thin wrappers over SharedPreferences in private mode; each call looks the file up by name,
     * and every put and clear uses apply.
     */
    public static class SpHelper {

        private static SharedPreferences.Editor getEditor(Context context, String preferenceName) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            return sharedPreferences.edit();
        }

        private static SharedPreferences getPrefs(Context context, String preferenceName) {
            return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }

        public static void putString(Context context, String preferenceName, String key, String value) {
            getEditor(context, preferenceName).putString(key, value).apply();
        }

        public static void putBoolean(Context context, String preferenceName, String key, boolean value) {
            getEditor(context, preferenceName).putBoolean(key, value).apply();
        }

        public static void putInt(Context context, String preferenceName, String key, int value) {
            getEditor(context, preferenceName).putInt(key, value).apply();
        }

        public static String getString(Context context, String preferenceName, String key, String defValue) {
            return getPrefs(context, preferenceName).getString(key, defValue);
        }

        public static String getStringOrEmpty(Context context, String preferenceName, String key) {
            return getString(context, preferenceName, key, "");
        }

        public static boolean getBoolean(Context context, String preferenceName, String key, boolean defValue) {
            return getPrefs(context, preferenceName).getBoolean(key, defValue);
        }

        public static boolean getBooleanOrFalse(Context context, String preferenceName, String key) {
            return getBoolean(context, preferenceName, key, false);
        }

        public static int getInt(Context context, String preferenceName, String key, int defValue) {
            return getPrefs(context, preferenceName).getInt(key, defValue);
        }

        public static int getIntOrMinusOne(Context context, String preferenceName, String key) {
            return getInt(context, preferenceName, key, -1);
        }

        public static void clearPrefs(Context context, String preferenceName) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
        }

        /**
         * Lets callers tell an absent key from one whose stored value equals the getter's default.
         */
        public static boolean containsKey(Context context, String preferenceName, String key) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            return sharedPreferences.contains(key);
        }
    }
}
