/*
 * Installs itself as the process-wide uncaught exception handler and, when MonitorConfig enables
 * it, starts Bugly crash reporting with a per-package app id. On a crash it records an app_error
 * event through MtaReporter with the exception's class name, then passes the crash to the handler
 * installed before it. init should run once per process; DefaultAppMonitor guards that with a
 * static flag.
 */
package com.fenvolin.lib.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.monitor.MonitorConstants.ErrorType;
import com.fenvolin.net.DeviceInfo;
import com.fenvolin.net.HeaderCreatorHolder;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

class CrashReporter implements Thread.UncaughtExceptionHandler{

    private static final Logger2 logger = LoggerFactory.getLogger("monitor");
    
    /**
     * Keyed by package name; a package without an entry skips Bugly setup.
     */
    private static Map<String, String> appKeys = new HashMap<String, String>();
    static{
        appKeys.put("com.elvevik.gou", "YOUR_BUGLY_APP_ID");
        appKeys.put("com.fenvolin.haidai", "YOUR_BUGLY_APP_ID");
        appKeys.put("com.elvevik.fenvolin", "YOUR_BUGLY_APP_ID");
        appKeys.put("com.braravik.brand5", "YOUR_BUGLY_APP_ID");
        appKeys.put("com.fenvolin.qualator.buyer", "YOUR_BUGLY_APP_ID");
        appKeys.put("com.fenvolin.weishop", "YOUR_BUGLY_APP_ID");
        appKeys.put("com.qualator.ihome","YOUR_BUGLY_APP_ID");
    }
    
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    
    public CrashReporter(Context context){
        this.context = context;
    }
    
    public void init(){
        try{
            
            // The previous handler is saved before being replaced, so uncaughtException can still
            // chain to it.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

            Thread.setDefaultUncaughtExceptionHandler(this);
            
            if(MonitorConfig.isBuglyEnabled()){
                initBugly();
            }
        }catch(Exception e){
        }
    }
    
    private void initBugly(){
        String appkey = appKeys.get(context.getPackageName());
        if(TextUtils.isEmpty(appkey)){
            logger.error("have not config bugly appkey");
            return;
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(DeviceInfo.getChannel(context));
        // The callback adds the app's versionName as userVer to whatever extra data the SDK base
        // class returns, creating a map when that is null.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack){
                Map<String, String> map =  super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                if(map == null) {
                    map = new HashMap<String, String>();
                }
                map.put("userVer", MonitorUtils.getAppVersion(context));
                return map;
            }
        });
        // Bugly's debug mode follows LogConfig.isEnabled().
        CrashReport.initCrashReport(context, appkey, LogConfig.isEnabled(),strategy);
        
        Map<String,String> header = null;
        if(HeaderCreatorHolder.getHeaderCreator() != null){
            header = HeaderCreatorHolder.getHeaderCreator().getHeaders();
        }
        
        // The guid header, when present and non-empty, becomes the Bugly user id.
        if(header != null){
            String userId = header.get("guid");
            if(!TextUtils.isEmpty(userId)){
                CrashReport.setUserId(userId);
            }
        }
        
        logger.debug("init bugly success, process["+MonitorUtils.getProcessName(context)+"]-["+context.getPackageName()+"]");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex){
        String crashMessage = MonitorUtils.getStackTraceSummary(ex);
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("error", ex.getClass().getSimpleName());
        // The event is flagged as background when the crash happens outside the main process.
        MtaReporter.getInstance(context).trackEvent(ErrorType.ERROR_APP.toString(), params,!MonitorUtils.isMainProcess(context));
        
        logger.debug("report an uncaught exception["+crashMessage+"]");
        
        // Delegating last lets the prior handler finish the crash, which on Android normally ends
        // the process, after the event has been recorded.
        defaultHandler.uncaughtException(thread, ex);
    }
    
}
