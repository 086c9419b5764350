/*
 * Contract that MonitorFacade forwards to: error and event reporting, per-request monitor info,
 * speed-test results and URL classification, with most calls flagged as background or foreground.
 */
package com.fenvolin.lib.monitor;

import com.fenvolin.lib.monitor.MonitorConstants.ErrorType;

import java.util.Map;

public interface AppMonitor {
    void reportError(String error,boolean isBackground);
    void recordEvent(String eventID,Map<String,String> arg,boolean isBackground);
    void recordError(ErrorType errorType,Map<String,String> sourceInfo,boolean isBackground);
    void recordMonitorInfo(MonitorInfo monitorInfo,boolean isBackground);
    void recordSpeedHost(SpeedHost speedHost);
    int getUrlType(String url);
    boolean isImageUrl(String url);
}
