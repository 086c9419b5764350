/*
 * Static helpers for the identity code: they build request ids, check session age, permissions,
 * network and external storage, read and write whole text files, and read channel and build values
 * from the app's manifest meta-data. Most methods catch exceptions, log them through
 * AnalysisLogger, and return an empty, null, false or default value instead of throwing. writeFile
 * calls createParentFolder, which uses getParentFolder, so missing directories are made before
 * writing. The static fields debugMode and appContext are process-wide state set by setDebug and
 * initAppContext; IdentityManager reads debugMode to choose between the suid and suidDebug fields.
 */
package com.fenvolin.lib.identity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.fenvolin.lib.analytics.net.AnalysisLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.List;

public class CommonUtils {
    /**
     * Process-wide switch; when true, IdentityManager reads and writes kdEntity.suidDebug instead
     * of kdEntity.suid.
     */
    public static boolean debugMode= false;
    /**
     * Holds the application context, never an Activity, once initAppContext has run; it stays null
     * until then.
     */
    public static Context appContext;

    /**
     * A missing "session_save_time" reads as -1, so the difference is larger than 30000 and the
     * session counts as expired.
     */
    public static boolean isSessionExpired(Context context){
        long nowTime = System.currentTimeMillis();
        long appSessionTime = SharedPrefs.getLong(context, "session_save_time");

        // 30000 ms is a 30 second window; for example, a save 31 s ago gives 31000 > 30000, so the
        // session is expired.
        if((nowTime-appSessionTime)>30000){
            return true;
        }

        return false;
    }

    public static String buildRequestId(Context context){
        // The result looks like "ks_3_<millis>_<0..99999>_<status>_100", for example
        // "ks_3_1700000000000_4821_0_100" for an app in the foreground.
        StringBuilder sb = new StringBuilder("ks_3_");
        sb.append(System.currentTimeMillis())
                .append("_")
                .append((int)(Math.random()*100000))
                .append("_")
                .append(getAppStatusCode(context))
                .append("_")
                .append("100");
        return sb.toString();
    }

    private static String getAppStatusCode(Context context){
        String appS = DeviceInfo.getAppStatus(context);
        // Maps "active" to "0", "background" to "1", and any other status to "100".
        return appS.equals("active")?"0":appS.equals("background")?"1":"100";
    }

    /**
     * 获取当前的Activity Name
     */
    public static String getCurrentActivityName(Context currentContext){
        String currentActivityName = "";
        if(currentContext == null){
            return currentActivityName;
        }

        try{
            if(currentContext instanceof Activity){
                // getShortClassName gives the class name relative to the package, so it keeps a
                // leading dot when the Activity is inside the app's package.
                currentActivityName = ((Activity)currentContext).getComponentName().getShortClassName();
            } else {
                ActivityManager am = (ActivityManager) currentContext.getSystemService(
                        Context.ACTIVITY_SERVICE);
                // Without GET_TASKS the name stays "" for a non-Activity context.
                if(hasPermission(currentContext, "android.permission.GET_TASKS")){
                    List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
                    // If getRunningTasks returns an empty list, get(0) throws; the catch below
                    // then leaves the result as "".
                    ComponentName cn = runningTaskInfoList.get(0).topActivity;
                    currentActivityName = cn.getShortClassName();
                }
            }
        }catch(Exception e1){
            AnalysisLogger.error("get activity name error",e1);
        }

        return currentActivityName;
    }

    /**
     * 将字符串写到文件中
     * @param filePath 被写的文件的路径
     * @param content 需要写入的字符串
     * @param append 是否为补加方式
     * @return true 写入成功，false 写入失败
     */
    public static boolean writeFile(String filePath, String content,boolean append) {
        // A null or empty path returns false without touching the file system.
        if(!TextUtils.isEmpty(filePath)){
            boolean result = false;
            FileWriter writer = null;
            try {
                // The return value is ignored, so a bare file name with no directory part is still
                // written relative to the current directory.
                createParentFolder(filePath);
                // With append false, any existing content is replaced.
                writer = new FileWriter(filePath, append);
                writer.write(content);
                writer.close();
                result = true;
            } catch (Exception e) {
                AnalysisLogger.error("writeFile error " + e);
                // A null content makes write throw, so it also ends here and returns false.
                result = false;
            } finally {
                if(writer != null){
                    try {
                        writer.close();
                    } catch (Exception e) {
                        AnalysisLogger.error("close file error " + e);
                    }
                }
            }
            return result;
        }
        return false;
    }

    public static String readFile(String path){
        // Returns null when the path is empty, the path is not a regular file, or reading fails;
        // otherwise it returns the content with lines joined by "\r\n".
        if (TextUtils.isEmpty(path)){
            return null;
        }

        File f = new File(path);
        StringBuilder sb = new StringBuilder("");
        if (f!=null&&f.isFile()){
            BufferedReader br = null;
            try {
                InputStreamReader fr = new InputStreamReader(new FileInputStream(f));
                br = new BufferedReader(fr);
                String line;

                while ((line = br.readLine())!=null){
                    // The separator is added only once the buffer already holds text, so no
                    // separator comes before the first line.
                    if (!sb.toString().equals("")){
                        sb.append("\r\n");
                    }
                    sb.append(line);
                }

                br.close();
                return sb.toString();
            } catch (Exception e) {
                AnalysisLogger.error("read file error " + e);
            } finally{
                if(br != null){
                    try{
                        br.close();
                    } catch(Exception e1){
                        AnalysisLogger.error("close file in readFile() error " + e1);
                    }
                }
            }
        }
        return null;
    }

    public static String getParentFolder(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // For "/sdcard/.info" this gives "/sdcard"; for "a.txt" there is no separator, so the
            // result is "".
            int filePosi = filePath.lastIndexOf(File.separator);
            if (filePosi == -1) {
                return "";
            }
            return filePath.substring(0, filePosi);
        } else {
            // A null or empty path is returned unchanged.
            return filePath;
        }
    }

    /**
     * Returns true if the folder already exists or mkdirs creates it; returns false when the path
     * has no folder part.
     */
    public static boolean createParentFolder(String filePath) {
        String folderName = getParentFolder(filePath);
        File folder = null;
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        folder = new File(folderName);
        if (folder != null && folder.exists() && folder.isDirectory()) {
            return true;
        }
        return folder.mkdirs();
    }

    /**
     * Returns the absolute path of external storage, or null when isSdcardWritable is false or the
     * lookup throws.
     */
    public static String getSdcardRoot(Context con)  
    {  
        //判断sd卡是否存在  
        String dir = null;  
        try{
            if (isSdcardWritable(con)) 
            {
                File sdDir = Environment.getExternalStorageDirectory();//内置存储根目录  
                dir = sdDir.getAbsolutePath();
            }  
        }catch(Exception e){
            AnalysisLogger.error("get sdcard root error " + e);
        }
        return dir;
    }  
    
    public static boolean isSdcardWritable(Context con){
        // Both the storage permission and a MEDIA_MOUNTED state are needed; a read-only mount
        // fails the check.
        return hasPermission(con,"android.permission.WRITE_EXTERNAL_STORAGE")&&Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isNetworkAvailable(Context context)  
    {  
        // Starts as true, so if the check below throws, the method reports the network as
        // available.
        boolean netState = true;  
        try{  
            ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info == null) {
                netState = false;
                AnalysisLogger.error("can't find available network，maybe in plane mode");
            } else if (info.isAvailable() || info.isConnected()){
                netState = true;  
            }else{
                netState = false;  
            }  
        }catch(Exception e){
            AnalysisLogger.error("check network error " + e);
        }
        return netState;  
    }

    /**
     * Checks whether this app's own package holds the permission; the answer comes from
     * PackageManager, not from a runtime request.
     */
    public static boolean hasPermission(Context context,String permission)
    {
        boolean isHas = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            // Any exception leaves the result false.
            isHas = packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        } catch (Exception ex) {
            AnalysisLogger.error("check permission " + permission + " error " + ex);
        }
        return isHas;
    }

    public static String getCpuAbi(){
        // The JVM "os.arch" property is used first; Build ABI fields are only a fallback when it
        // is empty.
        String cpuAbi = System.getProperty("os.arch");
        if(!TextUtils.isEmpty(cpuAbi)){
            //如果可以得到cpu类型
            return cpuAbi;
        }

        cpuAbi = Build.CPU_ABI;

        // CPU_ABI2 is used only when CPU_ABI itself is null.
        if (Build.CPU_ABI == null) {
            cpuAbi = Build.CPU_ABI2;
        }

        return cpuAbi;
    }

    public static void setDebug(boolean debug){
        debugMode = debug;
    }

    public static void initAppContext(Context context){
        if(context != null){
            // Storing getApplicationContext() avoids holding on to an Activity passed in; a null
            // argument leaves the old value in place.
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext(){
        return appContext;
    }

    /**
     * Returns the manifest meta-data value "KD_CHANNEL", or "default_channel" when it is missing,
     * empty, or the lookup throws, for example when the app has no meta-data at all and metaData
     * is null.
     */
    public static final String getChannel(Context context) {
        String channel;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String msg = appInfo.metaData.getString("KD_CHANNEL");
            channel = msg;

            if(!TextUtils.isEmpty(msg)){
                return msg;
            }
        } catch (Exception e1) {
            AnalysisLogger.error("obtain app channel error",e1);
        }
        channel="default_channel";
        return channel;
    }

    /**
     * Works like getChannel but reads "KD_BUILD_NUM" and falls back to "default_buildNum".
     */
    public static String getBuildNum(Context context){
        String buildNum = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String msg = appInfo.metaData.getString("KD_BUILD_NUM");
            buildNum = msg;

            if(!TextUtils.isEmpty(msg)){
                return msg;
            }
        } catch (Exception e) {
            AnalysisLogger.error("obtain app BUILD_NUM error",e);
        }
        buildNum="default_buildNum";
        return buildNum;
    }
}
