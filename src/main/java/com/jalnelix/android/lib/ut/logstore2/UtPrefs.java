/*
 * Static helpers that keep tracking state in one secure preferences file named UT_CONF, obtained
 * through SecurePreferenceManager on every call. The file holds three keys: the logged-in user
 * text, a session timestamp and the configuration as JSON. The session timestamp is read only
 * once: reading it on TaskExecutor also removes it. The value is then posted to a callback on the
 * main thread and returned through a Future.
 */
package com.jalnelix.android.lib.ut.logstore2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.fenvolin.lib.securepref.SecurePreferenceManager;
import com.jalnelix.android.lib.ut.StatConfiguration;
import com.jalnelix.android.lib.ut.TaskExecutor;
import com.jalnelix.android.lib.ut.WDUT;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class UtPrefs {

    private static SharedPreferences getPrefs(Context mContext) {
        if (mContext == null) {
            // Callers that pass a null context get this exception; getSessionTimestamp,
            // saveConfiguration and loadConfiguration check for null first and return early
            // instead.
            throw new RuntimeException("the context is null");
        }
        return SecurePreferenceManager.getInstance().open(mContext, "UT_CONF", Context.MODE_PRIVATE, true);
    }


    public static String getUser(Context mContext) {
        return getPrefs(mContext).getString(USER, null);
    }

    public static void saveUser(Context mContext, String user) {
        getPrefs(mContext).edit().putString(USER, user).apply();
    }

    public static void clearUser(Context context) {
        getPrefs(context).edit().remove(USER).apply();
    }

    public static void saveSessionTimestamp(Context context, long timestamp) {
        writeLong(context, SESSION, timestamp);
    }

    public static Future<Long> getSessionTimestamp(Context context, final ResultCallback<Long> action) {
        if (context == null) {
            return null;
        }
        final Context mContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // A missing entry reads as 0. The callback still fires and the removal still
                // follows, so a second call also sees 0.
                long result = readLong(mContext, SESSION);
                postResult(result, action, handler);
                clearSessionTimestamp(context);
                return result;
            }
        };
        // The returned Future yields the same value; null comes back only for a null context.
        return submit(callable);
    }

    public static void clearSessionTimestamp(Context context) {
        getPrefs(context).edit().remove(SESSION).apply();
    }

    private static long readLong(Context mContext, String key) {
        return getPrefs(mContext).getLong(key, 0);
    }

    private static void writeLong(Context mContext, String key, long val) {
        SharedPreferences prefs = getPrefs(mContext);
        prefs.edit().putLong(key, val).apply();
    }

    private static void writeString(Context mContext, String key, String val) {
        SharedPreferences prefs = getPrefs(mContext);
        prefs.edit().putString(key, val).apply();
    }

    private static String readString(Context mContext, String key) {
        return getPrefs(mContext).getString(key, "");
    }

    private static void postResult(final Object result, final ResultCallback action, final Handler handler) {
        // Without a callback, the result is available only through the Future.
        if (action != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    action.onResult(result);
                }
            });
        }
    }

    public static void saveConfiguration(StatConfiguration configuration) {
        // Nothing is written without an application, because it is also the context used to open
        // the file.
        if (configuration == null || configuration.application == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("appkey", configuration.appKey)
                    .put("traceCrash", configuration.traceCrash)
                    .put("enable", configuration.enable);
            writeString(configuration.application, CONFIGURATION, json.toString());
        } catch (JSONException e) {
            WDUT.logger.errorWithThrowable(e.getMessage(), e);
        }
    }

    public static StatConfiguration loadConfiguration(Application context) {
        StatConfiguration configuration = null;
        if (context != null) {
            // When nothing was saved, the empty default fails JSON parsing, so the error is logged
            // and null is returned. Fields missing from stored JSON become an empty app key and
            // false flags.
            String confString = readString(context, CONFIGURATION);
            try {
                JSONObject json = new JSONObject(confString);
                configuration = new StatConfiguration.Builder(context)
                        .setAppKey(json.optString("appkey"))
                        .setTraceCrash(json.optBoolean("traceCrash"))
                        .setEnable(json.optBoolean("enable"))
                        .build();
            } catch (JSONException e) {
                WDUT.logger.errorWithThrowable(e.getMessage(), e);
            }
        }
        return configuration;
    }

    /**
     * Background reads in this class run on the shared TaskExecutor.
     */
    private static <T> Future<T> submit(Callable<T> task) {
        return TaskExecutor.submit(task);
    }

    private static final String SESSION = "session_timestamp";
    private static final String CONFIGURATION = "conf";
    private static final String USER = "user";


}
