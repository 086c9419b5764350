/*
 * Moves writes for buffered appenders onto one background HandlerThread. dispatch wraps an
 * appender name and LogBean in message 100, and the handler thread looks the appender up in
 * AppenderRegistry and appends there. Message 101 reschedules itself every 30 seconds to check for
 * idleness. After more than five minutes without an append it flushes all loggers, quits the
 * looper and clears the singleton, and the next dispatch builds a fresh thread. The handler and
 * instance fields are changed under the LogDispatcher.class lock.
 */
package com.fenvolin.lib.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.log.appender.LogAppender;

class LogDispatcher {
    /**
     * Read once at class load. If LogConfig.setContext has not run yet, the thread is named
     * "fenvolin".
     */
    private final static String appName = LogConfig.getAppName();
    private static LogDispatcher instance = null;	
    private DispatchHandler handler;
    private Looper looper;
    /**
     * Zero means nothing has been appended yet. The field is static, so it keeps its value when
     * the instance is destroyed and re-created.
     */
    private static long lastActivityTime = 0;

    static {
        // never true; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Pairs the appender name with the bean so both travel in a single Message.obj.
     */
    private class LogHolder{
        public String appenderName;
        public LogBean log;
    }

    private LogDispatcher() {
        HandlerThread dispatcher = new HandlerThread(appName,Process.THREAD_PRIORITY_BACKGROUND);
        dispatcher.start();
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so the
        // handler below always gets a non-null looper.
        looper = dispatcher.getLooper();
        handler = new DispatchHandler(looper);
        // Schedules the first idle check 30 seconds after the thread starts.
        handler.sendEmptyMessageDelayed(101, 30 * 1000);
    }
    public static synchronized LogDispatcher getInstance() {
        if(instance == null) {
            instance = new LogDispatcher();
        }
        return instance;
    }
    public void dispatch(String appenderName,LogBean log){
        synchronized (LogDispatcher.class) {
            // A null handler means this instance was destroyed. The call is handed to
            // getInstance(), which creates a new dispatcher; the class lock is reentrant, so the
            // nested synchronized call does not block.
            if (handler == null) {
                getInstance().dispatch(appenderName, log);
                return;
            }
            LogHolder holder = new LogHolder();
            holder.appenderName = appenderName;
            holder.log = log;
            Message msg = handler.obtainMessage(100);
            msg.obj = holder;
            msg.sendToTarget();
        }
    }
    private class DispatchHandler extends Handler {

        public DispatchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    LogHolder holder = (LogHolder) msg.obj;
                    // A missing holder or an empty appender name drops the message silently.
                    if(holder != null && !TextUtils.isEmpty(holder.appenderName)){
                        LogAppender appender = AppenderRegistry.getAppender(holder.appenderName);
                        if(appender != null){
                            appender.append(holder.log);
                            // Only a successful append counts as activity, and it is recorded on
                            // the dispatcher thread.
                            lastActivityTime = System.currentTimeMillis();
                        }
                    }
                    break;
                case 101:
                    checkIdle();
                    break;
            }
        }
    }
    private void checkIdle() {
        // Until the first append the dispatcher never shuts down; it only keeps rescheduling the
        // check.
        if(lastActivityTime == 0) {
            handler.sendEmptyMessageDelayed(101, 30 * 1000);
        }
        else {
            // With the threshold of 300000 ms, a last append at t and a check at t+310000 destroys
            // the dispatcher, while a check at t+290000 reschedules.
            if(System.currentTimeMillis() - lastActivityTime > 5 * 60 * 1000 && instance != null) {
                instance.destroy();
            }
            else {
                if(handler != null) {
                    handler.sendEmptyMessageDelayed(101, 30 * 1000);
                }
                InternalLog.debug("check log thread IDLE");
            }
        }
    }
    /**
     * Flushes before quitting. Looper.quitSafely() still delivers messages already queued, and a
     * later dispatch to this instance is passed on to a fresh one.
     */
    private void destroy() {
        // Runs on the dispatcher thread inside handleMessage, so buffered appenders are flushed
        // before the looper quits.
        LoggerFactory.flushAll();
        synchronized (LogDispatcher.class) {
            looper.quitSafely();
            handler = null;
            instance = null;
        }
        InternalLog.debug("log thread destroyed");
    }
}
