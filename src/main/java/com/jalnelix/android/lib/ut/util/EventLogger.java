/*
 * Builds ReportInfo records for each kind of UT event and passes them to a ResultCallback; crash
 * records are returned to the caller instead. Every builder starts from newInfo, which sets the
 * event id, page, session, referer, a millisecond timestamp in param9 and the user id when one is
 * known. Each builder then fills its own fields among param1 to param3 and eventArgs. Map
 * arguments are flattened into key=value pairs joined by commas.
 */
package com.jalnelix.android.lib.ut.util;

import android.content.Context;
import android.util.Base64;

import com.jalnelix.android.lib.ut.UtFacade;
import com.jalnelix.android.lib.ut.bean.ReportInfo;
import com.jalnelix.android.lib.ut.bean.UserInfo2;
import com.jalnelix.android.lib.ut.logstore2.ResultCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * Builds the UT records: page view (2001), page jump / click (2101), session end (1010),
 * crash (1) and custom events (their own id). The record is handed to the callback.
 */
public final class EventLogger {
    public static final int EVENT_PAGE = 2001;
    public static final int EVENT_CLICK = 2101;
    public static final int EVENT_SESSION = 1010;
    public static final int EVENT_CRASH = 1;

    /**
     * Click or jump record: eventName is the target, param2 the page index, and eventArgs the
     * flattened params, not encoded.
     */
    public static void logEvent(Context context, String pageName, String target, String sessionId, int pageIndex,
                                Map<String, String> params, String referer, ResultCallback<ReportInfo> action) {
        ReportInfo info = newInfo(context, EVENT_CLICK, pageName, sessionId, referer);
        info.eventName = target;
        info.param2 = String.valueOf(pageIndex);
        info.eventArgs = toArgs(params);
        deliver(info, action);
    }

    /**
     * Page-view record: param1 is the duration as given, param2 the page index, and param3 the
     * previous page or empty.
     */
    public static void logPage(Context context, String lastPage, String pageName, String sessionId, int pageIndex,
                               long duration, Map<String, String> params, String referer, ResultCallback<ReportInfo> action) {
        ReportInfo info = newInfo(context, EVENT_PAGE, pageName, sessionId, referer);
        info.eventName = pageName;
        info.param1 = String.valueOf(duration);
        info.param2 = String.valueOf(pageIndex);
        info.param3 = lastPage == null ? "" : lastPage;
        info.eventArgs = toArgs(params);
        deliver(info, action);
    }

    /**
     * The session id comes from sessionInfo.eventName, and param1 is copied from sessionInfo.
     * param2 is the given timestamp and param3 the page count; without sessionInfo the id and
     * param1 are empty.
     */
    public static void logSession(Context context, long timestamp, ReportInfo sessionInfo, String pageName, int pageCount,
                                  ResultCallback<ReportInfo> action) {
        String sessionId = sessionInfo != null ? sessionInfo.eventName : "";
        ReportInfo info = newInfo(context, EVENT_SESSION, pageName, sessionId, "");
        info.eventName = sessionId;
        info.param1 = sessionInfo != null ? sessionInfo.param1 : "";
        info.param2 = String.valueOf(timestamp);
        info.param3 = String.valueOf(pageCount);
        deliver(info, action);
    }

    public static void logEventWithArgs(Context context, String sessionId, int eventId, String arg1, String pageName,
                                        String arg2, String arg3, Map<String, String> args, String encodedArgs,
                                        ResultCallback<ReportInfo> action) {
        ReportInfo info = newInfo(context, eventId, pageName, sessionId, "");
        info.param1 = arg1 == null ? "" : arg1;
        info.param2 = arg2 == null ? "" : arg2;
        info.param3 = arg3 == null ? "" : arg3;
        // priority is UtFacade's limit for this event id, written as text.
        info.priority = String.valueOf(UtFacade.getEventLimit(eventId));
        // Already-encoded args take precedence over the map. Otherwise the map is flattened and
        // Base64-encoded without line breaks, so {a=1} becomes "a=1" and then "YT0x". With
        // neither, eventArgs is left unset.
        if (encodedArgs != null && encodedArgs.length() > 0) {
            info.eventArgs = encodedArgs;
        } else if (args != null && !args.isEmpty()) {
            info.eventArgs = Base64.encodeToString(toArgs(args).getBytes(), Base64.NO_WRAP);
        }
        deliver(info, action);
    }

    /**
     * Returns the record instead of delivering it. eventName is the exception class and eventArgs
     * the full printed stack trace; ex must not be null.
     */
    public static ReportInfo buildCrashLog(Context context, Throwable ex, Map<String, String> extraData) {
        ReportInfo info = newInfo(context, EVENT_CRASH, "", "", "");
        info.eventName = ex.getClass().getName();
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        info.eventArgs = writer.toString();
        info.extraData = toArgs(extraData);
        return info;
    }

    private static ReportInfo newInfo(Context context, int eventId, String pageName, String sessionId, String referer) {
        ReportInfo info = new ReportInfo();
        info.eventId = String.valueOf(eventId);
        info.pageId = pageName == null ? "" : pageName;
        info.sessionId = sessionId == null ? "" : sessionId;
        info.referer = referer == null ? "" : referer;
        // param9 always carries the build time in epoch milliseconds.
        info.param9 = String.valueOf(System.currentTimeMillis());
        if (context != null) {
            UserInfo2 user = UtFacade.getUserInfo(context);
            // userId is set only when there is a context and the user info has a non-null id;
            // otherwise the field keeps its default.
            if (user != null && user.userId != null) {
                info.userId = user.userId;
            }
        }
        return info;
    }

    private static String toArgs(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            // For example, {a=1, b=2} becomes "a=1,b=2", in the map's iteration order, with keys
            // and values appended as they are.
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Calls the callback synchronously on the caller's thread; a null callback drops the record.
     */
    private static void deliver(ReportInfo info, ResultCallback<ReportInfo> action) {
        if (action != null) {
            action.onResult(info);
        }
    }
}
