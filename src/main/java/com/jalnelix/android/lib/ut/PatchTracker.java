/*
 * Decides for each event whether to report it by sampling, then passes it to the event logger and
 * forwards the report it produces to the upload manager. The rate comes from the config manager:
 * events whose args carry x-origin WindTrack use the self rate, and all others use a rate chosen
 * by event id and failure flag.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;

import com.jalnelix.android.lib.ut.bean.PageEvent;
import com.jalnelix.android.lib.ut.bean.ReportInfo;
import com.jalnelix.android.lib.ut.logstore2.ResultCallback;
import com.jalnelix.android.lib.ut.util.EventLogger;

import java.util.Map;
import java.util.Random;

final class PatchTracker {
    //保证可见性和禁止进行指令重排
    private static volatile PatchTracker instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    static PatchTracker getInstance() {
        if (instance == null) {
            synchronized (PatchTracker.class) {
                if (instance == null) {
                    instance = new PatchTracker();
                }
            }
        }
        return instance;
    }

    private PatchTracker() {

    }

    /**
     * 按采样率上报事件
     *
     * @param event 待上报的事件
     */
    void report(final Context context, PageEvent event) {
        if (event == null) {
            return;
        }
        int sampling;
        if (isWindTrackEvent(event)) {
            sampling = UtConfigManager.getInstance().getSelfSampleRate();
        } else {
            sampling = UtConfigManager.getInstance().getSampleRate(event.eventId, event.failed);
        }
        // Rates of 100 or more keep every event. Otherwise px is uniform in 1..100 and the event
        // survives when px <= sampling, so a rate of 30 keeps draws 1 to 30, about 30 percent, and
        // a rate of 0 drops all.
        if (sampling < 100) {
            int px = new Random().nextInt(100) + 1;
            if (px > sampling) {
                return;
            }
        }
        // The logger delivers the built report here, and a null report is never uploaded.
        ResultCallback<ReportInfo> action = new ResultCallback<ReportInfo>() {
            @Override
            public void onResult(ReportInfo traffic) {
                if (traffic != null) {
                    LogUploadManager.getInstance(context).report(traffic);
                }
            }
        };
        String sessionId = PageTracker.getInstance().getSessionId();
        EventLogger.logEventWithArgs(context, sessionId, event.eventId, event.arg1, event.page,
                event.arg2, event.arg3, event.args, event.encodedArgs, action);
    }

    private boolean isWindTrackEvent(PageEvent event) {
        boolean windEvent = false;
        if (event != null) {
            Map<String, String> args = event.args;
            if (args != null && !args.isEmpty()) {
                windEvent = "WindTrack".equals(args.get("x-origin"));
            }
        }
        return windEvent;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
