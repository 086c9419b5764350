/*
 * Holds the server endpoints that the analytics code uploads to and reads configuration from, plus
 * the report interval, all as non-final static fields. Each URL is chosen once, when UrlConfig is
 * initialized, from CommonUtils.debugMode: the plain-HTTP test server when it is true, and the
 * HTTPS host otherwise. Changing debugMode later therefore leaves the URLs as they were.
 */
package com.fenvolin.lib.analysis;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.identity.CommonUtils;

public class AnalysisConfig {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The crash and common upload URLs here are also the report-type strings that CrashLogStore
     * and BasicLogStore return from getReportType.
     */
    public static final class UrlConfig {

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public static String diTransUrl = CommonUtils.debugMode ? "http://203.0.113.21:9021/tongji_api/uas/uas_di_trans/upload.do"
                : "https://analytics.example/uas/uas_di_trans/upload.do";
        public static String crashUploadUrl = CommonUtils.debugMode ? "http://203.0.113.21:9021/tongji_api/uas/uas_rt_crash/upload.do"
                : "https://analytics.example/uas/uas_rt_crash/upload.do";
        public static String confUrl = CommonUtils.debugMode ? "http://203.0.113.21:9021/tongji_api/system/conf.do"
                : "https://analytics.example/system/conf.do";
        public static String defineEventUrl = CommonUtils.debugMode ? "http://203.0.113.21:9021/tongji_api/bi/bi_defineEvent.do"
                : "https://analytics.example/bi/bi_defineEvent.do";
        public static String getDescUrl = CommonUtils.debugMode ? "http://203.0.113.21:9021/tongji_api/bi/bi_getdesc.do"
                : "https://analytics.example/bi/bi_getdesc.do";

        public static String netUploadUrl = CommonUtils.debugMode ? "http://203.0.113.21:9021/tongji_api/uas/uas_rt_net/upload.do"
                : "https://analytics.example/uas/uas_rt_net/upload.do";

        public static String commonUploadUrl = CommonUtils.debugMode ? "http://203.0.113.21:9021/tongji_api/uas/uas_rt_common/upload.do"
                : "https://analytics.example/uas/uas_rt_common/upload.do";

    }

    /**
     * In milliseconds: 30 * 1000 is 30 seconds. It is public and non-final, so other code can
     * overwrite it at runtime.
     */
    public static long reportInterval = 30 * 1000;

}
