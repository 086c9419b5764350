/*
 * Runs posted tasks on one background handler thread and shuts that thread down after a long
 * enough gap with no posts. The constructor starts the thread and begins a chain of idle-check
 * messages every 20 seconds. Each check either re-arms itself and flushes the stored crash,
 * report, APM and basic logs, or, after more than five minutes without a post, releases the thread
 * and clears the singleton. The next getInstance or post then builds a fresh one. The static
 * lastPostTime is shared by post and the idle check, and zero means nothing has been posted since
 * creation or the last release.
 */
package com.fenvolin.lib.analysis;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.identity.CommonUtils;

class AnalysisScheduler {

    private static final Logger2 log = DeviceUtil.getLogger();

    private static AnalysisScheduler instance = null;
    private static long lastPostTime = 0L;

    /**
     * Gap between idle checks: 20 seconds, in milliseconds.
     */
    private static final long IDLE_CHECK_DELAY = 20 * 1000;
    /**
     * Quiet time after the last post before the thread is released: 5 minutes, or 300000 ms.
     */
    private static final long IDLE_TIME = 5 * 60 * 1000;

    private static final int IDLE_CHECK = 100;


    private Looper looper;
    private ScheduleHandler handler;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private AnalysisScheduler(){
        HandlerThread scheduleThread = new HandlerThread("analysis");
        scheduleThread.start();
        looper = scheduleThread.getLooper();
        handler = new ScheduleHandler(looper);
        // Starts the idle-check chain; each check that keeps the thread alive posts the next one.
        handler.sendEmptyMessageDelayed(IDLE_CHECK, IDLE_CHECK_DELAY);
    }

    public static AnalysisScheduler getInstance() {
        if(instance == null) {
            instance = new AnalysisScheduler();
        }
        return instance;
    }


    /**
     * Runs the task on the scheduler thread and stamps lastPostTime, which checkIdle measures the
     * quiet period from.
     */
    public void post(Runnable runnable) {
        if(instance == null) {
            instance = new AnalysisScheduler();
        }
        // Goes through the static instance, which is a new one if this one was released and post
        // recreated it above.
        instance.handler.post(runnable);
        lastPostTime = System.currentTimeMillis();
    }

    public boolean isReleased() {
        return handler == null;
    }

    private void checkIdle() {
        // With no post yet, the check re-arms without ever releasing, so an instance that never
        // gets work stays alive.
        if(lastPostTime == 0) {
            handler.sendEmptyMessageDelayed(IDLE_CHECK, IDLE_CHECK_DELAY);
            return;
        }
        // Example: last post at t, check at t + 310000 ms gives 310000 > 300000, so the thread is
        // released and no further check is queued.
        if(System.currentTimeMillis() - lastPostTime > IDLE_TIME) {
            if(instance != null) {
                instance.release();
            }
        } else {
            handler.sendEmptyMessageDelayed(IDLE_CHECK, IDLE_CHECK_DELAY);
            // While active, stored logs are flushed on every check, about every 20 seconds.
            Context context = CommonUtils.appContext;
            if (context != null) {
                // 本地存储的上报
                if (ConfigManager.isCrashSwitchOpen()) {
                    CrashLogStore.getInstance(context).tryReport();
                }
                ReportLogManager.getInstance(context).flush();
                ApmLogStore.getInstance(context).tryReport();
                BasicLogStore.getInstance(context).tryReport();
            }
            log.debug("check analysis thread IDLE");
        }
    }

    private void release() {
        if(handler != null) {
            // Pending checks are removed before the handler is dropped so none runs after the
            // looper quits; isReleased then reports true.
            handler.removeMessages(IDLE_CHECK);
            handler = null;
        }
        if(looper != null) {
            looper.quit();
            looper = null;
        }
        instance = null;
        // Reset to zero so the next instance cannot time out until it receives a fresh post.
        lastPostTime = 0;
        ReportLogManager.getInstance(CommonUtils.appContext).flush();
        log.debug("analysis thread quit");
    }

    private class ScheduleHandler extends Handler {
        public ScheduleHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case IDLE_CHECK:
                checkIdle();
                break;
            default:
                break;
            }
        }
    }
}
