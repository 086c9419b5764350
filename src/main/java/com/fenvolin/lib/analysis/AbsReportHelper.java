/*
 * Stores analytics log rows in a SQLite table chosen by each subclass and uploads them in batches.
 * Subclasses supply the table name, row insert and query, the request body and a report type; this
 * class runs the status updates and the upload. Inserts run on TaskExecutor. tryReport checks the
 * switch, network, identity, interval and the subclass's own condition, then uploads rows with
 * report_status 0. Each batch is marked 1 before it is sent. On success all status 1 rows are
 * deleted; on error they go back to 0. The constructor trims the table to 2000 rows.
 */
package com.fenvolin.lib.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.database.DatabaseHelper;
import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.analysis.net.HttpLauncher;
import com.fenvolin.lib.analysis.net.callback.ApiResponseHandler;
import com.fenvolin.lib.analysis.net.callback.ResponseError;
import com.fenvolin.lib.analysis.net.request.Request;
import com.fenvolin.lib.analysis.request.header.HeaderRequest;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.IdentityManager;
import com.fenvolin.lib.identity.KdEntity;
import com.fenvolin.lib.identity.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 上报数据的抽象类
 */
public abstract class AbsReportHelper<T extends BaseLog> {
    /**
     * Cleared by reportLogs when a load returns no rows; nothing in this class sets it back to
     * true.
     */
    protected boolean canReport = true;
    protected static final Logger2 logger = DeviceUtil.getLogger();

    // 条件恒为假，从不执行，只保留对Predicate的类引用
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * dbHelper is static, so all stores share the helper created first. With a null context the
     * existing one is kept. If none exists, getLogCount returns -1 and trimOverflow does nothing.
     */
    protected AbsReportHelper(Context context){
        if(context != null && dbHelper == null){
            dbHelper = new DatabaseHelper(context);
        }
        // getTableName is abstract and called here before the subclass constructor body runs, so
        // it must not depend on subclass instance fields. A count of -1 skips trimming.
        trimOverflow(getLogCount());
    }
    /**
     * Returns the row count of the subclass table, or -1 if any step throws, for example a
     * NullPointerException when no dbHelper exists.
     */
    protected int getLogCount() {
        int count = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            String tableName = getTableName();
            String sql = "select count(*) from " + tableName;
            cursor = sqLiteDatabase.rawQuery(sql, null);
            // count(*) always yields exactly one row, so reading column 0 of the first row is
            // enough.
            cursor.moveToFirst();
            count = cursor.getInt(0);
            return count;
        } catch (Exception e) {
            logger.error("check should report error" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }
    /**
     * Static and shared by every subclass instance; each table lives in the database this one
     * helper opens.
     */
    protected static SQLiteOpenHelper dbHelper;

    /**
     * 表名
     *
     * @return 表名
     */
    protected abstract String getTableName();

    /**
     * 插入一条日志到数据库
     *
     * @param log 日志
     */
    protected abstract long insertLog(T log);

    /**
     * 在后台线程插入一条日志
     *
     * @param log 日志
     */
    public void insertLogAsync(final T log) {
        // Runs on the caller's thread, so it completes before the insert is queued.
        IdentityManager.ensureSuid(CommonUtils.appContext);

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The row id returned by insertLog is discarded.
                insertLog(log);
            }
        });
    }

    /**
     * 在后台线程检查上报条件，满足时上报未上报的日志
     */
    protected void tryReport() {
        // The whole check and upload run on the executor thread; reportLogs blocks that thread
        // because the HTTP call is synchronous.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (CommonUtils.debugMode) {
                    logger.debug(getTableName() + " : start to report log ");
                }
                // checkOtherCondition is only consulted after the base conditions pass.
                boolean meetCondition = checkReportCondition();

                if (!meetCondition) {
                } else if (!checkOtherCondition()) {
                    logger.debug("checkOtherCondition() return false ");
                } else {
                    List<T> analysisLogList = loadUnreported();
                    reportLogs(analysisLogList);
                }
            }
        });
    }

    /**
     * Checks in order: report switch, network, a valid identity entity, then the interval rule for
     * this report type. The first failing check leaves the result false. Each failure is logged
     * except the network one.
     */
    protected boolean checkReportCondition() {
        boolean check = false;
        if (!ConfigManager.isSwitchOn()) {
            logger.debug("AbsReportHelper.java checkReportCondition(): report switch is open false");
        } else if (!CommonUtils.isNetworkAvailable(CommonUtils.appContext)){
        }else {
            KdEntity kdEntity = IdentityManager.getKdEntity(
                    CommonUtils.appContext);
            if (kdEntity == null || !kdEntity.isValid()) {
                logger.error("AbsReportHelper.java checkReportCondition(): report error: suid is null");
            } else {
                if (!ReportIntervalManager.shouldRetry(getReportType())) {
                    logger.debug("AbsReportHelper.java checkReportCondition(): Two reporting interval is too short");
                } else {
                    check = true;
                }
            }
        }
        return check;
    }

    /**
     * 子类可覆盖以增加额外的上报条件
     *
     * @return true 可以考虑上报
     */
    protected boolean checkOtherCondition() {
        // 默认无需检查
        return true;
    }

    protected boolean reportLogs(final List<T> analysisLogList) {
        logger.debug("doReportAnalysisLog start");
        // A one-element array lets the anonymous handler write the result. The result relies on
        // executeSync calling the handler before it returns; otherwise flag[0] stays false.
        final boolean[] flag = new boolean[1];
        try {
            if (null == analysisLogList || analysisLogList.size() == 0) {
                canReport = false;
                logger.debug("There is no log to report");
                return false;
            }
            // Marking the batch 1 first is what lets deleteReportedLogs find it on success. If
            // marking fails, nothing is sent.
            boolean ok = updateReportStatus(analysisLogList, 1);
            if (!ok) {
                logger.debug("update user log report status error");
                return false;
            }

            final int userLogListSize = analysisLogList.size();
            HeaderRequest host = buildRequest(analysisLogList);
            logger.debug("start to report user log, size: " + userLogListSize);
            HttpLauncher.executeSync(host, new ApiResponseHandler() {
                @Override
                public void onJsonObject(Request request, Header[] headers, JSONObject response) {
                    // Deletes every row with status 1 in this table, not only the ids in this
                    // list.
                    deleteReportedLogs();
                    logger.debug(getTableName() + " : report log success, size: " + userLogListSize);
                    onLogsReported(analysisLogList);
                    ReportIntervalManager.recordSuccess(getReportType());
                    flag[0] = true;
                }

                @Override
                public void onResponseError(Request request, Header[] headers, ResponseError responseError) {
                    onReportError(responseError);
                    ReportIntervalManager.recordFailure(getReportType());
                    // Resetting to 0 lets the next tryReport load and resend the same rows.
                    updateReportStatus(analysisLogList, 0);
                    logger.error(getTableName() + " : report log error:["
                            + responseError.getErrorCode() + "-"
                            + responseError.getErrorMessage() + "]");
                    flag[0] = false;
                }
            });
            return flag[0];
        } catch (Throwable e) {
            // 上报过程中出现异常时将状态重置为0
            updateReportStatus(analysisLogList, 0);
        }
        return false;
    }

    /**
     * 构建上报请求
     */
    protected abstract HeaderRequest buildRequest(List<T> uploadList);

    /**
     * 成功上报后的操作
     */
    public void onLogsReported(List<T> analysisList){

    }

    /**
     * 上报接口出错后的的操作
     */
    public void onReportError(ResponseError responseError){

    }
    /**
     * 上报分类
     */
    protected abstract String getReportType();

    /**
     * 更新上传状态
     *
     * @param dataList 待上传的日志
     * @param status   上传状态
     */
    protected boolean updateReportStatus(List<T> dataList, int status) {
        // An empty or null list returns false without opening the database.
        if (null == dataList || dataList.size() == 0) {
            return false;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            // All updates share one transaction. If, say, the second of three updates throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the first as well,
            // so the method returns false with no row changed.
            sqLiteDatabase.beginTransaction();
            for (T log : dataList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("report_status", status);
                sqLiteDatabase.update(getTableName(), contentValues,
                        "_id=" + log.id, null);
            }
            sqLiteDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            logger.error("update user logs error" + e);
        } finally {
            if (sqLiteDatabase != null) {
                try {
                    // endTransaction commits only when setTransactionSuccessful was reached;
                    // otherwise it rolls back.
                    sqLiteDatabase.endTransaction();
                } catch (Exception e) {
                    logger.error("updateUserLogsReporting: sqLiteDatabase SQLiteException cannot rollBack, no transaction is active");
                }
            }
        }
        return false;
    }

    /**
     * On any exception the empty list is returned, so reportLogs treats a failed load as nothing
     * to report.
     */
    protected List<T> loadUnreported() {
        List<T> userLogList = new ArrayList<T>();
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            String where = "report_status=0";
            userLogList = queryLogs(sqLiteDatabase, where);
        } catch (Exception e) {
            logger.error("catch exception obtain user log error" + e);
        }
        return userLogList;
    }

    protected abstract List<T> queryLogs(SQLiteDatabase sqLiteDatabase, String where);

    /**
     * 删除已经上报成功的log
     */
    protected void deleteReportedLogs() {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            // The delete is committed only if it completes; an exception rolls it back and leaves
            // the rows with status 1.
            sqLiteDatabase.beginTransaction();
            String where = "report_status=1";
            sqLiteDatabase.delete(getTableName(), where, null);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            logger.error("delete user logs error:" + e);
        } finally {
            if (sqLiteDatabase != null) {
                try {
                    sqLiteDatabase.endTransaction();
                } catch (Exception e) {
                    logger.error("deleteUserLogs: sqLiteDatabase SQLiteException cannot rollBack, no transaction is active");
                }
            }
        }
    }

    /**
     * 当数据库中数据过多时删除部分数据
     */
    private void trimOverflow(int count) {
        // Logged at error level, and only in debug mode.
        if (CommonUtils.debugMode) {
            logger.error(getTableName() + " : checkUserLogOverstep count= " + count);
        }
        // 当数据库中的数据条数大于一定值,  删除部分旧的日志
        if (count > 2000) {
            Cursor cursor = null;
            // Example: with 2150 rows, 150 must go. The query returns the 150 smallest _id values
            // in ascending order; the last of them is the cutoff. Deleting _id <= cutoff removes
            // exactly those 150 oldest rows, assuming ids only grow.
            int shouldDeleteCount = count - 2000;
            try {
                SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
                String tableName = getTableName();
                cursor = sqLiteDatabase.query(tableName, new String[]{"_id"}, null, null, null, null, "_id", String.valueOf(shouldDeleteCount));
                logger.error("=========cursor size" + cursor.getCount());
                if (cursor != null) {
                    cursor.moveToLast();
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    sqLiteDatabase.delete(tableName, "_id <= " + id, null);
                }
            } catch (Exception e) {
                // Failures are passed to DeviceUtil.reportError rather than the logger, and the
                // table is left as it was.
                DeviceUtil.reportError("catch exception", "checkUserLogOverstep error" + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 当前队列中的日志是否足以上报(有大于指定条数的日志)
     */
    protected boolean hasEnoughLogs() {
        // An unknown count (-1) counts as enough, so a failed count does not block reporting.
        int count = getLogCount();
        // The bound is strict: 21 rows returns true, 20 returns false.
        if(count < 0 || count > 20) {
            return true;
        }
        return false;
    }
}
