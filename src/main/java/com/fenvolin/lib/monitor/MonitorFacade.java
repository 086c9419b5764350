package com.fenvolin.lib.monitor;

import com.fenvolin.lib.monitor.MonitorConstants.ErrorType;

import java.util.Map;

/**
 * Static entry point for monitoring: whichever AppMonitor was last passed to setAppMonitor
 * receives every call. Until one is set, or after null is set, reports are dropped, getUrlType
 * returns 0 and isImageUrl returns false, so callers need not check hasAppMonitor first. The
 * overloads without a flag report as foreground.
 */
public class MonitorFacade{

    private static AppMonitor appMonitor = null;
    
    public static void setAppMonitor(AppMonitor appMonitor){
        MonitorFacade.appMonitor = appMonitor;
    }
    
    public static boolean hasAppMonitor(){
        return appMonitor != null;
    }
    
    public static void reportError(String error,boolean isBackground){
       if(appMonitor != null){
           appMonitor.reportError(error,isBackground);
       }
    }
    
    /**
     * Same as the flagged form with isBackground false.
     */
    public static void reportError(String error){
        reportError(error, false);
    }
    
    public static void recordEvent(String type,Map<String,String> attributes,boolean isBackground){
        if(appMonitor  != null){
            appMonitor.recordEvent(type, attributes,isBackground);
        }
    }
    
    public static void recordEvent(String type,Map<String,String> attrbites){
        recordEvent(type, attrbites,false);
    }
    
    public static void recordError(ErrorType errorType,Map<String,String> sourceInfo,boolean isBackground){
        if(appMonitor  != null){
            appMonitor.recordError(errorType,sourceInfo,isBackground);
        }
    }
    
    public static void recordMonitorInfo(MonitorInfo monitorInfo,boolean isBackground){
        if(appMonitor != null){
            appMonitor.recordMonitorInfo(monitorInfo,isBackground);
        }
    }
    
    public static void recordSpeedHost(SpeedHost speedHost){
        if(appMonitor != null){
            appMonitor.recordSpeedHost(speedHost);
        }
    }
    
    /**
     * The 0 fallback is also what DefaultAppMonitor returns for an empty URL.
     */
    public static int getUrlType(String url){
        return appMonitor != null ? appMonitor.getUrlType(url):0;
    }
    
    public static boolean isImageUrl(String url){
        return appMonitor != null ? appMonitor.isImageUrl(url):false;
    }
    
}
