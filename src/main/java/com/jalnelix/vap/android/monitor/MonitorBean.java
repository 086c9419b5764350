/*
 * Chained-setter record of one network call that exposes its fields in event shape: a fixed event
 * id, the URL as page, the duration as time, and the status and error codes as arg2 and arg3. The
 * remaining fields come out as a string map. MonitorEvent fills it for gateway calls.
 */
package com.jalnelix.vap.android.monitor;

import java.util.HashMap;

/** One network record, committed as a UT event (page = URL, arg1 = duration). */
public class MonitorBean {
    /**
     * Same id for every record, and getEventId returns it whatever the record holds.
     */
    public static final int EVENT_ID = 8001;

    private String sdkVersion;
    /**
     * Kept as text, so callers format the milliseconds themselves. MonitorEvent writes "153" for
     * 153 ms.
     */
    private String duration;
    private String url;
    private String responseSize;
    /**
     * Stored apart from failed, and nothing here keeps the two opposite. MonitorEvent sets them
     * so.
     */
    private boolean success;
    private boolean httpDns;
    private String httpDnsUrl;
    private String remoteIp;
    private int statusCode;
    private int errorCode;
    private String errorDesc;
    private String bizType;
    private String traceId;
    private String retryCount;
    private boolean failed;

    public static MonitorBean create() {
        return new MonitorBean();
    }

    /**
     * Each setter returns this, so a record can be built in one chain.
     */
    public MonitorBean setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; return this; }
    public MonitorBean setDuration(String duration) { this.duration = duration; return this; }
    public MonitorBean setUrl(String url) { this.url = url; return this; }
    public MonitorBean setResponseSize(String responseSize) { this.responseSize = responseSize; return this; }
    public MonitorBean setSuccess(boolean success) { this.success = success; return this; }
    public MonitorBean setHttpDns(boolean httpDns) { this.httpDns = httpDns; return this; }
    public MonitorBean setHttpDnsUrl(String httpDnsUrl) { this.httpDnsUrl = httpDnsUrl; return this; }
    public MonitorBean setRemoteIp(String remoteIp) { this.remoteIp = remoteIp; return this; }
    public MonitorBean setStatusCode(int statusCode) { this.statusCode = statusCode; return this; }
    public MonitorBean setErrorCode(int errorCode) { this.errorCode = errorCode; return this; }
    public MonitorBean setErrorDesc(String errorDesc) { this.errorDesc = errorDesc; return this; }
    public MonitorBean setBizType(String bizType) { this.bizType = bizType; return this; }
    public MonitorBean setTraceId(String traceId) { this.traceId = traceId; return this; }
    public MonitorBean setRetryCount(String retryCount) { this.retryCount = retryCount; return this; }
    public MonitorBean setFailed(boolean failed) { this.failed = failed; return this; }

    public int getEventId() { return EVENT_ID; }
    public String getPage() { return url; }
    public String getTime() { return duration; }
    /**
     * Formats through String.valueOf, so an unset code reads "0" and never null.
     */
    public String getArg2() { return String.valueOf(statusCode); }
    public String getArg3() { return String.valueOf(errorCode); }
    public boolean getFailed() { return failed; }

    /**
     * Builds a fresh map on each call from the fields the other getters do not expose. Unset
     * strings map to null and booleans to "true" or "false".
     */
    public HashMap<String, String> getArgs() {
        HashMap<String, String> args = new HashMap<>();
        args.put("sdkVersion", sdkVersion);
        args.put("bizType", bizType);
        args.put("success", String.valueOf(success));
        args.put("responseSize", responseSize);
        args.put("httpDns", String.valueOf(httpDns));
        args.put("httpDnsUrl", httpDnsUrl);
        args.put("remoteIp", remoteIp);
        args.put("errorDesc", errorDesc);
        args.put("traceId", traceId);
        args.put("retryCount", retryCount);
        return args;
    }

    /**
     * Shows only url, duration, both codes and failed.
     */
    @Override
    public String toString() {
        return "MonitorBean{url=" + url + ", duration=" + duration + ", statusCode=" + statusCode
                + ", errorCode=" + errorCode + ", failed=" + failed + "}";
    }
}
