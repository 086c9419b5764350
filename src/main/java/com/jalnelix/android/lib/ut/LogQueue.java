/*
 * Buffers report entries in a priority queue and returns them as newline-joined text once the
 * configured batch size is reached. A separate single slot holds one text for later upload. That
 * slot is filled only when it is empty and is cleared when it is read.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;
import android.text.TextUtils;

import com.jalnelix.android.lib.ut.bean.ReportInfo;
import com.jalnelix.android.lib.ut.bean.SortableEntry;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LogQueue {
    final Context context;
    final PriorityBlockingQueue<SortableEntry<ReportInfo>> queue = new PriorityBlockingQueue<SortableEntry<ReportInfo>>();
    private Lock lock = new ReentrantLock();

    LogQueue(Context context) {
        this.context = context.getApplicationContext();
    }

    String pending = null;

    /**
     * 数据入队列
     *
     * @return null，需要自己跳过上传. 或者  有值的话，需要调用者上传.上传固定一个格式
     */
    String enqueue(ReportInfo value) {
        // A batch size of one skips the queue and returns the entry's text at once.
        final int batch = UtConfigManager.getInstance().getBatchSize(context);
        if (batch == 1) {
            return value.toLogString();
        }
        String result = null;
        lock.lock();
        try {
            queue.offer(new SortableEntry<ReportInfo>(value));
            final int size = queue.size();
            // Drains once the queue holds batch entries. With batch 3, the third offer gives size
            // 3, and 3 + 1 > 3, so three entries come back.
            if (size + 1 > batch) {
                result = drainQueue(queue, batch);
            }
        } catch (Exception ignored) {

        } finally {
            lock.unlock();
        }
        return result;
    }

    boolean setPending(String value) {
        // Only one pending text is held, so a second one is refused and the caller must store it
        // elsewhere.
        if (!TextUtils.isEmpty(pending)) {
            return false;
        }
        pending = value;
        return true;
    }

    String takePending() {
        String value = pending;
        pending = null;
        return value;
    }

    private String drainQueue(PriorityBlockingQueue<SortableEntry<ReportInfo>> queue, int batchSize) {
        if (queue == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Takes at most batchSize entries in priority order, each followed by a newline. A
        // batchSize of zero or less yields an empty string, not null.
        SortableEntry<ReportInfo> item = batchSize > 0 ? queue.poll() : null;
        while (item != null && batchSize > 0) {
            String str = item.getEntry().toLogString();
            sb.append(str).append("\n");
            batchSize--;
            item = batchSize > 0 ? queue.poll() : null;
        }
        return sb.toString();
    }

    String flushQueue() {
        return drainQueue(queue, UtConfigManager.getInstance().getBatchSize(context));
    }
}
