/*
 * Throttles reporting per type string using two static maps: failure counts and last attempt
 * times. Callers record outcomes with recordFailure or recordSuccess and ask shouldRetry before
 * reporting.
 */
package com.fenvolin.lib.analysis;

import java.util.HashMap;
import java.util.Map;

/**
 * 失败控制逻辑处理类
 */
class ReportIntervalManager {

    //上报对应失败次数
    static Map<String, Integer> failCounts = new HashMap<String, Integer>();
    //上次上报时间
    static Map<String, Long> lastReportTimes = new HashMap<String, Long>();

    /**
     * 上报失败，记录当前时间和次数
     */
    public static void recordFailure(String type) {
        // The first failure for a type stores 0, not 1, and each later one adds 1.
        int count = 0;
        if (failCounts.containsKey(type)) {
            count = failCounts.get(type) + 1;
        }
        failCounts.put(type, (count));
        long currentTime = System.currentTimeMillis();
        lastReportTimes.put(type, currentTime);
    }

    /**
     * 上报成功，重置时间和失败次数
     */
    public static void recordSuccess(String type) {
        if (failCounts.containsKey(type)) {
            failCounts.put(type, 0);
        }
        long currentTime = System.currentTimeMillis();
        lastReportTimes.put(type, currentTime);
    }

    /**
     * 根据失败的次数和当前时间，来判断是否重新上报
     */
    public static boolean shouldRetry(String type) {
        //错误前提下，避免在短时间内重复上报
        long lastTime = 0;
        // A type never recorded keeps lastTime 0, so shouldRetry returns true.
        if (lastReportTimes.containsKey(type))
            lastTime = (long) lastReportTimes.get(type);

        //如果当前时间-上次上报时间 大于 等待时间，则上报，否则不上报
        return System.currentTimeMillis() - lastTime > getRetryDelay(type);
    }

    /**
     * 每次上报不成功，失败上数累加
     * 累加到一定的次数后（目前是10次），则不在上报，直到上报成功为止
     */
    private static long getRetryDelay(String type) {
        // Examples: count 0 (after a success or a single failure) waits 10 s; count 3 waits 60 s
        // plus 0 to 60 s; only a count of exactly 10 returns Long.MAX_VALUE, which makes
        // shouldRetry false.
        int failCount = 0;
        if (failCounts.containsKey(type))
            failCount = failCounts.get(type);

        //等待时间为 失败次数*20秒 再加上0~60秒的随机值
        return (failCount == 10)
                ? Long.MAX_VALUE
                : (failCount == 0) ? 10000L :
                (int) (Math.random() * 60 * 1000) +
                        (failCount * 20 * 1000);
    }
}
