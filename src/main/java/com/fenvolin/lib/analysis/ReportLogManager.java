/*
 * Stores report logs in the analysis table and builds batched upload requests from them, with the
 * upload cycle driven by the AbsReportHelper base through tryReport. insertLog writes a row and
 * reports at once for policy 0 or when hasEnoughLogs allows. queryLogs decides which rows form a
 * batch, and buildRequest turns them into one StatsRequest posting each log as a content
 * parameter.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.analysis.reportbody.LaunchReportBody;
import com.fenvolin.lib.analysis.request.header.HeaderRequest;
import com.fenvolin.lib.analysis.request.header.StatsRequest;
import com.fenvolin.lib.identity.CommonUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ReportLogManager extends AbsReportHelper<ReportLog>{

    private static ReportLogManager instance;

    private ReportLogManager(Context ctx) {
        super(ctx);
    }

    /**
     * The instance keeps the first context passed, and later arguments are ignored.
     */
    public static ReportLogManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportLogManager(context);
        }
        return instance;
    }

    @Override
    protected long insertLog(ReportLog log) {
        long id = -1;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("data_content", log.content);
            values.put("date", log.date);
            values.put("report_status", 0);
            values.put("report_policy", log.reportPolicy);
            id = database.insert("analysis", null, values);
            // Policy 0 marks a realtime log, and this flushes right after the insert instead of
            // waiting for a batch.
            if (log.reportPolicy == 0 || hasEnoughLogs()) {
                tryReport();
            }
            logger.debug("has insert one user log：[" + log.toString() + "]");
        }
        catch(Exception e) {
            logger.error("insert user log error" + e);
        }
        return id;
    }

    public void insertAndFlush() {
        // Builds a launch entry with policy 0, then calls tryReport directly as well.
        ReportLog log = new ReportLog(new LaunchReportBody(), 0);
        insertLogAsync(log);
        tryReport();
    }

    public void flush(){
        tryReport();
    }

    @Override
    protected String getTableName() {
        return "analysis";
    }

    @Override
    protected List<ReportLog> queryLogs(SQLiteDatabase database, String selection) {
        String[] project = new String[]{
                "_id",
                "date",
                "data_content",
                "report_policy"
        };
        // Sorting by report_policy then _id puts any policy 0 rows first, which the loop below
        // relies on; at most 50 rows come back.
        Cursor cursor = database.query("analysis", project, selection, null,
                null, null, "report_policy,_id",
                "50");
        if (cursor != null) {
            List<ReportLog> userLogs = new ArrayList();
            int cursorCount = cursor.getCount();
            logger.error("###event: optionUserLogList() cursor " + cursorCount);
            // The batch is all or nothing: if the first row has policy 0 every row is taken,
            // otherwise every row is taken only when the query returned at least 20. Example: 12
            // rows all with policy 1 break on the first row and give an empty list, while 25 rows
            // give all 25.
            for (boolean ret = false; cursor.moveToNext(); ) {
                if (cursor.getPosition() == 0 && cursor.getInt(3) == 0) {
                    ret = true;
                }
                if (ret || (!ret && cursorCount >= 20)) {
                    // Only id, decrypted content and date are filled, and reportPolicy stays at
                    // its default 1.
                    ReportLog analysis = new ReportLog();
                    analysis.id = cursor.getLong(0);
                    String data = cursor.getString(2);
                    analysis.content = DeviceUtil.decrypt(data);
                    analysis.date = cursor.getLong(1);
                    userLogs.add(analysis);
                }
                else {
                    logger.error("EVENT:没有实时日志，批量日志总数低于20，不上报 return");
                    break;
                }
            }
            cursor.close();
            return userLogs;
        }
        return null;
    }

    @Override
    protected HeaderRequest buildRequest(List<ReportLog> analysisList) {
        // distinct key instances let the IdentityHashMap hold one "content" entry per log
        Map<String, String> map = new IdentityHashMap();
        for(ReportLog analysis: analysisList){
            map.put(new String("content"), analysis.getParams());
        }
        StatsRequest request = new StatsRequest(CommonUtils.appContext,
                AnalysisConfig.UrlConfig.diTransUrl);
        request.addPostParams(map);
        return request;
    }

    @Override
    protected String getReportType() {
        return AnalysisConfig.UrlConfig.diTransUrl;
    }

}
