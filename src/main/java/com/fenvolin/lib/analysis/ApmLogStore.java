/*
 * Stores APM records in the apm table and reports them in grouped batches. insertLog writes a row
 * at status 0 with a priority from the module config, then asks the base class to report when the
 * record's policy is 0 or the table holds more than 20 rows. queryLogs skips rows of disabled
 * modules and returns a batch only when it begins with a policy-0 row or holds at least 10 rows.
 * buildRequest groups the batch by event id into JSON arrays posted to the upload URL.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.analysis.request.header.HeaderRequest;
import com.fenvolin.lib.analysis.request.header.SimpleHeaderRequest;
import com.fenvolin.lib.identity.CommonUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APM数据的缓存入口
 */
public class ApmLogStore extends AbsReportHelper<ReportLog> {
    public static ApmLogStore instance;

    // 条件恒为假，从不执行，只保留对Predicate的类引用
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The first call creates the store and, through the base constructor, the shared database
     * helper; later calls return that store and ignore their context.
     */
    public static ApmLogStore getInstance(Context context) {
        if (instance == null) {
            instance = new ApmLogStore(context);
        }
        return instance;
    }

    private ApmLogStore(Context context) {
        super(context);
    }

    @Override
    protected long insertLog(ReportLog userLog) {
        logger.debug("apm: start to insert one apm log");
        long result = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("data_content", userLog.content);
            contentValues.put("date", userLog.date);
            contentValues.put("report_status", 0);
            contentValues.put("report_policy", userLog.reportPolicy);
            contentValues.put("enent_id", userLog.reportTag);
            contentValues.put("priority",ConfigManager.getModuleConfig(userLog.reportTag).policy);
            result = db.insert("apm", null, contentValues);
            // The report is triggered after the insert whether or not insert returned a valid row
            // id.
            if (userLog.reportPolicy == 0 || hasEnoughLogs()) {
                tryReport();
            }
            logger.debug("has insert one apm log：[" + userLog.toString() + "]");
        } catch (Exception e) {
            logger.error("insert apm log error" + e);
        }
        return result;
    }

    @Override
    protected  String getTableName(){
        return "apm";
    }

    @Override
    protected List<ReportLog> queryLogs(SQLiteDatabase sqLiteDatabase, String where) {
        StringBuilder whereMore = new StringBuilder("");
        Map<String,EventConfig> allStatsConfigMap =   ConfigManager.getModuleConfigs();
        if(allStatsConfigMap != null){
            Iterator<Map.Entry<String, EventConfig>> it = allStatsConfigMap.entrySet().iterator();
            String key;
            while(it.hasNext()){
                key = it.next().getKey();
                // Each disabled module adds an exclusion; for example, with module 4101 disabled
                // the clause becomes report_status=0 and enent_id!=4101, with the key appended
                // unquoted.
                if(!allStatsConfigMap.get(key).enabled) {
                    whereMore.append(" and ")
                            .append("enent_id")
                            .append("!=")
                            .append(key);
                }
            }
            if(!TextUtils.isEmpty(whereMore)){
                where =  where + whereMore.toString();
            }
        }
        logger.error("where " + where);
        List<ReportLog> userLogList = new ArrayList<ReportLog>();
        // Rows are sorted by report_policy then _id and capped at 50, so the lowest policy and
        // oldest rows come first.
        Cursor cursor = sqLiteDatabase.query("apm", new String[]{
                        "_id",
                        "date",
                        "data_content",
                        "enent_id",
                        "report_policy"},
                where,null,null,null,"report_policy,_id", "50");
        if (cursor != null) {
            boolean hasInstantLog = false;
            int logSize = cursor.getCount();
            logger.error("###apm: optionUserLogList() cursor " + cursor.getCount());
            while (cursor.moveToNext()) {
                // Because of that sort, only the first row needs checking: if its policy is 0, the
                // whole batch is kept. Otherwise a batch of fewer than 10 rows stops at the first
                // row and returns an empty list; for example 7 rows all at policy 1 give nothing,
                // while 12 give all 12.
                if (cursor.getPosition() == 0 && cursor.getInt(4) == 0) {
                    // 有实时日志
                    hasInstantLog = true;
                }
                // 如果没有实时日志并且批量日志总数少于一定量，那就先不上报
                if (hasInstantLog || logSize >= 10) {
                    ReportLog userLog = new ReportLog();
                    userLog.id = cursor.getLong(0);
                    // Stored content passes through DeviceUtil.decrypt before use, while date and
                    // tag are copied as stored.
                    userLog.content = DeviceUtil.decrypt(cursor.getString(2));
                    userLog.date = cursor.getLong(1);
                    userLog.reportTag = cursor.getString(3);
                    userLogList.add(userLog);
                } else {
                    logger.error("APM: 没有实时日志，批量日志总数低于20，不上报 return");
                    break;
                }
            }
            cursor.close();
            return userLogList;
        }
        return userLogList;
    }

    @Override
    protected HeaderRequest buildRequest(List<ReportLog> analysisLogList) {
        logger.error("APM: constructHttpRequest");
        // IdentityHashMap compares keys by reference, and each key below is a new String object,
        // so entries are kept apart by object rather than by text.
        Map<String, String> params = new IdentityHashMap<String, String>();
        JSONArray netJsonArray = new JSONArray();
        JSONArray cpuJsonArray = new JSONArray();
        JSONArray memoryJsonArray = new JSONArray();
        JSONArray methodJsonArray = new JSONArray();
        try {
            for (ReportLog anUserLog : analysisLogList) {
                String eventId = anUserLog.reportTag;
                JSONObject jsonObject = new JSONObject(anUserLog.getParams());
                // Records with any other tag are left out of the request.
                if (eventId.equals("4100")) {
                    netJsonArray.put(jsonObject);
                } else if (eventId.equals("4101")) {
                    cpuJsonArray.put(jsonObject);
                } else if (eventId.equals("4102")) {
                    memoryJsonArray.put(jsonObject);
                } else if (eventId.equals("4103")) {
                    methodJsonArray.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            // A JSONException stops grouping at that record, but arrays already filled are still
            // sent.
            e.printStackTrace();
        }
        if (netJsonArray.length() > 0) { // 流量日志
            params.put(new String("net"), netJsonArray.toString());
        }
        if (cpuJsonArray.length() > 0) { // cpu日志
            params.put(new String("cpu"), cpuJsonArray.toString());
        }
        if (memoryJsonArray.length() > 0) { // 内存日志
            params.put(new String("memory"), memoryJsonArray.toString());
        }
        if (methodJsonArray.length() > 0) { // 方法耗时日志
            params.put(new String("method"), methodJsonArray.toString());
        }
        SimpleHeaderRequest request = new SimpleHeaderRequest(CommonUtils.appContext, AnalysisConfig.UrlConfig.netUploadUrl);
        request.addPostParams(params);
        return request;
    }

    @Override
    protected String getReportType() {
        return AnalysisConfig.UrlConfig.netUploadUrl;
    }
}
