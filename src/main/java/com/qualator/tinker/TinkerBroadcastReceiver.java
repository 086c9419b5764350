/*
 * Kills the current process when a broadcast reports the app is in the background and a kill was
 * requested through one of the two static setters. Broadcasts received outside the main process
 * are ignored. With both flags left at their default of false, nothing is killed.
 */
package com.qualator.tinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

public class TinkerBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so a value set through either setter applies to every receiver instance in the
     * process.
     */
    private static boolean killOnPatchApply = false;
    private static boolean killOnDeleteOld = false;

    public static void setKillOnPatchApply(boolean needApplyPatchKillProcess) {
        killOnPatchApply = needApplyPatchKillProcess;
    }

    public static void setKillOnDeleteOld(boolean needDeleteFileToKillProcess) {
        killOnDeleteOld = needDeleteFileToKillProcess;
    }

    private static void killProcess() {
        TinkerLog.logError("killProcess");
        int myPid = Process.myPid();
        Process.killProcess(myPid);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TinkerApkHelper.isInMainProcess(context)) {
            TinkerLog.logError("TinkerBroadcastReceiver onReceive not main process,ignore!");
            return;
        }
        // A missing life_status extra counts as false, so only an explicit true can lead to a
        // kill.
        boolean isBack = intent.getBooleanExtra("life_status", false);
        TinkerLog.logError("TinkerBroadcastReceiver onReceive "+isBack);
        if (isBack) {
            TinkerLog.logError("App Stopped");
            if (killOnPatchApply) {
                TinkerLog.logError("App need exit to load new tinker");
                killProcess();
            }

            // If both flags are set, killing for the first one normally ends the process before
            // this check is reached.
            if (killOnDeleteOld) {
                TinkerLog.logError("App need exit to delete old tinker");
                killProcess();
            }
        }


    }
}
