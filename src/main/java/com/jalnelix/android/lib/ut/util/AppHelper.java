/*
 * Gives library code access to the process Application. getApplication returns the one passed to
 * setApplication, or else looks it up once by reflection from the framework's current activity
 * thread and caches it. isDebuggable uses that Application to read the installed package's
 * debuggable flag.
 */
package com.jalnelix.android.lib.ut.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalnelix.android.lib.ut.WDUT;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppHelper {

    private static Application application;

    /**
     * Synchronized so that concurrent first calls run the reflective lookup under one lock; a null
     * result is not cached, so a later call tries again.
     */
    public synchronized static Application getApplication() {
        if (application == null) {
            application = loadApplication();
        }
        return application;
    }

    /**
     * 设置Application
     */
    public static void setApplication(Application mApp) {
        application = mApp;
    }

    /**
     * 通过反射获取Application
     */
    private static Application loadApplication() {
        // Any reflection failure, such as a missing class, method or field or refused access, is
        // printed and leaves null.
        Application mApp = null;
        try {
            Class<?> mActivityThreadClass = Class.forName("android.app.ActivityThread");
            Method mThread = mActivityThreadClass.getDeclaredMethod("currentActivityThread");
            Field mAp = mActivityThreadClass.getDeclaredField("mInitialApplication");
            mAp.setAccessible(true);
            Object mActivityThread = mThread.invoke(null);
            mApp = (Application) mAp.get(mActivityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mApp;
    }

    /**
     * 是否是debug包
     *
     * @return true 为debug包  false 不是debug包
     */
    public static boolean isDebuggable() {

        boolean isApkInDebug = false;

        try {
            // If no Application could be obtained, this throws, the exception is logged, and the
            // method returns false.
            PackageManager manager = AppHelper.getApplication().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AppHelper.getApplication().getPackageName(), 0);
            if (info == null)
                return false;
            int flags = info.applicationInfo.flags;
            // True only when the FLAG_DEBUGGABLE bit is set in the package's application flags.
            isApkInDebug = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? true : false;
        } catch (Exception e) {
            WDUT.logger.errorWithThrowable(e.getMessage(), e);
        }
        return isApkInDebug;
    }
}
