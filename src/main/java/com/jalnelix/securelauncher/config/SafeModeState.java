/*
 * Keeps the active-safe-mode flag in the safe_mode_report preferences, and tags crash reports with
 * a safe_mode entry through WDUT.addExtDataOnCrash.
 */
package com.jalnelix.securelauncher.config;

import android.content.SharedPreferences;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.securelauncher.handler.SafeCrashHandler;

import java.util.HashMap;

public class SafeModeState {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void setActive(boolean active) {
        final SharedPreferences.Editor editor
                = SafeCrashHandler.getReportPreferences().edit();
        editor.putBoolean("active_safe_mode", active);
        // commit writes synchronously, so the flag is stored before the caller goes on, which
        // matters when the caller is about to hand a crash to the default handler.
        editor.commit();
    }

    public static boolean isActive() {
        return SafeCrashHandler
                .getReportPreferences()
                .getBoolean("active_safe_mode", false);
    }

    public static void reportSafeModeOn() {
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("safe_mode", "3107");
        WDUT.addExtDataOnCrash(extra);
    }

    public static void reportSafeModeOff() {
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("safe_mode", "3108");
        WDUT.addExtDataOnCrash(extra);
    }
}
