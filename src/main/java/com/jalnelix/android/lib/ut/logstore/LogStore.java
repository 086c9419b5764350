/*
 * Stores log lines in the t_log table and reads them back, running every operation as a task on a
 * shared pool of two threads. Callers get no return value; queryRecent delivers its rows through
 * LogQueryListener on a pool thread. Because two threads can run tasks at once, tasks queued one
 * after another, such as an insert followed by a query, may run in either order or overlap.
 */
package com.jalnelix.android.lib.ut.logstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.logstore.LogRecords.LogRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 简单的sqlite数据库操作工具类：
 * 1. 语义化操作，数据库数据插入操作不暴露SQL语句，查询带回调
 * 2. 所有操作都以开启子线程的方式运作。
 */
public final class LogStore {
    /**
     * Static, so all LogStore use in the process shares these two threads.
     */
    private final static ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Volatile so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    private volatile static LogStore instance;
    private Context appContext;

    private LogStore(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static LogStore getInstance(Context context) {
        if (instance == null) {
            synchronized (LogStore.class) {
                if (instance == null) {
                    instance = new LogStore(context);
                }
            }
        }
        return instance;
    }

    public void queryRecent(final int batchSize, final LogQueryListener<LogRecord> queryListener) {
        // A null listener returns at once without queuing a query.
        if (queryListener == null) return;
        final String[] args = new String[]{String.valueOf(batchSize)};
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = LogDatabaseHolder.getDatabase(appContext);
                Cursor cursor = null;
                ArrayList<LogRecord> result = new ArrayList<>();
                try {
                    // Newest rows come first by _id, at most batchSize of them; a negative
                    // batchSize gives no limit in SQLite.
                    cursor = database.rawQuery("select * from t_log ORDER BY _id DESC LIMIT ?", args);
                    if (cursor.moveToFirst()) {
                        do {
                            String log = cursor.getString(cursor.getColumnIndexOrThrow("content"));  // 从数据库读取，有可能是坏数据
                            // Rows with empty or null content are skipped, so the list can hold
                            // fewer than batchSize records.
                            if (!TextUtils.isEmpty(log)) {
                                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                long time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                                LogRecord model = new LogRecord(id, time, log);
                                result.add(model);
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    WDUT.logger.errorWithThrowable(e.getMessage(), e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // The listener is called in finally, so it always gets a list, possibly empty
                    // or partial, even when the query throws.
                    if (queryListener != null) {
                        queryListener.onResult(result);
                    }
                }
            }
        });
    }

    // 删除早于(当前时间 - delta)的日志，计算结果为负时什么也不做
    public void deleteBefore(long delta) {
        long time = System.currentTimeMillis();
        // The cutoff is fixed on the calling thread: with a clock of 1,000,000 and a delta of
        // 600,000, rows with time below 400,000 are deleted when the task later runs.
        final long before = time - delta;
        if (before < 0) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String[] args = new String[]{String.valueOf(before)};
                SQLiteDatabase database = LogDatabaseHolder.getDatabase(appContext);
                try {
                    // setTransactionSuccessful is reached only if the delete does not throw;
                    // endTransaction in finally then commits or rolls back.
                    database.beginTransaction();
                    database.delete("t_log", "time <?", args);
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    WDUT.logger.errorWithThrowable(e.getMessage(), e);
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    public void insert(final String log) {
        // A null log is ignored; an empty one is stored but later skipped by queryRecent.
        if (log == null) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The timestamp is taken when the task runs, not when insert is called, so a
                // queued line gets its time from the pool thread.
                long now = System.currentTimeMillis();
                ContentValues contentValues = new ContentValues();
                contentValues.put("time", now);
                contentValues.put("content", log);
                SQLiteDatabase database = LogDatabaseHolder.getDatabase(appContext);
                try {
                    database.beginTransaction();
                    database.insert("t_log", null, contentValues);
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    WDUT.logger.errorWithThrowable(e.getMessage(), e);
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    // 删除
    public void deleteById(final long id) {
        // Deleting an id that is not in the table removes nothing and raises no error.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String[] args = new String[]{String.valueOf(id)};
                SQLiteDatabase database = LogDatabaseHolder.getDatabase(appContext);
                try {
                    database.beginTransaction();
                    database.delete("t_log", "_id =?", args);
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    WDUT.logger.errorWithThrowable(e.getMessage(), e);
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * onResult runs on a pool thread, so an implementation must not touch views directly.
     */
    public interface LogQueryListener<T> {
        void onResult(List<T> list);
    }

}
