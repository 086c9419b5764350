/*
 * Installs itself as the process default uncaught-exception handler and stores or uploads Java
 * crash reports through the report helper base class. On a crash it records a basic error event.
 * If the loaded config turns the crash switch off, the exception is null, or there is no app
 * context, it passes the exception straight to the previous handler. Otherwise reportCrash runs on
 * a single-thread executor. It tries an immediate upload when the network is up, and when there is
 * no network or the upload fails, it saves the trace to a file and inserts a row into the "crash"
 * table. Stored rows are read back ten at a time, and onLogsReported deletes their crash files.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.analysis.request.header.DeviceInfoRequest;
import com.fenvolin.lib.analysis.request.header.HeaderRequest;
import com.fenvolin.lib.identity.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class CrashLogStore extends AbsReportHelper<CrashLog> implements Thread.UncaughtExceptionHandler {

    /**
     * A single worker thread runs crash reporting away from the crashing thread, one report at a
     * time.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    protected static CrashLogStore instance;
    /**
     * Volatile because the executor thread sets it while the crashing thread polls it in the wait
     * loop.
     */
    private volatile boolean crashHandled = false;
    /**
     * The handler that was installed before this one; every crash is still passed to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private CrashLogStore(Context context) {
        super(context);
        // With a null Context the instance is created but no handler is installed.
        if (context != null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public static CrashLogStore getInstance(Context context) {
        if (instance == null) {
            instance = new CrashLogStore(context);
        }
        return instance;
    }


    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        logger.error("=====uncaughtException " + Thread.currentThread() + ex.getMessage());
        // From here on checkOtherCondition allows reporting.
        canReport = true;
        // 获取接口配置开关
        if (ConfigManager.isConfigLoaded() && !ConfigManager.isCrashSwitchOpen()){
            sendErrorEvent(ex, "StatisticsConfigManager.isConfigLoaded(): " + ConfigManager.isConfigLoaded()
                    + " !StatisticsConfigManager.isCrashSwitchOpen(): " + !ConfigManager.isCrashSwitchOpen());
            passToDefaultHandler(thread, ex);
        }else if(ex == null|| CommonUtils.appContext == null){
            sendErrorEvent(ex, "ex == null: " + (ex == null) + " CmpUtils.mContext == null: " + (CommonUtils.appContext == null));
            passToDefaultHandler(thread, ex);
        }else{
            sendErrorEvent(ex, null);
            // Reset for each crash so the wait loop below waits for this report, not an earlier
            // one.
            crashHandled = false;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    reportCrash(thread, ex);
                }
            });
            // 如果是ART环境，处理完后需要等待
            if(isArtRuntime()){
                logger.error("ART");
                int count = 0;
                // Polls every 100 ms for count 0 through 150, so the crashing thread waits at most
                // about 15.1 seconds for reportCrash to finish.
                while(!crashHandled && count <= 150){
                    try {
                        Thread.sleep(100);
                        logger.error("######sleep 100");
                    }catch(Exception e){}
                    count ++;
                }
            }
        }
    }

    private boolean isArtRuntime() {
        String vmVersion = System.getProperty("java.vm.version");
        // A java.vm.version starting with "2" counts as ART; "2.1.0" gives true, "1.6.0" gives
        // false.
        return vmVersion != null && vmVersion.startsWith("2");
    }

    protected void reportCrash(Thread thread, Throwable ex){
        CrashLog log = new CrashLog();
        log.initContent(ex);
        // 先判断是否有网络，如果没有，则存入本地
        if(CommonUtils.isNetworkAvailable(CommonUtils.appContext)){
            List<CrashLog> logList = new ArrayList<CrashLog>();
            logList.add(log);
            // The file and the row are written only when the upload fails, so a successful upload
            // leaves nothing stored.
            if(!reportLogs(logList)){
                log.saveToFile(ex);
                insertLog(log);
            }
            logger.error("crash: report end");
        }else{
            log.saveToFile(ex);
            insertLog(log);
        }
        // Set before passing the crash on, so the crashing thread's wait loop can stop.
        crashHandled = true;
        passToDefaultHandler(thread, ex);
    }

    /**
     * Records a fixed event (id 10030, type 1, action 1) whose "locale" holds the exception
     * message and whose "extra" holds the failure reason or "no error".
     */
    public void sendErrorEvent(Throwable ex, String failreason){
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "10030");
        map.put("type", "1");
        map.put("action", "1");
        map.put("locale", (ex!= null)?ex.getMessage():"ex == null");
        map.put("extra", TextUtils.isEmpty(failreason)?"no error":failreason);
        AnalysisAgent.recordBasicLog(CommonUtils.appContext, 0, map);
    }

    public void passToDefaultHandler(Thread thread, Throwable ex) {
        // Crashes on every thread reach the previous handler.
        if (defaultHandler != null) {
            logger.error("crash: exit process");
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    @Override
    protected long insertLog(CrashLog log) {
        long row = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Device info is encrypted on write, matching the decrypt in CrashLog's Cursor
            // constructor.
            values.put("device_info", DeviceUtil.encrypt(log.logInfoJson));
            values.put("date", log.crashTime);
            // Holds a crash file path or, when file saving failed, the trace text.
            values.put("crash", log.crashFilePath);
            values.put("report_status", 0);
            row = db.insert("crash", null, values);
            logger.debug("has insert one crash log " + log.logInfoJson + " crashFilePath:" + log.crashFilePath);
        } catch (Exception e) {
            logger.errorWithThrowable("insert crash log error", e);
        }
        return row;
    }

    /**
     * Skips empty values, paths that do not exist and directories; stored trace text normally
     * matches no existing file.
     */
    private void deleteCrashFiles(List<CrashLog> logs){
        try {
            for (CrashLog log : logs) {
                String filePath = log.crashFilePath;
                if (TextUtils.isEmpty(filePath)) {
                    continue;
                }
                File file = new File(filePath);
                if (file == null || !file.exists()) {
                    continue;
                }
                if (file.isDirectory()) {
                    continue;
                }

                logger.error("delete filepath =" + filePath);
                file.delete();

            }
        }catch(Throwable t){
            logger.error("delete file: failure " + t);
        }
    }

    @Override
    protected String getTableName() {
        return "crash";
    }

    @Override
    protected List<CrashLog> queryLogs(SQLiteDatabase db, String selection) {
        String[] projection = {
                "_id",
                "date",
                "crash",
                "device_info"
        };

        // Oldest rows first, at most 10 per query.
        String sortOrder = "_id";

        Cursor c = db.query(
                "crash",  // The table to query
                projection,                               // The columns to return
                selection,                                // The columns for the WHERE clause
                null,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder,                                 // The sort order
                "10"
        );
        List<CrashLog> logList = null;
        if(c != null){
            logList = new ArrayList<>();
            while (c.moveToNext()){
                CrashLog log = new CrashLog(c);
                logList.add(log);
            }
            c.close();
        }
        return logList;
    }

    @Override
    protected HeaderRequest buildRequest(List<CrashLog> analysisLogs) {

        HashMap<String, String> headParams = new HashMap<String, String>();
        JSONArray contents = new JSONArray();
        for (CrashLog log : analysisLogs) {
            contents.put(log.logInfo);
        }
        // All logInfo objects go under the one "reports" key as a JSON array string.
        headParams.put(new String("reports"), contents.toString());

        DeviceInfoRequest request = new DeviceInfoRequest(CommonUtils.appContext, AnalysisConfig.UrlConfig.crashUploadUrl);
        request.addPostParams(headParams);
        return request;
    }

    @Override
    protected String getReportType() {
        return AnalysisConfig.UrlConfig.crashUploadUrl;
    }

    @Override
    public void onLogsReported(List<CrashLog> sources){
        deleteCrashFiles(sources);
    }

    @Override
    public boolean checkOtherCondition() {
        logger.error("checkOtherCondition " + canReport);
        return canReport;
    }
}
