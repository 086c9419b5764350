/*
 * Keeps a crash text and a last node id in the UT_CRASH preference file opened through the secure
 * preference manager, and hands each back with its removal. consumeCrash reads the crash on the
 * task executor. fetchLastCrash reads and clears the node id there, posts it to the main thread
 * and also returns it through a Future. saveCrash writes with commit, so the value is on disk when
 * it returns.
 */
package com.jalnelix.android.lib.ut.logstore2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.fenvolin.lib.securepref.SecurePreferenceManager;
import com.jalnelix.android.lib.ut.TaskExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class CrashStorage {

    /**
     * A null context fails fast with a RuntimeException instead of reaching the preference
     * manager.
     */
    private static SharedPreferences getPrefs(Context mContext) {
        if (mContext == null) {
            throw new RuntimeException("the context is null");
        }
        return SecurePreferenceManager.getInstance().open(mContext, "UT_CRASH", Context.MODE_PRIVATE, true);
    }

    public static boolean saveCrash(Context context, String crash) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.edit().putString(CRASH, crash).commit();
    }

    public static void consumeCrash(final Context context, final ResultCallback<String> action) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String crash = getPrefs(context).getString(CRASH, null);
                // The crash is removed only after it has been passed to a callback, and with a
                // null callback it stays stored for a later call.
                if (action != null) {
                    action.onResult(crash);
                    getPrefs(context).edit().remove(CRASH).apply();
                }
            }
        });
    }

    /**
     * consume node.
     */
    private static String consumeLastNode(Context context) {
        SharedPreferences sharedPreferences = CrashStorage.getPrefs(context);
        String id = sharedPreferences.getString(LAST, null);
        // commit makes the removal synchronous on the executor thread, so the id is gone before
        // the result is posted.
        sharedPreferences.edit().remove(LAST).commit();
        return id;
    }

    private static final String CRASH = "crash";
    private static final String LAST = "last";

    public static Future<String> fetchLastCrash(final Context context, final ResultCallback<String> action) {
        // The handler is bound to the main looper, so the callback runs on the main thread even
        // though the read runs on the executor.
        final Handler handler = new Handler(Looper.getMainLooper());
        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws Exception {
                String result = consumeLastNode(context);
                postResult(result, action, handler);
                return result;
            }
        };
        return submit(callable);
    }

    private static <T> void postResult(final T result, final ResultCallback<T> action, final Handler handler) {
        if (action != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    action.onResult(result);
                }
            });
        }
    }

    /**
     * save the last node.
     *
     * @param nodeId node id
     */
    public static void saveLastNode(Context context, String nodeId) {
        getPrefs(context).edit().putString(LAST, nodeId).apply();
    }

    private static <T> Future<T> submit(Callable<T> task) {
        return TaskExecutor.submit(task);
    }
}
