/*
 * Sends tagged messages to Android's Log at a chosen level, provided LogConfig reports logging as
 * enabled. Each public level method checks that flag and funnels into logWithThrowable. That
 * method picks a stack frame, wraps it with any throwable in a ThrowableBean, and builds a
 * LogBean. print then maps the level to the matching Log call.
 */
package com.fenvolin.payment.log;

import android.text.TextUtils;
import android.util.Log;

import com.fenvolin.lib.log.LogLevel;

public class Logger2 {
    /**
     * Read once when the class loads. print falls back to it when an instance tag is null or
     * empty, since TextUtils.isEmpty is true for both.
     */
    private static final String defaultTag = LogConfig.getAppName();
    private String tag;

    /**
     * Goes through LoggerFactory so that repeated calls with the same tag share one cached
     * instance.
     */
    public static Logger2 getLogger(String tag) {
        return LoggerFactory.getLogger(tag);
    }

    public Logger2(String tag) {
        this.tag = tag;
    }

    public void debug(Object msg) {
        if (isEnabled()) {
            log(LogLevel.DEBUG, msg);
        }
    }

    public void error(Object msg) {
        if (isEnabled()) {
            log(LogLevel.ERROR, msg);
        }
    }

    public void errorWithThrowable(Object msg, Throwable throwable) {
        if (isEnabled()) {
            logWithThrowable(LogLevel.ERROR, msg, throwable);
        }
    }

    public void verbose(Object msg) {
        if (isEnabled()) {
            log(LogLevel.VERBOSE, msg);
        }
    }

    /**
     * The only public route for INFO and WARN, which have no dedicated method.
     */
    public void log(LogLevel level, Object msg) {
        if (isEnabled()) {
            logWithThrowable(level, msg, null);
        }
    }

    private boolean isEnabled() {
        return LogConfig.isEnabled();
    }

    private void logWithThrowable(LogLevel level, Object msg, Throwable t) {

        try {
            StackTraceElement stackTraceelement;
            // With no throwable, frame 0 is logWithThrowable, 1 is log, and 2 is debug, verbose or
            // error. Index 3 is then the code that called them.
            if (t == null) {
                // skip the logger's own frames to reach the calling code
                stackTraceelement = (new Throwable()).getStackTrace()[3];
            } else {
                // With a throwable, the frame is taken from its own trace instead. A trace shorter
                // than two frames throws here and ends in the catch below.
                stackTraceelement = t.getStackTrace()[1];
            }

            ThrowableBean info = new ThrowableBean(stackTraceelement, t);
            // A null message is printed as the literal text "null" rather than failing.
            String text = msg == null ? "null" : msg.toString();
            if (t != null) {
                text = text + '\n' + Log.getStackTraceString(t);
            }
            LogBean logMsg = buildLogBean(level, text, info);
            print(logMsg);
        } catch (Exception e) {
            LogUtil.errorWithThrowable("output log error", e);
        }
    }

    private void print(LogBean log) {
        if (log == null) {
            LogUtil.error("log is null so can't output");
        } else {
            String tag;
            if (TextUtils.isEmpty(log.tag)) {
                tag = defaultTag;
            } else {
                tag = log.tag;
            }

            // Only these five levels produce output; any other LogLevel is silently dropped.
            if (log.level.equals(LogLevel.VERBOSE)) {
                Log.v(tag, log.message);
            } else if (log.level.equals(LogLevel.DEBUG)) {
                Log.d(tag, log.message);
            } else if (log.level.equals(LogLevel.INFO)) {
                Log.i(tag, log.message);
            } else if (log.level.equals(LogLevel.WARN)) {
                Log.w(tag, log.message);
            } else if (log.level.equals(LogLevel.ERROR)) {
                Log.e(tag, log.message);
            }


        }
    }

    /**
     * Stamps the current thread name and wall-clock time at build time, and takes the class name
     * from the caller frame.
     */
    private LogBean buildLogBean(LogLevel level, String message, ThrowableBean throwableInfo) {
        LogBean log = new LogBean();
        log.className = throwableInfo.callerClass;
        log.level = level;
        log.tag = this.tag;
        log.message = message;
        log.threadName = Thread.currentThread().getName();
        log.throwableInfo = throwableInfo;
        log.timeStamp = System.currentTimeMillis();
        return log;
    }

}
