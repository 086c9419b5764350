package com.fenvolin.lib.monitor;

/**
 * One interface-monitor sample of an http request: sizes in bytes, time in ms, status code and
 * result (0 success, 1 failure).
 */
public class MonitorInfo {
    public String url;
    public long requestLength;
    public long responseLength;
    public int statusCode;
    public int result;
    public long costTime;
}
