/*
 * Installs a process-wide handler for uncaught exceptions that logs the crash and then ends the
 * process.
 */
package com.elvevik.fenvolin.business.diagnostics;

import android.os.Process;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    protected static final Logger2 log = LoggerFactory.getLogger(CrashHandler.class.getSimpleName());
    public static com.fenvolin.lib.log.CrashHandler logger = null;

    private final Thread.UncaughtExceptionHandler defaultHandler;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Constructing an instance installs it: the previous default handler is kept in
     * defaultHandler, then this object replaces it for every thread that has no handler of its
     * own.
     */
    public CrashHandler() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setup () {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        log.errorWithThrowable("crash happended", ex);
        Process.killProcess(Process.myPid());
        System.exit(1);
    }


}
