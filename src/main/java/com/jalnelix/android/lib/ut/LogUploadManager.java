/*
 * Routes report entries to upload tasks and decides where deferred text is kept. report buffers
 * entries through LogQueue and, when a batch comes back, uploads it along with any pending text.
 * saveToMemory parks text in the queue's single pending slot or in the LogStore database. Disk
 * records, stored crash text and a final flush all go to the same upload task.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalnelix.android.lib.ut.logstore2.CrashStorage;
import com.jalnelix.android.lib.ut.logstore2.ResultCallback;
import com.jalnelix.android.lib.ut.bean.ReportInfo;
import com.jalnelix.android.lib.ut.logstore.LogRecords;
import com.jalnelix.android.lib.ut.logstore.LogStore;
import com.jalnelix.android.lib.ut.util.NetworkChecker;

import java.util.List;

class LogUploadManager implements LogUploadTask.UploadHandler {
    final LogQueue queue;

    private static volatile LogUploadManager instance;

    private Context appContext;


    private LogUploadManager(Context context) {
        this.queue = new LogQueue(context);
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field makes every caller share one manager. The
     * context from the first call is the one kept.
     */
    static LogUploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LogUploadManager.class) {
                if (instance == null) {
                    instance = new LogUploadManager(context);
                }
            }
        }
        return instance;
    }

    public void report(ReportInfo body) {
        // enqueue returns null until a batch is complete, so most calls only buffer.
        String log = queue.enqueue(body);
        if (!TextUtils.isEmpty(log)) {
            String pending = queue.takePending();
            uploadStrings(log, pending);
        }
    }

    private void uploadStrings(String log, String pending) {
        new LogUploadTask(this, log, true).upload();
        if (!TextUtils.isEmpty(pending)) {
            new LogUploadTask(this, pending, false).upload();
        }
    }

    @Override
    public void saveToMemory(String log, boolean scheduleUpload) {
        // 首次上传失败的留在内存，其余写入磁盘数据库
        if (scheduleUpload) {
            // If a pending log is already held, setPending returns false and this log is written
            // to disk instead.
            if (queue.setPending(log)) {
                return;
            }
        }
        // Reached when the flag is false or the pending slot is already taken.
        LogStore.getInstance(appContext).insert(log);
    }

    @Override
    public void removeFromDisk(LogRecords.LogRecord entity) {
        if (entity == null) {
            return;
        }
        LogStore.getInstance(appContext).deleteById(entity.id);
    }

    public void uploadFromDisk() {
        // Drops runnables still waiting from an earlier call before new ones are posted.
        this.mainHandler.removeCallbacksAndMessages(null);
        LogStore.getInstance(appContext).queryRecent(5, new LogStore.LogQueryListener<LogRecords.LogRecord>() {
            @Override
            public void onResult(List<LogRecords.LogRecord> logRecords) {
                uploadNodes(logRecords);
            }
        });
    }

    private void uploadNodes(List<LogRecords.LogRecord> nodeList) {
        if (nodeList == null || nodeList.isEmpty()) {
            return;
        }
        final int len = nodeList.size();
        for (int i = 0; i < len; i++) {
            final LogRecords.LogRecord log = nodeList.get(i);
            // Every record gets the same 15 ms delay, so they run back to back on the main thread,
            // and each one re-checks connectivity before uploading.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NetworkChecker.isNetworkConnected(appContext)) {
                        mainHandler.removeCallbacks(this);
                        return;
                    }
                    new LogUploadTask(LogUploadManager.this, log).upload();
                }
            }, 15);
        }
    }

    public void loadFromMemory() {
        CrashStorage.fetchLastCrash(appContext, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // Without upload permission, the crash text goes through saveToMemory. It
                    // lands in the pending slot or, if that slot is taken, on disk.
                    if(NetworkChecker.isUploadAllowed(appContext)) {
                        new LogUploadTask(LogUploadManager.this, result, true).upload();
                    } else {
                        saveToMemory(result, true);
                    }
                }
            }
        });
    }

    public void loadCrashReports() {
        CrashStorage.consumeCrash(appContext, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    new LogUploadTask(LogUploadManager.this, result, true).upload();
                }
            }
        });
    }

    public boolean saveToDisk(String lastNodes) {
        if (!TextUtils.isEmpty(lastNodes)) {
            // Only non-empty text is stored, and the return value reports whether anything was
            // saved.
            CrashStorage.saveLastNode(appContext, lastNodes);
            return true;
        }
        return false;
    }

    public boolean flushAll() {
        String log = queue.flushQueue();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(log)) {
            sb.append(log);
        }
        String pending = queue.takePending();
        if (!TextUtils.isEmpty(pending)) {
            // Pending text follows the drained batch after a newline, or stands alone when the
            // queue gave nothing.
            sb.append(TextUtils.isEmpty(sb) ? pending : "\n" + pending);
        }
        String list = sb.toString();
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        // Returns true only when the combined text is saved instead of uploaded. Starting an
        // upload returns false.
        if (NetworkChecker.isUploadAllowed(appContext)) {
            new LogUploadTask(this, list, true).upload();
        } else {
            return saveToDisk(list);
        }
        return false;
    }

    public void trimExpired() {
        // Five days in milliseconds: 5 × 24 × 60 × 60 × 1000 = 432,000,000, computed in long
        // arithmetic because of the cast.
        long expired = (long) 5 * 24 * 60 * 60 * 1000;
        LogStore.getInstance(appContext).deleteBefore(expired);
    }

    /**
     * Field initializers run before the constructor body, so this main-looper handler exists
     * before any method uses it, even though it is declared last.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
}
