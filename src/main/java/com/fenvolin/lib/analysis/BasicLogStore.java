/*
 * Stores basic analytics log rows in the "basic" table and uploads them in batches through the
 * report helper base class. insertLog writes a row with report_status 0. It calls tryReport at
 * once for policy-0 logs, or when hasEnoughLogs says the backlog is large enough. queryLogs reads
 * up to 50 rows and buildRequest turns their params into a JSON array posted in an AppInfoRequest
 * to the common upload URL. Building the single instance also loads the saved active date from
 * shared preferences.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.analysis.request.header.AppInfoRequest;
import com.fenvolin.lib.analysis.request.header.HeaderRequest;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicLogStore extends AbsReportHelper<ReportLog>{

    private static String activeDateKey = "active_date";
    /**
     * Loaded from shared preferences when the instance is built; being static, it comes from
     * whichever Context first created the instance.
     */
    private static int activeDate = 0;

    private static BasicLogStore instance;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private BasicLogStore(Context context) {
        super(context);

        activeDate = SharedPrefs.getInt(context, activeDateKey);
    }

    /**
     * The Context is used only on the first call; later calls return the existing instance
     * whatever Context they pass.
     */
    public static BasicLogStore getInstance(Context context){
        if(instance == null) {
            instance = new BasicLogStore(context);
        }
        return instance;
    }

    @Override
    protected long insertLog(ReportLog log) {
        logger.debug("basic: start to insert one basic log");
        // Stays -1 when the insert throws; SQLiteDatabase.insert also returns -1 on failure.
        long row = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("content", log.content);
            values.put("date", log.date);
            values.put("report_status", 0);
            values.put("report_policy", log.reportPolicy);//0:静默上报；1：push埋点上报
            values.put("log_type", log.reportTag);
            row = db.insert("basic", null, values);
            // Policy 0 logs trigger an upload right away; any other policy waits until
            // hasEnoughLogs is true.
            if(log.reportPolicy == 0 || hasEnoughLogs()){ 
                tryReport();
            }
            
            logger.debug("has insert one basic log："+"["+log.toString()+"]");
        } catch (Exception e) {
            // Errors from tryReport land here too; if the insert already succeeded, row still
            // holds the new row id.
            logger.error("insert basic log error" + e);
        }
        return row;
    }

    @Override
    protected String getTableName() {
        return "basic";
    }

    @Override
    protected List<ReportLog> queryLogs(SQLiteDatabase db, String selection) {
        String[] projection = {
                "_id",
                "date",
                "content",
                "report_policy"
        };

        // Sorting by report_policy first puts policy 0 rows ahead, oldest _id first within each
        // policy.
        String sortOrder = "report_policy,_id";

        // At most 50 rows are returned per query, so a larger backlog takes several report passes.
        Cursor c = db.query(
                "basic",  // The table to query
                projection,                               // The columns to return
                selection,                                // The columns for the WHERE clause
                null,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder,                                 // The sort order
                "50"
        );

        List<ReportLog> logList = null;
        if(c != null){
            logList = new ArrayList<>();
            while (c.moveToNext()){
                ReportLog log = new ReportLog();
                // Indexes follow the projection order: 0 is _id, 1 is date, 2 is content.
                log.id = c.getLong(0);
                log.content = c.getString(2);
                // Stored content is passed through DeviceUtil.decrypt before it becomes part of a
                // request.
                log.content = DeviceUtil.decrypt(log.content);
                log.date = c.getLong(1);
                logList.add(log);
            }
            c.close();
        }

        // Null only when the cursor is null; a table with no matching rows gives an empty list.
        return logList;
    }

    @Override
    protected HeaderRequest buildRequest(List<ReportLog> analysisLogs){
        Map<String, String> params = new HashMap<>();
        JSONArray contents = null;
        try {
            contents = new JSONArray();
            for(ReportLog log : analysisLogs){
                // Each log's getParams map becomes one JSON object in the array.
                contents.put(new JSONObject((log.getParams())));
            }
            // If building a JSON object throws, "content" is never added and the request is built
            // without it.
            params.put("content", contents.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppInfoRequest appInfoRequest = new AppInfoRequest(CommonUtils.appContext, AnalysisConfig.UrlConfig.commonUploadUrl);
        appInfoRequest.addPostParams(params);
        return appInfoRequest;
    }


    @Override
    protected String getReportType(){
        // The upload URL itself serves as the report type key.
        return AnalysisConfig.UrlConfig.commonUploadUrl;
    }
}
