/*
 * Crash handler that forwards every uncaught exception to one wrapped handler. wrap() picks that
 * handler once: the one given, or SafeCrashHandler's default handler when none is given.
 */
package com.jalnelix.securelauncher.handler;

/** The app's own crash handler, or the one that was default before SafeCrashHandler. */
public class UserHandlerWrapper implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler handler;

    private UserHandlerWrapper(Thread.UncaughtExceptionHandler handler) {
        this.handler = handler;
    }

    public static Thread.UncaughtExceptionHandler wrap(Thread.UncaughtExceptionHandler handler) {
        // With a null handler, the default saved by SafeCrashHandler takes its place.
        return new UserHandlerWrapper(handler != null ? handler : SafeCrashHandler.getDefaultHandler());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // If neither handler existed, the exception stops here and nothing handles it.
        if (handler != null) {
            handler.uncaughtException(thread, ex);
        }
    }
}
