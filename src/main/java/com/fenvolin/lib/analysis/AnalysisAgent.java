/*
 * Static entry point that records events, logs and session data and passes them to the log stores.
 * init stores the app context and app key, then requests remote config and, in its callback,
 * creates the stores and posts createSession to the AnalysisScheduler. Each recording method and
 * onActivityPause returns early when the context is null or the report switch is off, recreates
 * the scheduler if it was released, and posts its work so report bodies are built off the caller's
 * thread. The session id, first-run flag and stores are static and shared by all callers.
 */
package com.fenvolin.lib.analysis;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.device.DeviceUtil;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.analysis.reportbody.EventReportBody;
import com.fenvolin.lib.analysis.reportbody.LogReportBody;
import com.fenvolin.lib.analysis.reportbody.SessionReportBody;
import com.fenvolin.lib.identity.AppKeyConfig;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.IdentityManager;
import com.fenvolin.lib.identity.KdEntity;
import com.fenvolin.lib.identity.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalysisAgent {
    /**
     * Recreated through getInstance whenever it is null or reports itself released.
     */
    private static AnalysisScheduler executor;
    private static ReportLogManager reportLogManager;
    private static CrashLogStore systemInfoManager;
    private static ApmLogStore apmStore;
    private static BasicLogStore basicLogManager;



    private static final Logger2 logger = DeviceUtil.getLogger();
    /**
     * Cleared after the first createSession, so first-launch work runs once per process.
     */
    private static boolean firstRun = true;
    /**
     * Set by createSession; events handled before a session is created carry null.
     */
    private static String sessionId = null;
    private static boolean pendingFlag = false;

    // 条件恒为假，从不执行，只保留对Predicate的类引用
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private static void initAgent(final Context context) {
        if (context == null) {
            return;
        }

        // Stores are created before createSession is posted, which sendFirstLaunchInfo depends on
        // because it uses reportLogManager.
        initManagers(context);
        executor.post(new Runnable() {
            @Override
            public void run() {
                createSession(context.getApplicationContext());
            }
        });
    }

    /**
     * @param context application context
     * @param appKey app key
     */
    public static void init(final Context context,String appKey) {
        if (CommonUtils.appContext == null) {
            CommonUtils.initAppContext(context);
        }
        // 初始化appKey
        AppKeyConfig.setAppKey(appKey);
        // initAgent runs only when ConfigManager calls doNextAction, so no stores or session are
        // set up by init until that callback fires.
        ConfigManager.requestConfig(context, new ConfigManager.ConfigRequestCallBack() {
            @Override
            public void doNextAction() {
                initAgent(context);
            }
        });
    }

    /**
     * 上报session数据
     */
    public static void onActivityPause(final Context context,final String activityId) {
        // Builds a session record covering the time since session_save_time was last written and
        // queues it with policy 0.
        if (context == null || !ConfigManager.isSwitchOn()) {
            return;
        }
        initManagers(context);
        executor.post(new Runnable() {
            @Override
            public void run() {
                sendSessionInfo(context,activityId);
            }
        });
    }

    /**
     * 自定义事件：带用户id参数
     */
    public static void recordEvent(Context context,final String action, final int policy, final String id) {
        // The id is sent as the single parameter named id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        recordEventWithParams(context, action, policy, params);
    }

    /**
     * 自定义事件：带参
     */
    public static void recordEventWithParams(Context context,final String action, final int policy, final Map<String, String> params) {
        // Uses the app key that init stored.
        recordEventWithKey(context, action, policy, AppKeyConfig.getAppKey(), params);
    }

    /**
     * 自定义事件：带参、appKey
     */
    public static void recordEventWithKey(Context context,final String action, final int policy, final String appKey, final Map<String, String> params) {
        if (context == null || !ConfigManager.isSwitchOn()) {
            logger.error("return: context == null " + (context == null ) +
                    "StatisticsConfigManager." + "isReportSwitchOpen() = " +  ConfigManager.isSwitchOn());
            return;
        }
        // Only the report store and scheduler are created here, so events can be recorded without
        // waiting for initAgent.
        if (reportLogManager == null) {
            reportLogManager = ReportLogManager.getInstance(context.getApplicationContext());
        }
        if (executor == null || executor.isReleased()) {
            executor = AnalysisScheduler.getInstance();
        }
        executor.post(new Runnable() {
            @Override
            public void run() {
                sendEvent(action, policy, appKey, params);
            }
        });
    }

    /**
     * Runs on the scheduler and reads sessionId at that moment, not when the event was recorded.
     */
    private static void sendEvent(String action, int policy, String appKey, Map<String, String> params) {
        EventReportBody reportBody = new EventReportBody(action, sessionId,
                appKey, params);
        reportLogManager.insertLogAsync(new ReportLog(reportBody, policy));
    }

    /**
     * 自定义事件
     * @param policy 数据上报策略
     * @param params 参数
     */
    public static void recordUserLog(Context context,int policy, Map<String, String> params) {
        // User and basic logs both go to BasicLogStore; only logType differs, 1 here and 2 for
        // basic logs.
        sendLog(context,1, policy, params);
    }

    /**
     * Basic数据
     *
     * @param policy 数据上报策略
     * @param params 参数
     */
    public static void recordBasicLog(Context context,int policy, Map<String, String> params) {
        sendLog(context,2, policy, params);
    }

    private static void sendLog(Context context,final int logType, final int policy, final Map<String, String> params) {
        if(context != null && ConfigManager.isSwitchOn()){
            if (basicLogManager == null) {
                basicLogManager = BasicLogStore.getInstance(context.getApplicationContext());
            }
            if (executor == null || executor.isReleased()) {
                executor = AnalysisScheduler.getInstance();
            }
            executor.post(new Runnable() {
                @Override
                public void run() {
                    LogReportBody basicLogReportBody = new LogReportBody(logType, params);
                    basicLogManager.insertLogAsync(new ReportLog(basicLogReportBody, policy));
                }
            });
        }
    }

    /**
     * 创建新会话（session），session过期时刷新session id
     */
    private static void createSession(Context context) {
        // The suid request is asynchronous; its success callback asks ReportLogManager to report
        // pending rows.
        requestSuid(context);
        // An expired session gets a fresh id saved under session_id; otherwise the in-memory id is
        // kept, or restored from preferences when the process has restarted.
        if(CommonUtils.isSessionExpired(context)){
            sessionId = CommonUtils.buildRequestId(context);
            logger.debug("create new session, session id:" + sessionId);
            SharedPrefs.putString(context,  "session_id", sessionId);
        }else {
            if(null == sessionId){
                sessionId = SharedPrefs.getString(context,"session_id");
            }
        }
        sendFirstLaunchInfo(context);
        // Writing the current time marks the session start that sendSessionInfo later subtracts
        // from.
        SharedPrefs.putLong(context, "session_save_time", System.currentTimeMillis());
    }

    private static void requestSuid(final Context context) {
        IdentityManager.requestSuid(context, new IdentityManager.SuidCallback() {
            @Override
            public void onSuccess(KdEntity entity, JSONObject object) {
                ReportLogManager.getInstance(context).tryReport();
                logger.debug("request suid " + object.optString("suid"));
                String cuid = object.optString("cuid");
                // When the server's cuid differs from the local entity's, an event with action 0
                // and policy 1 records the mismatch.
                if (!TextUtils.isEmpty(cuid) && !entity.cuid.equals(cuid)) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("type","cuid and suid not match");
                    recordEventWithParams(context, "0", 1, params);
                }
            }

            @Override
            public void onError(Map<String,String> map) {
                logger.debug("get suid onFailure");
            }
        });
    }

    private static void sendSessionInfo(Context context, String activityId) {
        Context applicationContext = context.getApplicationContext();
        SessionReportBody.SessionInfo sessionInfo = new SessionReportBody.SessionInfo();
        sessionInfo.activity = CommonUtils.getCurrentActivityName(context);
        sessionInfo.sessionId = sessionId;
        sessionInfo.startMillis = SharedPrefs.getLong(applicationContext, "session_save_time");
        sessionInfo.endMillis = System.currentTimeMillis();
        // Example: a saved start of 10000 ms and a current time of 70000 ms give a duration of
        // 60000 ms; the start is then reset to now so the next pause measures only the next
        // interval.
        sessionInfo.durationMillis = sessionInfo.endMillis - sessionInfo.startMillis;
        sessionInfo.spmId = activityId;
        ReportLogManager.getInstance(applicationContext).insertLogAsync(
                new ReportLog(new SessionReportBody(sessionInfo), 0));
        DeviceUtil.blank = activityId;
        SharedPrefs.putLong(applicationContext, "session_save_time", System.currentTimeMillis());
    }

    private static void sendFirstLaunchInfo(Context context) {
        // 仅在首次启动时执行
        if (firstRun) {
            // Refreshes the identity entity and flushes ReportLogManager; reportLogManager is set
            // here because initAgent created it before posting createSession.
            IdentityManager.refreshKdEntity(context);
            reportLogManager.insertAndFlush();
        }
        firstRun = false;
    }

    private static void initManagers(Context context) {
        Context applicationContext = context.getApplicationContext();
        // systemInfoManager仅在配置开启时初始化
        if (systemInfoManager == null && ConfigManager.isCrashSwitchOpen()) {
            systemInfoManager = CrashLogStore.getInstance(applicationContext);
        }
        if (reportLogManager == null) {
            reportLogManager = ReportLogManager.getInstance(applicationContext);
        }
        if (apmStore == null) {
            apmStore = ApmLogStore.getInstance(applicationContext);
        }
        if (basicLogManager == null) {
            basicLogManager = BasicLogStore.getInstance(applicationContext);
        }
        if (executor == null || executor.isReleased()) {
            executor = AnalysisScheduler.getInstance();
        }
    }

    /**
     * 调试模式
     */
    public static void setDebugMode(boolean flag) {
        // debugMode also gates the extra debug logging in the report helpers.
        CommonUtils.debugMode = flag;
        LogConfig.setEnabled(flag);
    }
}
