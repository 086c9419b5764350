/*
 * Holds one Java crash report, built either from a live Throwable or from a stored crash row.
 * initContent turns the stack trace into JSON with memory, disk and CPU figures, the exception
 * type and message, the trace's second line and the seconds since launch. logInfoJson keeps only
 * that device-info part for storage, while logInfo also carries the timestamp and full trace for
 * upload. saveToFile writes the trace to a timestamped ".crash-" file and records the path in
 * crashFilePath, falling back to the trace text itself. The Cursor constructor reverses this: it
 * decrypts the stored JSON, restores the timestamp, and reads the trace back from the file when
 * the stored value is such a path.
 */
package com.fenvolin.lib.analysis;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.DeviceInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class CrashLog extends BaseLog{

    private static final Logger2 log = DeviceUtil.getLogger();

    /**
     * Upload payload: the device-info JSON plus "timestamp" and "report".
     */
    public JSONObject logInfo;
    /**
     * Device-info JSON without timestamp or trace; this string is what gets stored in the
     * database.
     */
    public String logInfoJson;
    /**
     * Milliseconds when initContent ran; stored as the row's date.
     */
    public long crashTime;
    /**
     * Either the path of a saved crash file or, when saving failed, the trace text itself.
     */
    public String crashFilePath;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public CrashLog(){}

    /**
     * Expects columns in the order 0 _id, 1 date, 2 crash, 3 device_info, as
     * CrashLogStore.queryLogs selects them.
     */
    public CrashLog(Cursor c) {
        this.id = c.getInt(0);
        crashFilePath = c.getString(2);
        try {
            String deviceinfo = c.getString(3);
            logInfo = new JSONObject(DeviceUtil.decrypt(deviceinfo));
            logInfo.put("timestamp", String.valueOf(c.getLong(1)));// 时间戳对齐
            String crashContent = crashFilePath;
            // A value without ".crash-" is taken as trace text that saveToFile stored in place of
            // a path.
            if (crashFilePath.contains(".crash-")) {
                crashContent = CommonUtils.readFile(crashFilePath);
            }
            log.error("get crashLog crashContent " + crashContent);
            logInfo.put("report", TextUtils.isEmpty(crashContent)?"unknown: read crash file error":crashContent);
        } catch (Exception e) {
            // On any failure logInfo is left null or partly filled, and the log is still returned
            // to the caller.
            log.error("class CrashLog.java - method CrashLog(Cursor) catch error: " + e);
        }
    }

    public boolean initContent(Throwable ex) {
        boolean result = false;
        String crashContent = getStackTrace(ex);
        // When the encoded trace exceeds 972800 bytes, it is cut to its first 972799 characters.
        if(crashContent.getBytes().length > 972800){
            crashContent = crashContent.substring(0, Math.min(crashContent.length(), 972799));
        }
        crashTime = System.currentTimeMillis();

        // An empty trace returns false and leaves logInfo untouched, though crashTime has already
        // been set.
        if (!TextUtils.isEmpty(crashContent)) {
            try {
                JSONObject jsonObject = collectDeviceInfo();
                jsonObject.put("type", "Java Crash");
                jsonObject.put("system", String.valueOf(android.os.Build.VERSION.SDK_INT));
                String errMsg = ex.getMessage();
                jsonObject.put("crashinfo", TextUtils.isEmpty(errMsg)?"unknown":errMsg);
                // toString gives "Type: message", so cutting at the first colon keeps the type. For
                // example "java.lang.IllegalStateException: bad" becomes
                // "java.lang.IllegalStateException". Without a colon the whole string is kept.
                String crashType = ex.toString();
                int index = crashType.indexOf(":");
                if (index > 0) {
                    jsonObject.put("crashtype", crashType.substring(0, index));
                } else {
                    jsonObject.put("crashtype", crashType);
                }
                // Line index 1 of the trace, normally the first "at" frame under the exception
                // line.
                String keyMethod = readCrashCauseLine(crashContent);
                jsonObject.put("keymethod", TextUtils.isEmpty(keyMethod)?"unknown":keyMethod);
                // 从启动到崩溃的时长（秒）
                jsonObject.put("active_time_since_launch", (crashTime- DeviceUtil.timestamp)/1000);
                // Parsing a copy keeps the timestamp and report added below out of logInfoJson,
                // which is the part stored in the database.
                logInfoJson = jsonObject.toString();
                this.logInfo = new JSONObject(logInfoJson);
                this.logInfo.put("timestamp", String.valueOf(crashTime));
                this.logInfo.put("report", crashContent);
                log.error("crashContent " + crashContent);
                result = true;
            } catch (Throwable e) {
                log.error("class CrashLog.java - method initContent(Throwable) catch error: " + e);
            }
        }

        return result;
    }

    /**
     * Returns crashFilePath after a write attempt, either the new file path or, on failure, the
     * earlier value or the trace text.
     */
    public String saveToFile(Throwable ex) {
        String retFilePath = null;
        String crashContent = getStackTrace(ex);
        try {
            Context context = CommonUtils.appContext;
            if (context == null) {
                // Both early returns give null and leave crashFilePath as it was, skipping the
                // fallback at the end.
                return retFilePath;
            }
            String path = CommonUtils.getSdcardRoot(context);
            if (TextUtils.isEmpty(path)) {
                return retFilePath;
            }

            StringBuilder filePath = new StringBuilder(path);
            filePath.append("/.analysis_crash");

            // The file name pattern is .crash-yyyy-MM-dd-HH-mm-ss-SSS.log inside the
            // .analysis_crash folder under the SD card root.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
            String date = formatter.format(new Date());
            filePath.append(File.separator).append(".crash-").append(date).append(".log");
            if (!TextUtils.isEmpty(crashContent)) {
                boolean isSaved = CommonUtils.writeFile(filePath.toString(), crashContent, false);
                if (isSaved) {
                    retFilePath = filePath.toString();
                    crashFilePath = retFilePath;
                    return crashFilePath;// 保存成功时，不存储文件的内容
                }
            }
        } catch (Throwable t) {
            log.errorWithThrowable("class CrashLog.java - method saveCrashInfo2File(Throwable) catch error while writing file: ", t);
        }
        // The trace text is used only when no path was set before, so the crash column still gets
        // something readable.
        if(crashFilePath == null) {
            crashFilePath = crashContent;
        }
        return crashFilePath;
    }

    /**
     * Writes the throwable's trace and then each cause's own trace in turn into one string.
     */
    private String getStackTrace(Throwable ex) {
        String result = null;
        try {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            result = writer.toString();
        } catch (Throwable t) {
            log.error("class CrashLog.java - method getAllStackInformation(Throwable) catch error " + t);
            // A fixed placeholder replaces the trace on failure, so the result is never null.
            result = "unknown: get stack information error";
        }

        return result;
    }


    /**
     * Any exception stops collection and returns the fields gathered so far.
     */
    public JSONObject collectDeviceInfo(){
        JSONObject paramsJsonObj = new JSONObject();
        try {
            paramsJsonObj.put("memory_space", DeviceInfo.getMemorySpace());
            paramsJsonObj.put("memory_space_avail", DeviceInfo.getMemorySpaceAvail());
            paramsJsonObj.put("disk_space", DeviceInfo.getDiskSpace());
            paramsJsonObj.put("disk_space_avail", DeviceInfo.getDiskSpaceAvail());
            paramsJsonObj.put("cpuName",  String.valueOf(DeviceInfo.getCpuName()));
            paramsJsonObj.put("cpu_used", String.valueOf(DeviceInfo.getCpuUsed()));
        } catch (Exception e) {
            log.error("class CrashLog.java - method collectionDeviceInfo(Context) catch error: " + e);
        }
        return paramsJsonObj;
    }

    /**
     * Returns the second line of the text, or null when the text is empty or has fewer than two
     * lines. Example: "java.lang.IllegalStateException: bad\n\tat a.B.c(B.java:10)" gives "\tat
     * a.B.c(B.java:10)".
     */
    public String readCrashCauseLine(String content) {
        String result = null;
        if (!TextUtils.isEmpty(content)) {
            BufferedReader reader = null;
            try {
                // Both getBytes and InputStreamReader use the platform default charset, so the
                // text reads back unchanged.
                InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(content.getBytes()));
                reader = new BufferedReader(inputStreamReader);

                int index = 0;
                String line = null;
                while ((line = reader.readLine()) != null) {
                    if (index == 1) {
                        result = line;
                        break;
                    }
                    index++;
                }
            } catch (Exception e) {
                log.error("class CrashLog.java - method readCrashCauseLine(String) catch error while read file: " + e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        log.error("class CrashLog.java - method readCrashCauseLine(String) catch error while closing file: " + e);
                    }
                }
            }
        }

        return result;
    }
}
