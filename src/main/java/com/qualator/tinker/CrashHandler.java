/*
 * Installs itself as the process's default uncaught-exception handler and, before passing each
 * crash to the handler it replaced, counts the crash against the current patch through PatchPrefs.
 * A crash within maxRecentSeconds of PatchLoader's last load time counts toward disabling the
 * patch. A later crash counts only if its class is in ignoredExceptions or its cause is a
 * particular IllegalAccessError.
 */
package com.qualator.tinker;

import android.content.Context;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.HashSet;
import java.util.Set;

public class CrashHandler implements UncaughtExceptionHandler {
    private Context appContext;
    /**
     * Window in seconds, compared with the elapsed seconds computed in handleException.
     */
    private static int maxRecentSeconds = 10;
    private final UncaughtExceptionHandler defaultHandler;
    /**
     * Exception classes whose crashes go to the after-load counter; lookup matches the exact class
     * only, so subclasses are not matched.
     */
    private static Set<Class<? extends Throwable>> ignoredExceptions =  new HashSet<Class<? extends Throwable>>();

    public static boolean isIgnoredException(Class<? extends Throwable> eClass) {
        if (eClass == null) {
            return false;
        }
        return ignoredExceptions.contains(eClass);
    }

    private void init(){
    }

    public CrashHandler(Context context) {
        if(context == null){
            throw new IllegalArgumentException("context == null");
        }
        appContext = context;
        // The previous default handler is saved before this one replaces it, so uncaughtException
        // can still pass each crash on after recording it.
        defaultHandler =Thread
                .getDefaultUncaughtExceptionHandler();//系统默认的UncaughtException处理类
        Thread.setDefaultUncaughtExceptionHandler(this);//设置该CrashHandler为程序的默认的UncaughtException
        init();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private boolean handleException(final Thread thread, final Throwable ex) {
        if (ex == null) {
            return false;
        }

        long lastLoadPatchTime = PatchLoader.getLastLoadTime();
        TinkerLog.logError("[handleException]"+lastLoadPatchTime);
        // Nothing is recorded unless the loader reports a positive load time. The value named
        // minutes holds seconds: a patch loaded at 1000 ms and a crash at 9000 ms give 8, which is
        // within 10, so the crash counts as a load crash.
        if (lastLoadPatchTime > 0) {
            long now = System.currentTimeMillis();
            int minutes = (int) ((now - lastLoadPatchTime) / 1000);
            TinkerLog.logError("[handleException][minutes]"+minutes);
            if (minutes <= maxRecentSeconds) {
                PatchPrefs.maybeDisablePatch(appContext);
            } else {
                boolean containsExecption = isIgnoredException(ex.getClass());

                if(containsExecption){
                    TinkerLog.logError("[containsExecption]"+ex.getClass());
                    PatchPrefs.maybeIncreaseCrashCount(appContext);
                }

                Throwable cause = ex.getCause();
                if (cause instanceof IllegalAccessError) {
                    if (cause.getMessage() != null && cause.getMessage().contains("Class ref in pre-verified class resolved to unexpected")) {
                        PatchPrefs.maybeDisablePatch(appContext);
                    }
                }
            }
        }
        return true;
    }

}
