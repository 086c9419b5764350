/*
 * Static helpers behind the update flow: they locate the single cached APK on external storage,
 * remember which URL it came from, hash it, install it, compare version strings and send a usage
 * event. startUpdate ties these together. If isApkDownloaded finds the cached file and its saved
 * URL equals the response URL, installApk opens the file. Otherwise an ApkDownloader starts with
 * either a Messenger or a ProgressListener. saveUpdateFileUrl and isApkDownloaded share one
 * SharedPreferences file, named after the package, and its "updateFileUrl" key.
 */
package com.jalnelix.wdupdate.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.HashMap;

public class UpdateUtil {
    /**
     * 创建文件目录
     */
    public static void createDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates missing parents; if it fails, the error surfaces when writeFile
            // opens the file, and writeFile then returns false.
            dir.mkdirs();
        }
    }

    public static String getSdCardPath() {
        String sdcardPath = null;
        // Returns null when external storage is not mounted.
        if (isSdCardMounted()) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            sdcardPath = sdcardDir.getAbsolutePath();
        }
        return sdcardPath;
    }

    /**
     * 判断SD卡是否挂载
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 保存文件到指定目录
     */
    public static boolean writeFile(String dir, String fileName, byte[] data, boolean append) {
        boolean success = false;
        // An empty dir or file name returns false without touching the disk.
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            Log.e("UpdateUtil", "can't save data to file，filename or dir is null，please check， dir["
                    + dir
                    + "]-filename["
                    + fileName
                    + "]");
            return success;
        }

        // 创建文件目录
        createDir(dir);

        FileOutputStream fos = null;
        // 向文件中写入数据
        try {
            File file = new File(dir, fileName);
            // append true adds to an existing file and false truncates it; a null data array fails
            // inside the try and yields false.
            fos = new FileOutputStream(file, append);
            fos.write(data);
            fos.flush();

            success = true;
        } catch (Exception e) {
            Log.e("UpdateUtil", "save data to file error", e);
        } finally {
            // Closing runs on success and on failure, and a close error does not change the
            // result.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                }
            }
        }
        return success;
    }


    /**
     * 保存apk下载地址到sp
     */
    public static void saveUpdateFileUrl(Context mContext, String downurl) {
        // An empty URL is ignored, leaving any earlier value in place; commit writes synchronously
        // before returning.
        if (!TextUtils.isEmpty(downurl)) {
            SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(),
                    Context.MODE_PRIVATE);
            sp.edit().putString("updateFileUrl", downurl).commit();
        }
    }


    /**
     * 根据服务器返回下载地址和本地sp中地址比较，判断是否是同一个包
     */
    public static boolean isApkDownloaded(Context mContext, String serverUrl) {
        boolean isDownloaded = false;
        File apkFile = getApkFile(mContext);//获取本地apk包
        if ((apkFile != null) && apkFile.exists()) {
            //本地包存在
            SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(),
                    Context.MODE_PRIVATE);
            String downloadUrl = sp.getString("updateFileUrl", "");//获取本地存储的地址
            // Both the cached file and a matching saved URL are required; an empty server URL
            // never counts, and the "" default means an unsaved URL never matches.
            if (!TextUtils.isEmpty(serverUrl) && downloadUrl.equals(serverUrl)) {
                isDownloaded = true;
            }
        }
        return isDownloaded;
    }

    static String getApkDir(Context context) {
        // Builds <external storage>/<package name>/apk, giving each package its own folder.
        return getSdCardPath() + File.separator + context.getPackageName() + File.separator + "apk";
    }

    /**
     * 获取本地apk
     */
    public static File getApkFile(Context context) {
        // One fixed file name means each download replaces the previous one, which is why only a
        // single URL is remembered.
        return new File(getApkDir(context), "update.apk");
    }

    public static String getFileMd5(File file) throws Exception{
        String value = "";
        try {
            // Reads in 1 KB chunks and feeds only the len bytes actually read to the digest; the
            // result is 32 lowercase hex characters, and any read or algorithm error propagates to
            // the caller.
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            in.close();
            value = bytesToHex(digest.digest());
        } catch (Exception e) {
            throw e;
        }
        return value;
    }



    private static char []HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
                                        '6', '7', '8', '9', 'a', 'b',
                                        'c', 'd', 'e', 'f'};

    private static String bytesToHex(byte[] data) throws Exception{
        String result = "";
        if (data != null && data.length > 0) {
            final StringBuilder stringBuilder = new StringBuilder();
            // Sixteen iterations match the 16-byte MD5 digest, the only input passed in here.
            int bufLimit = 16;
            for (int i = 0; i < bufLimit; i++) {
                byte bt = data[i];
                // Each byte yields two digits, high nibble first; the & 0x0F drops sign-extended
                // bits: byte 0xA3 becomes int 0xFFFFFFA3, >>> 4 gives 0x0FFFFFFA, masking leaves
                // 0xA, so the pair is "a3".
                stringBuilder.append(HEX_DIGITS[(bt >>> 4) & 0x0F]).append(HEX_DIGITS[bt & 0x0F]);
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    static void startUpdate(Context context, UpdateResponse response, Messenger messenger) {
        // The cached APK is reused only when it came from exactly this URL; any other URL triggers
        // a fresh, non-silent download.
        if (UpdateUtil.isApkDownloaded(context, response.apkUrl)) {
            // 已下载过同一地址的包，直接安装
            File apkFile = UpdateUtil.getApkFile(context);
            UpdateUtil.installApk(context, apkFile.getAbsolutePath());
        } else {
            startDownload(context, response, messenger, false);
        }
    }

    static void startDownload(Context context,UpdateResponse response,Messenger messenger,boolean silent) {
        ApkDownloader apkDownloader = new ApkDownloader(context, response);
        // A Messenger takes priority; without one, progress goes to the manager's listener if set,
        // else to a NotificationProgress.
        if (messenger == null) {
            if (UpdateManager.getInstance().getDownloadListener()!=null) {
                apkDownloader.setProgressListener(UpdateManager.getInstance().getDownloadListener());
            } else {
                apkDownloader.setProgressListener(new NotificationProgress(context));
            }
        } else {
            apkDownloader.setMessenger(messenger);
        }
        apkDownloader.startDownload(silent);
    }

    public static void runOnMainThread(Runnable runnable) {
        // Always posts, so the runnable runs on a later main-loop turn even when the caller is
        // already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * 安装apk
     *
     * @param path 文件路径
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        if (file != null && file.exists()) {
            // From Android 7 a file uri may not leave the app: the installer reads it through the FileProvider.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK allows starting from a non-Activity context, and the read grant lets the
            // installer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            // A missing file shows a short toast instead of launching the installer.
            Toast.makeText(context, "文件下载失败，请稍候重试", Toast.LENGTH_SHORT).show();
        }
    }

    public static <T> T requireNonNull(T obj) {
        // Returning the argument lets callers check and use a value in one expression, as init
        // does.
        if (obj == null) { // 是否为空
            throw new NullPointerException();
        }
        return obj;
    }


    /**
     * 获取app版本名称
     */
    public static final String getAppVersionName(Context context) {
        // Stays "unknown" when the package lookup fails.
        String version = "unknown";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("error", "obtain app version error: " + e);
        }
        return version;
    }

    /**
     * 选择两个UpdateResponse中版本较新的一个
     */
    public static UpdateResponse selectLatestResponse(UpdateResponse response, UpdateResponse abResponse) {
        UpdateResponse latestResponse = null;
        String responseName = response.versionName;
        String abResponseName = abResponse.versionName;

        // With both names empty, the first response wins.
        if (TextUtils.isEmpty(responseName) && TextUtils.isEmpty(abResponseName)) {
            latestResponse = response;
        } else if (!TextUtils.isEmpty(responseName) && !TextUtils.isEmpty(abResponseName)) {
            String[] responseNameArray = responseName.split("\\.");
            String[] abResponseNameArray = abResponseName.split("\\.");
            // Walks the segments of the first name: equal segments continue, and at its last
            // segment the AB response wins the tie, so "1.2" against "1.2.5" selects the AB one.
            // The first differing segment decides and ends the loop.
            for (int i = 0; i < responseNameArray.length; i++) {
                // 某一位解析失败时记录日志并继续比较下一位
                try {
                    if (Integer.parseInt(responseNameArray[i]) == Integer.parseInt(abResponseNameArray[i])) {
                        if (i == responseNameArray.length - 1) {
                            latestResponse = abResponse;
                        }
                    } else {
                        if (Integer.parseInt(responseNameArray[i]) > Integer.parseInt(abResponseNameArray[i])) {
                            latestResponse = response;
                        } else {
                            latestResponse = abResponse;
                        }
                        break;
                    }
                } catch (Exception ex) {
                    // A segment that fails, such as a non-number or an index past the end of the
                    // AB name, is logged and skipped; "2.0.1" against "2.0" fails at index 2,
                    // leaves no pick, and ends with the first response.
                    Log.e("UpdateUtil", "" + ex.getMessage());
                }
            }
        } else {
            // Exactly one name is set here, and that response wins.
            if (TextUtils.isEmpty(responseName)) {
                latestResponse = abResponse;
            } else {
                latestResponse = response;
            }
        }

        // Null here means the loop never decided, so the first response is used.
        if (latestResponse == null) {
            latestResponse = response;
        }
        return latestResponse;
    }

    /**
     * 通过点的分割从高位到低位依次比较应用新老版本
     */
    public static boolean isNewerVersion(String newVdersion, String oldVersion) {
        boolean newer = true;
        // An empty value on either side counts as not newer.
        if (TextUtils.isEmpty(newVdersion) || TextUtils.isEmpty(oldVersion)) {
            return false;
        }
        String[] newEdition = newVdersion.split("\\.");
        String[] oldEdition = oldVersion.split("\\.");
        int i = 0;
        while (i < newEdition.length && i < oldEdition.length) {
            // Segments are compared as strings to skip the common prefix, and only the first
            // differing pair is parsed as integers, so "1.10.2" is newer than "1.9.5" because 10 >
            // 9.
            if (newEdition[i].equals(oldEdition[i])) {
                i++;
                continue;
            } else {
                break;
            }
        }
        if (i < newEdition.length && i < oldEdition.length) {
            newer = Integer.valueOf(newEdition[i]).compareTo(Integer.valueOf(oldEdition[i])) > 0;
        } else {
            // When one name is a prefix of the other, the longer one is newer: "1.2.1" beats
            // "1.2", and equal names give false.
            newer = newEdition.length > oldEdition.length;
        }
        return newer;
    }

    public static void commitUpdateEvent(String versionName, String apkSize,
            String apkGetStat, String updateType, String originalApkUrl, String apkUrl,
            String apkGetTime, String sdkVersion, String errorMsg) {
        WDUT.commitEvent(
                buildUtEvent(versionName, apkSize, apkGetStat, updateType, originalApkUrl,
                        apkUrl, apkGetTime, sdkVersion, errorMsg));
    }

    private static PageEvent.PageEventBuilder buildUtEvent(String versionName, String apkSize,
            String apkGetStat, String updateType, String originalApkUrl, String apkUrl,
            String apkGetTime, String sdkVersion, String errorMsg) {
        // Uses fixed event id 3113 and page "WdUpdate"; version, size and fetch status go in arg1
        // to arg3, and the other values go in the args map under their own names.
        PageEvent.PageEventBuilder utBuilder = new PageEvent.PageEventBuilder().setArg1(versionName)
                .setArg2(apkSize)
                .setArg3(apkGetStat)
                .setEventId(3113)
                .setPage("WdUpdate");
        HashMap<String, String> args = new HashMap<>();
        args.put("updateType", updateType);
        args.put("originalApkUrl", originalApkUrl);
        args.put("apkUrl", apkUrl);
        args.put("apkGetTime", apkGetTime);
        args.put("sdkVersion", sdkVersion);
        args.put("errorMsg", errorMsg);
        utBuilder.setArgs(args);
        return utBuilder;
    }

}
