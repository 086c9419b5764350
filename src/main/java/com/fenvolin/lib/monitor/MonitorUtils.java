/*
 * Static helpers for the monitor package: a network check, a short stack-trace summary for crash
 * events, process identity and app version lookup. Most of them turn lookup failures into default
 * values instead of throwing, so crash and reporting paths keep going.
 */
package com.fenvolin.lib.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

class MonitorUtils {
    public static Logger2 getLogger(){
        return LoggerFactory.getLogger("monitor");
    }
    
    public static boolean isNetworkAvailable(Context context) {
        try{
            if (context == null) {
                // A null context, or any failure while querying connectivity, counts as available
                // so reports are not dropped; only a missing active network gives false.
                return true;
            }
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            else {
                return info.isAvailable() || info.isConnected();
            }
        }catch (Exception e){
            return true;
        }
    }

    public static String getStackTraceSummary(Throwable error){
        
        if(error == null){
            return "unknown";
        }
        
        StringWriter sw = new StringWriter();
        // The cause, when present, is summarised instead of the wrapping exception.
        Throwable throwable = error.getCause() != null ? error.getCause() : error;
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.flush();
        } finally{
            pw.close();
        }
        
        StringBuffer sbf = new StringBuffer("");
        
        String [] stackElement = sw.toString().split("\n");
        
        if(stackElement == null){
            return throwable.getMessage();
        }
        
        // Keeps at most the first two printed lines, joined by spaces; for
        // IllegalStateException("boom") that is the 'java.lang.IllegalStateException: boom' header
        // plus its top 'at' frame.
        for (int i = 0; i < Math.min(2, stackElement.length); i++) {
            sbf.append(stackElement[i]+" ");
        }
        
        return sbf.toString();
        
    }
    
    /**
     * check current process is main process
     */
    public  static boolean isMainProcess(Context context){
        // Defaults to true; if the lookup throws, including a NullPointerException when no process
        // name was found, the caller treats this as the main process.
        boolean ret = true;
        try{
            ret =  getProcessName(context).equals(context.getPackageName());
        }catch(Exception e){
        }
        return ret;
    }
    
    /**
     * get current process 
     */
    public static String getProcessName(Context context) {   
        int pid = android.os.Process.myPid();    
        String processName = null;    
        ActivityManager activityManager =(ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);  
        // Returns the name of the entry with this pid, an empty string if a null entry is reached
        // first, or null when none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess :    activityManager.getRunningAppProcesses()) {
            if (appProcess == null) {    
                return "";   
            }     
            if (appProcess.pid == pid) {    
                 return appProcess.processName;     
            }    
        }    
        return processName;   
   }

    public final static String getAppVersion(Context context){
        //获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        // Returns versionName, or 'unknown' when the package is not found; versionName itself may
        // still be null.
        String version="unknown";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        
        return version;
    }
    

}
