/*
 * Helpers for the push code: posting work to the main thread, finding the current process name,
 * and checking network availability. Failures in the process and network checks give permissive
 * answers: isMainProcess and isNetworkAvailable both return true when their lookup throws.
 */
package com.fenvolin.lib.push;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.log.Logger2;

import java.util.List;

class PushUtils {
    private static final Logger2 log = LoggerFactory.getLogger("kdpush");
    /**
     * Built on the main looper when the class loads, so posted runnables run on the UI thread
     * whatever thread posts them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void postOnMainThreadDelayed(Runnable action,long delayMillis){
        mainHandler.postDelayed(action,delayMillis);
    }
    public static boolean isMainProcess(Context context){
        boolean result = true;
        try {
            // An empty process name from a failed lookup compares unequal and gives false; only an
            // exception gives true.
            result = getProcessName(context).equals(context.getPackageName());
        } catch (Exception e){}
        return result;
    }

    public static void postOnMainThread(Runnable action){
        postOnMainThreadDelayed(action,0);
    }

    /**
     * Scans the running processes for this pid. The result is an empty string when the service or
     * the list is missing, when no entry matches, or when a null entry is met, which ends the
     * scan.
     */
    public static String getProcessName(Context context) {
        String processName = "";

        int myPid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return processName;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = mActivityManager.getRunningAppProcesses();
        if (runningAppProcessInfos == null) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            if (appProcess == null) {
                return processName;
            }

            if (appProcess.pid == myPid) {
                processName = appProcess.processName;
                break;
            }
        }

        return processName;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Starts as true, so a null context answers that the network is available.
        boolean hasNet = true;
        if(context != null) {
            try {
                ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo nInfo = cManager.getActiveNetworkInfo();

                if (nInfo == null) {
                    hasNet = false;
                } else {
                    // An active network counts if it is either available or connected.
                    hasNet = nInfo.isAvailable() || nInfo.isConnected();
                }
                return hasNet;
            } catch (Exception e) {
                hasNet = true;
            }
        }
        return hasNet;
    }
}
