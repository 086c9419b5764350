// Stand-in for Tencent MTA's com.tencent.stat.StatServiceImpl (the MTA SDK is not served by any
// registry). The analytics service is not rebuilt: reports to a given app key are taken and
// dropped, as when the MTA service cannot be reached.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatServiceImpl {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void reportError(Context ctx, String error, StatSpecifyReportedInfo info) {
    }

    public static void reportAppMonitorStat(Context ctx, StatAppMonitor monitor,
                                            StatSpecifyReportedInfo info) {
    }

    public static void trackCustomKVEvent(Context ctx, String eventId, Properties properties,
                                          StatSpecifyReportedInfo info) {
    }
}
