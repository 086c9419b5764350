/*
 * Reports whether the running app's package carries the debuggable flag, reading it from the
 * package manager's record for the app's own package name.
 */
package com.jalnelix.android.lib.pt.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.internal.util.Predicate;

public class DebugChecker {

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static boolean isDebuggable(Context context) {
        try {
            PackageManager packMgmr = context.getPackageManager();
            PackageInfo packInfo = packMgmr.getPackageInfo(context.getPackageName(), 0);
            if (null != packInfo) {
                // Masks the flags so only the debuggable bit decides the result.
                return ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the lookup throws or yields no package info, so a failed lookup answers
        // true.
        return true;
    }
}
