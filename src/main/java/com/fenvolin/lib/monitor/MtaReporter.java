/*
 * Sends network-interface timings, error messages, speed-test results and custom key/value events
 * to the StatService statistics library for the running app. Callers get the single instance
 * through getInstance. Each of the four report and track methods first sets up the library under a
 * lock through initMta, which picks an app key by package name. If no key matches or setup throws,
 * the report is logged and dropped, and setup is tried again on the next report. Background
 * requests go to a separate background app key, and their names or values get the package's last
 * segment as a prefix.
 */
package com.fenvolin.lib.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.DeviceInfo;
import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.tencent.stat.StatServiceImpl;
import com.tencent.stat.StatSpecifyReportedInfo;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

class MtaReporter {
    private static Logger2 log = MonitorUtils.getLogger();
    /**
     * Static and shared by every report call; set true only at the end of a fully successful
     * initMta, and read again outside the lock right after the locked check.
     */
    private static boolean configured = false;
    /**
     * Package name to app key; a package that is not listed here can never become configured, so
     * all of its reports are dropped.
     */
    private static Map<String,String> appKeys = new HashMap<String, String>();
    static {
        appKeys.put("com.elvevik.gou","MTA_APP_KEY_1");
        appKeys.put("com.fenvolin.haitao","MTA_APP_KEY_2");
        appKeys.put("com.fenvolin.haidai", "MTA_APP_KEY_3");
        appKeys.put("com.elvevik.fenvolin","MTA_APP_KEY_4");
        appKeys.put("com.braravik.brand5","MTA_APP_KEY_5");
        appKeys.put("com.fenvolin.qualator.buyer","MTA_APP_KEY_6");
        appKeys.put("com.fenvolin.weishop", "MTA_APP_KEY_7");
        appKeys.put("com.qualator.ihome","MTA_APP_KEY_8");
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Static, and written only by the constructor, so the context passed to the first getInstance
     * call is the one used for all reports.
     */
    private static Context appContext;
    private static MtaReporter instance;
    /**
     * Guards only the lazy initMta call, so two threads cannot run the StatConfig setup at the
     * same time.
     */
    private Object lock = new Object();

    private MtaReporter(Context context){
        appContext = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public synchronized static MtaReporter getInstance(Context context){
        if(instance == null){
            instance = new MtaReporter(context);
        }
        return instance;
    }

    /**
     * Only passes the stored context to StatServiceImpl; it does not set the app key, so it does
     * not make reports go through.
     */
    public void attachContext(){
        StatServiceImpl.setContext(appContext);
    }

    public void reportInterfaceMonitor(MonitorInfo monitorInfo,boolean isBackgroundRequest)
    {
        // With no context (no instance built yet) the call does nothing and logs nothing.
        if(appContext != null){
            synchronized (lock){
                if(!configured){
                    initMta();
                }
            }

            if(!configured){
                log.error("has not config MTA appkey for ["+appContext.getPackageName()+"] or init fail");
                return;
            }

            // A URL that is empty or cannot be parsed yields null here, and a null or empty name
            // skips the report entirely.
            String interfaceName = buildRequestKey(monitorInfo.url);
            if(!TextUtils.isEmpty(interfaceName)){
                //如果 是后台请求，前面加 include pkg name,所有请求数据会写到 后台请求的 appkey 中
                if(isBackgroundRequest){
                    // Example: in package com.fenvolin.weishop, a background request to /a/b is
                    // named "weishop_/a/b".
                    interfaceName = getPackageSuffix()+"_"+interfaceName;
                }

                StatAppMonitor monitor = new StatAppMonitor(interfaceName);

                monitor.setMillisecondsConsume(monitorInfo.costTime);

                // Sizes are set only when positive, so zero or negative lengths are not passed to
                // the monitor.
                if (monitorInfo.requestLength > 0) {
                    monitor.setReqSize(monitorInfo.requestLength);
                }
                if (monitorInfo.responseLength > 0) {
                    monitor.setRespSize(monitorInfo.responseLength);
                }

                monitor.setReturnCode(monitorInfo.statusCode);

                monitor.setResultType(monitorInfo.result);
                // sendMonitor runs the same configured check again and then picks the default or
                // background app key.
                sendMonitor(monitor,isBackgroundRequest);
            }
        }
    }

    /**
     * @param isBackgroundRequest
     *  如果检测到是后台请求，所有请求数据将上报到后台请求的 appkey
     *
     */
    public void reportError(String errorMessage,boolean isBackgroundRequest)
    {
        if(appContext != null){
            synchronized (lock){
                if(!configured){
                    initMta();
                }
            }

            if(!configured){
                log.error("has not config MTA appkey for ["+appContext.getPackageName()+"] or init fail");
                return;
            }

            // Foreground errors use the app key set in initMta; background errors name the fixed
            // background key for this one report.
            if(!isBackgroundRequest){
                StatService.reportError(appContext, errorMessage);
            }else{
                StatSpecifyReportedInfo mtaSpecifyInfo = new StatSpecifyReportedInfo();
                mtaSpecifyInfo.setAppKey("MTA_BACKGROUND_APP_KEY");
                StatServiceImpl.reportError(this.appContext,errorMessage,mtaSpecifyInfo);
            }
            log.debug("report an error["+errorMessage+"]");
        }
    }

    public void reportSpeedTest(SpeedHost speedHost)
    {
        if(appContext != null){
            synchronized (lock){
                if(!configured){
                    initMta();
                }
            }

            if(!configured){
                log.error("has not config MTA appkey for ["+appContext.getPackageName()+"] or init fail");
                return;
            }

            // One-entry map from host to its measured speed, the form testSpeed takes.
            Map<String, Integer> map = new HashMap<String, Integer>();
            map.put(speedHost.host, speedHost.speed);
            StatService.testSpeed(appContext, map);
        }
    }

    /**
     * @param isBackgroundRequest
     *  如果检测到是后台请求，所有请求数据将上报到后台请求的 appkey
     *
     */
    private void sendMonitor(StatAppMonitor monitor,boolean isBackgroundRequest)
    {
        if(appContext != null){
            synchronized (lock){
                if(!configured){
                    initMta();
                }
            }


            if(!configured){
                log.error("has not config MTA appkey for ["+appContext.getPackageName()+"] or init fail");
                return;
            }

            if(!isBackgroundRequest){
                StatService.reportAppMonitorStat(appContext, monitor);
            }else{
                StatSpecifyReportedInfo mtaSpecifyInfo = new StatSpecifyReportedInfo();
                mtaSpecifyInfo.setAppKey("MTA_BACKGROUND_APP_KEY");
                StatServiceImpl.reportAppMonitorStat(this.appContext,monitor,mtaSpecifyInfo);
            }
            log.debug("report app monitor["+monitor.getInterfaceName()+"]");
        }
    }

    /**
     * @param isBackgroundRequest
     *  如果检测到是后台请求，所有请求数据将上报到后台请求的 appkey
     *
     */
    public void trackEvent(String eventID, Map<String, String> proper,boolean isBackgroundRequest)
    {
        if(appContext != null){
            synchronized (lock){
                if(!configured){
                    initMta();
                }
            }

            if(!configured){
                log.error("has not config MTA appkey for ["+appContext.getPackageName()+"] or init fail");
                return;
            }

            // An empty event ID is rejected only after the setup step, so initMta still runs for
            // it.
            if(TextUtils.isEmpty(eventID)){
                return;
            }
            Properties prop = new Properties();
            if (proper != null && proper.size() > 0) {
                Set<String> keys = proper.keySet();
                for (String key : keys) {
                    // Foreground drops keys whose value is null; background keeps them, and string
                    // concatenation turns a null value into "<suffix>_null". For example, in
                    // com.qualator.ihome the background value "x" becomes "ihome_x". Keys are
                    // never prefixed.
                    if (!isBackgroundRequest && proper.get(key) == null) {
                        continue;
                    }
                    prop.setProperty(key, isBackgroundRequest?(getPackageSuffix()+"_"+proper.get(key)):proper.get(key));
                }
            }
            if(!isBackgroundRequest){
                StatService.trackCustomKVEvent(this.appContext, eventID, prop);
            }else{
                StatSpecifyReportedInfo mtaSpecifyInfo = new StatSpecifyReportedInfo();
                mtaSpecifyInfo.setAppKey("MTA_BACKGROUND_APP_KEY");
                StatServiceImpl.trackCustomKVEvent(this.appContext, eventID, prop,mtaSpecifyInfo);
            }
            log.debug("report an customer event["+eventID+"]-["+prop.toString()+"]-isBG["+isBackgroundRequest+"]");
        }
    }

    private void initMta(){
        // A missing key returns before the try block, leaving configured false so the next report
        // looks it up again.
        String appKey = appKeys.get(appContext.getPackageName());
        if(TextUtils.isEmpty(appKey)){
            return;
        }

        try {
            StatConfig.setAppKey(appContext, appKey);
            // Automatic exception capture and native crash debug are switched off, and library
            // debug output follows the app's LogConfig setting.
            StatConfig.setAutoExceptionCaught(false);
            StatConfig.setDebugEnable(LogConfig.isEnabled());
            StatConfig.setNativeCrashDebugEnable(false);
            String channel = DeviceInfo.getChannel(appContext);
            StatConfig.setInstallChannel(appContext, channel);
            // Reached only if every StatConfig call above succeeded; any Exception or Error skips
            // it, so setup is retried on the next report.
            configured = true;
            log.debug("has config MTA appkey for ["+appContext.getPackageName()+"]-["+appKey+"]-["+ MonitorUtils.getProcessName(appContext)+"]");
        } catch (Exception e) {
            log.errorWithThrowable("init start service error", e);
        }catch (Error e) {
            log.errorWithThrowable("init start service error", e);
        }
    }

    private String buildRequestKey(String requestUrl)
    {
        // An empty URL becomes null, so new URL throws, the catch swallows it, and null is
        // returned. A non-empty URL that fails to parse is returned unchanged.
        requestUrl = TextUtils.isEmpty(requestUrl)?null:requestUrl;
        try
        {
            URL url = new URL(requestUrl);
            String query = url.getQuery();
            Map<String, String> params = parseQuery(query);
            String path = url.getPath();
            String retainedQuery = "";
            Set<String> retainParams = MonitorConfig.getRetainParams();
            if ((retainParams != null) && (retainParams.size() > 0))
            {
                Iterator<String> iterator = retainParams.iterator();
                while (iterator.hasNext())
                {
                    String name = iterator.next();
                    String value = params.get(name);
                    if ((!TextUtils.isEmpty(name)) && (!TextUtils.isEmpty(value))){
                        retainedQuery = retainedQuery + name + "=" + value + "&";
                    }
                }
            }
            if(!TextUtils.isEmpty(retainedQuery)){
                // Drops the trailing "&" added after the last retained pair.
                retainedQuery = retainedQuery.substring(0,retainedQuery.length() - 1);
            }
            requestUrl = path+(!TextUtils.isEmpty(retainedQuery)?"?":"")+retainedQuery;
        }
        catch (Exception e) {}
        return requestUrl;
    }

    private static Map<String, String> parseQuery(String query)
    {
        // An empty or null query yields an empty map, so lookups in buildRequestKey return null
        // and no parameter is kept.
        Map<String, String> params = TextUtils.isEmpty(query) ? new HashMap<String, String>() : null;
        if (params == null)
        {
            // Removes every "amp;" so "&amp;" separators split like "&". Example: "a=1&amp;b=2"
            // gives {a=1, b=2}. Any "amp;" inside a value is removed too.
            query = query.replaceAll("amp;", "");
            String[] pairs = query.split("&");
            params = new HashMap<String, String>();
            for (int i = 0; i < pairs.length; i++)
            {
                // Only kv[1] is stored, so "a=b=c" keeps "b". A pair with no value, such as "a" or
                // "a=", gives one element and is dropped.
                String[] kv = pairs[i].split("=");
                if (kv.length > 1) {
                    params.put(kv[0], kv[1]);
                }
            }
        }
        return params;
    }

    /**
     * MTA 后台数据 所有请求上报到后台请求的 appkey 下，每个 interface name 添加上包名的后缀
     */
    private String getPackageSuffix()
    {
        // Text after the last dot; with no dot, lastIndexOf gives -1 and the whole name is used.
        // Example: "com.qualator.ihome" gives "ihome".
        String packageSuffix = "";
        try {
            String packageName = appContext.getPackageName();
            int pos = packageName.lastIndexOf(".");
            packageSuffix = packageName.substring(pos + 1, packageName.length());
        }
        catch (Exception e) {}
        return packageSuffix;
    }
}
