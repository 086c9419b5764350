/*
 * Installs a process-wide uncaught-exception handler. When crash reporting is enabled, it builds a
 * crash record that includes caller-supplied extra data and saves it to local storage before
 * passing the exception on. init also asks the upload manager to load crash reports saved earlier.
 * init must run before addExtraData, because extra data is dropped while no handler exists.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;
import android.os.Process;

import com.jalnelix.android.lib.ut.logstore2.CrashStorage;
import com.jalnelix.android.lib.ut.bean.ReportInfo;
import com.jalnelix.android.lib.ut.util.EventLogger;

import java.util.HashMap;

/**
 * crash handler
 * crash handler will hook the uncaught exception and contains configuration data of crash report enabled;
 * when the app is shut down, the crash will be saved into local filesystem first, and reported later
 */

final class CrashReporter {

    private static volatile CrashReporter instance = null;
    private CrashHandler crashHandler;

    private CrashReporter() {
    }

    static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new handler that captures whatever default handler is installed at that
     * moment, so a second call chains the new handler in front of the first.
     */
    void init(Context context) {
        crashHandler = new CrashHandler(context);
        LogUploadManager.getInstance(context.getApplicationContext()).loadCrashReports();
    }

    /**
     * Entries are merged into the handler's map, and a key already present is overwritten. Calls
     * made before init, or with a null or empty map, do nothing.
     */
    void addExtraData(HashMap<String, String> extraData) {
        if (crashHandler != null && extraData != null && !extraData.isEmpty()) {
            crashHandler.extraData.putAll(extraData);
        }
    }

    private static class CrashHandler implements Thread.UncaughtExceptionHandler {
        final Context context;
        final Thread.UncaughtExceptionHandler defaultHandler;
        public HashMap<String, String> extraData = new HashMap<>();

        public CrashHandler(Context context) {
            this.context = context;
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // Saving runs first because the delegated handler or the kill below ends the process.
            handleCrash(ex);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            } else {
                // With no earlier handler to delegate to, the process is killed directly.
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        }

        private boolean handleCrash(Throwable ex) {
            boolean handled;
            if (ex == null) {
                handled = false;
            } else {
                WDUT.logger.errorWithThrowable(ex.getMessage(), ex);
                // The crash is always logged, but it is written to storage only when the config
                // allows it.
                boolean crashable = UtConfigManager.getInstance().isCrashEnabled();
                if (crashable) {
                    ReportInfo crash = EventLogger.buildCrashLog(context, ex, extraData);
                    String crashStr = crash.toLogString();
                    CrashStorage.saveCrash(context, crashStr);
                }
                handled = true;
            }
            return handled;
        }
    }
}
