// Stand-in for Tencent MTA's com.tencent.stat.StatService (the MTA SDK is not served by any
// registry). The analytics service is not rebuilt: reports are taken and dropped, as when the MTA
// service cannot be reached.
package com.tencent.stat;

import android.content.Context;

import java.util.Map;
import java.util.Properties;

public class StatService {
    public static void reportError(Context context, String error) {
    }

    public static void reportAppMonitorStat(Context context, StatAppMonitor monitor) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void testSpeed(Context context, Map<String, Integer> domainsAndPorts) {
    }
}
