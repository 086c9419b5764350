/*
 * Default AppMonitor that sends reports through MtaReporter. Reporting happens only when LogConfig
 * logging is off, or when MonitorConfig allows reporting in debug; otherwise every call is a
 * no-op. The first instance that passes that check installs the crash reporter and attaches
 * MtaReporter to its context, once per process. URL classification works regardless of those
 * settings.
 */
package com.fenvolin.lib.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.monitor.MonitorConstants.ErrorType;

import java.util.Map;

public class DefaultAppMonitor implements AppMonitor{
    
    private Context context;
    
    /**
     * Static so that building a second monitor does not install the crash handler again; a second
     * install would wrap the first and record each crash twice.
     */
    private static boolean initialized = false;
    
    public DefaultAppMonitor(Context context){
        this.context = context;
        
        if((!LogConfig.isEnabled() || MonitorConfig.isReportInDebugEnabled()) && !initialized){
            
            CrashReporter crashReporter = new CrashReporter(context);
            
            crashReporter.init();
            
            initialized = true;
            
            MtaReporter.getInstance(context).attachContext();
        }
    }

    @Override
    public void reportError(String error,boolean isBackground) {
        if(context == null){
            return;
        }
        
        if(TextUtils.isEmpty(error)){
            return;
        }
        
        if(!LogConfig.isEnabled() || MonitorConfig.isReportInDebugEnabled()){
            MtaReporter.getInstance(context).reportError(error,isBackground);
        }
    }

    @Override
    public void recordEvent(String eventID, Map<String,String> arg,boolean isBackground) {
        
        if(context == null){
            return;
        }
        
        if(!LogConfig.isEnabled() || MonitorConfig.isReportInDebugEnabled()){
            MtaReporter.getInstance(context).trackEvent(eventID, arg,isBackground);
        }
    }

    @Override
    public void recordError(ErrorType errorType, Map<String, String> sourceInfo,boolean isBackground) {
        // Unlike reportError and recordEvent, error records and monitor records are also dropped
        // when the device reports no usable network.
        if(LogConfig.isEnabled() && !MonitorConfig.isReportInDebugEnabled()){
            return;
        }
        if(MonitorUtils.isNetworkAvailable(context)){
            MtaReporter.getInstance(context).trackEvent(errorType.toString(), sourceInfo, isBackground);
        }
    }

    @Override
    public void recordMonitorInfo(MonitorInfo monitorInfo, boolean isBackground) {
        if(context == null || monitorInfo == null){
            return;
        }
        
        if(LogConfig.isEnabled() && !MonitorConfig.isReportInDebugEnabled()){
            return;
        }
        
        if(MonitorUtils.isNetworkAvailable(context)){
            MtaReporter.getInstance(context).reportInterfaceMonitor(monitorInfo, isBackground);
        }
        
    }
    
    @Override
    public void recordSpeedHost(SpeedHost speedHost) {
        if(context == null || speedHost == null){
            return;
        }
        
        if(!LogConfig.isEnabled() || MonitorConfig.isReportInDebugEnabled()){
            MtaReporter.getInstance(context).reportSpeedTest(speedHost);
        }
    }

    @Override
    public int getUrlType(String url){
        return TextUtils.isEmpty(url) ? 0 : (isImageUrl(url) ? 10:1);
    }

    @Override
    public boolean isImageUrl(String url){
        
        boolean ret = false;
        
        if(!TextUtils.isEmpty(url)){
            ret = (url.indexOf("http://img") >= 0 || url.indexOf("geilicdn") > 0);
        }
        
        return ret;
    }
    

}
