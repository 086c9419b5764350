/*
 * Turns activity and fragment lifecycle events into page-view, page-transition and session
 * records, and hands each finished record to the upload manager. A resume creates currentPage with
 * a start time and a sequence index. A pause clones that page, adds intent or argument values, and
 * reports it with its duration. Start and stop events keep a count of started activities; when it
 * reaches zero or the screen is off, the leave time is saved and buffered logs are flushed. On the
 * next start, a gap longer than the configured duration ends the session and starts a new one.
 * register must run first to set up session data and subscribe to lifecycle events.
 */
package com.jalnelix.android.lib.ut;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jalnelix.android.lib.lifecycle.callback.LifecycleCallback;
import com.jalnelix.android.lib.lifecycle.app.LifecycleManager;
import com.jalnelix.android.lib.lifecycle.app.LifecycleState;
import com.jalnelix.android.lib.lifecycle.app.Parameter;
import com.jalnelix.android.lib.lifecycle.app.SPMFragment;
import com.jalnelix.android.lib.ut.logstore2.ResultCallback;
import com.jalnelix.android.lib.ut.logstore2.UtPrefs;
import com.jalnelix.android.lib.ut.bean.PageInfo;
import com.jalnelix.android.lib.ut.bean.ReportInfo;
import com.jalnelix.android.lib.ut.util.AppHelper;
import com.jalnelix.android.lib.ut.util.EventLogger;
import com.jalnelix.android.lib.ut.util.NetworkChecker;
import com.jalnelix.android.lib.ut.util.UrlParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Track ui entry (activity, fragment) enter or exit
 */

final class PageTracker implements LifecycleCallback {

    private static volatile PageTracker instance = null;

    /**
     * Counts page resumes in the current session. It supplies each page's index and the count sent
     * with a session end, and restarts from 0 on a session reset.
     */
    private AtomicInteger resumeCounter = new AtomicInteger();
    private String lastPageId;//上个页面id，跟当前页面id 上报给后台生成一次页面跳转的流水
    private PageInfo currentPage;//当前页面信息，包含页面名称，页面参数，进入当前页面时间
    private ReportInfo sessionInfo;//session信息
    /**
     * Set from the result of flushAll when the app goes to the background; if it is true, the next
     * activity start reloads uploads.
     */
    private boolean pendingUpload;
    /**
     * Reset to "" with each new session; otherwise it holds the name of the page last reported by
     * sendPageEnd, which is sent as the previous page of the next page end.
     */
    public String sessionId = "";
    /**
     * Started activities minus stopped ones; zero means no activity of the app is visible.
     */
    private int activityCount = 0;


    private PageTracker() {
    }

    static PageTracker getInstance() {
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    instance = new PageTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the current page's params map rather than merging into it, and does nothing before
     * the first tracked resume.
     */
    void setPageProperties(Map<String, String> map) {
        if (currentPage != null) {
            currentPage.params = map;
        }
    }

    /**
     * Reports a transition from the current page to pageName, then remembers pageName as
     * lastPageId for later reports. Calls are ignored until a page has been resumed.
     */
    public void trackPage(String pageName, Map<String, String> params) {
        if (currentPage != null) {
            String sessionId = getSessionId();
            ResultCallback<ReportInfo> action = new ResultCallback<ReportInfo>() {
                @Override
                public void onResult(ReportInfo reportInfo) {
                    if (reportInfo != null) {
                        LogUploadManager.getInstance(AppHelper.getApplication()).report(reportInfo);
                    }
                }
            };
            EventLogger.logEvent(AppHelper.getApplication(), currentPage.pageName, pageName, sessionId, currentPage.pageIndex, params,
                    lastPageId, action);
            lastPageId = pageName;
        }
    }

    /**
     * One session object is reused: param1 holds the start time in ms and eventName holds the
     * device id, which is what getSessionId returns.
     */
    private void resetSession(Context context) {
        if (sessionInfo == null) {
            sessionInfo = new ReportInfo();
        }
        sessionInfo.param1 = String.valueOf(System.currentTimeMillis());
        sessionInfo.eventName = UtInitializer.getInstance().getDeviceId(context);
        resumeCounter.set(0);
        sessionId = "";
    }

    void register(final Application application) {
        if (application != null) {
            resetSession(application);
            LifecycleManager.getInstance(application).register(this);
            // Clears the saved leave time, so the first start after register reads 0 and does not
            // end a session.
            initEvents(application);
            //upload data
            WDUT.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onAppForeground(application);
                    flushOnBackground(application);
                }
            }, 5 * 1000);
        }
    }

    private void initEvents(Context context) {
        UtPrefs.clearSessionTimestamp(context);
    }

    private void onAppForeground(Context context) {
        pendingUpload = false;
        LogUploadManager.getInstance(context).loadFromMemory();
    }

    private void flushOnBackground(Context context) {
        if (NetworkChecker.isWifi(context)) {
            LogUploadManager.getInstance(context).uploadFromDisk();
        }
        LogUploadManager.getInstance(context).trimExpired();
    }

    private void onActivityStarted(final Activity activity) {
        activityCount++;
        final Context context = activity.getApplicationContext();
        UtPrefs.getSessionTimestamp(activity, new ResultCallback<Long>() {
            @Override
            public void onResult(Long lastTime) {
                // Zero means no leave time is stored. Example: the app is left at 100000 and
                // reopened at 145000 with the default 30000 ms limit; 45000 > 30000, so the old
                // session is ended with its leave time and a new one begins.
                if (lastTime != 0) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastTime > UtConfigManager.getInstance().getSessionResetDuration()) {
                        sendSessionEnd(context, lastTime);
                        //reset session
                        resetSession(context);
                    }
                }
            }
        });
        //app enter into foreground
        if (pendingUpload) {
            onAppForeground(context);
        }
    }

    private void onActivityResumed(Activity activity) {
        // Activities marked with UtMarker are skipped, which leaves currentPage as a fragment set
        // it.
        if (!isPageActivity(activity)) {
            currentPage = new PageInfo();
            currentPage.timestamp = System.currentTimeMillis();
            currentPage.pageIndex = resumeCounter.addAndGet(1);
            try {
                // The page name comes from the "spm" metadata entry on the activity, and the class
                // name is used when that entry is missing.
                ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                        PackageManager.GET_META_DATA);
                if (activityInfo.metaData != null) {
                    currentPage.pageName = activityInfo.metaData.getString("spm");
                }
            } catch (PackageManager.NameNotFoundException e) {
                WDUT.logger.errorWithThrowable(e.getMessage(), e);
            }
            if (TextUtils.isEmpty(currentPage.pageName)) {
                currentPage.pageName = activity.getClass().getName();
            }
        }
    }

    private boolean isPageActivity(Activity activity) {
        return activity instanceof UtMarker;
    }

    private boolean isCurrentPage(String name) {
        return !TextUtils.isEmpty(name) && currentPage != null && name.equals(currentPage.pageName);
    }

    private void onFragmentPaused(Fragment fragment) {
        // A page end is sent only when the current page name differs from the one last reported,
        // so the same page is not reported twice in a row.
        if (fragment != null && currentPage != null && !isCurrentPage(sessionId)) {
            try {
                // The clone keeps the added arguments out of currentPage. Any failure here is
                // logged and the report is skipped.
                PageInfo pageInfo = (PageInfo) this.currentPage.clone();
                if (pageInfo.params == null) {
                    pageInfo.params = new HashMap<>();
                }
                collectBundleProps(fragment.getArguments(), pageInfo.params, null);
                this.sessionId = sendPageEnd(AppHelper.getApplication(), pageInfo);
                WDUT.logger.info("onFragmentPause:" + pageInfo.pageName);
            } catch (Exception e) {
                WDUT.logger.errorWithThrowable(e.getMessage(), e);
            }
        }
    }

    private void onFragmentResumed(Fragment fragment) {
        if (fragment != null) {
            currentPage = new PageInfo();
            // Requires an SPMFragment, since any other Fragment type makes this cast throw. Unlike
            // activities, fragment resumes are not filtered by UtMarker.
            currentPage.pageName = ((SPMFragment) fragment).getPageName();
            currentPage.pageIndex = resumeCounter.addAndGet(1);
            if (TextUtils.isEmpty(currentPage.pageName)) {
                currentPage.pageName = fragment.getClass().getName();
            }
            currentPage.timestamp = System.currentTimeMillis();
            WDUT.logger.info("onFragmentResume:" + currentPage.pageName);
        }
    }

    private void onActivityPaused(Activity activity) {
        if (!isPageActivity(activity) && currentPage != null) {
            // When this page was the last one reported, nothing is sent and the index counter is
            // stepped back, undoing one resume.
            if (isCurrentPage(this.sessionId)) {
                resumeCounter.decrementAndGet();
            } else {
                PageInfo pageInfo;
                try {
                    pageInfo = (PageInfo) this.currentPage.clone();
                    if (pageInfo.params == null) {
                        pageInfo.params = new HashMap<>();
                    }
                    collectIntentProps(activity.getIntent(), pageInfo.params);
                    this.sessionId = sendPageEnd(activity.getApplicationContext(), pageInfo);
                    WDUT.logger.info("onActivityPaused:" + pageInfo.pageName);
                } catch (CloneNotSupportedException e) {
                    WDUT.logger.errorWithThrowable(e.getMessage(), e);
                }
            }
        }

    }

    private void collectIntentProps(Intent intent, Map<String, String> props) {
        if (intent != null && props != null) {
            Bundle bundle = intent.getExtras();
            collectBundleProps(bundle, props, intent.getData());
        }
    }

    /**
     * Uri query values are added first and bundle values after them, so a bundle key overwrites an
     * equal query key. The full uri is kept under "url_router_data".
     */
    private void collectBundleProps(Bundle bundle, Map<String, String> props, Uri uri) {
        if (props != null) {
            if (uri != null) {
                String uriStr = uri.toString();
                props.put("url_router_data", uriStr);
                HashMap<String, String> innerParams = UrlParser.parseQuery(uri.toString());
                if (innerParams != null) {
                    props.putAll(innerParams);
                }
            }
            //对fragment argument的处理
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Object value = bundle.get(key);
                    // Only null, numbers, text, booleans and chars are kept; a null value is
                    // stored as the string "null", and nested bundles or other objects are
                    // dropped.
                    if (isPrimitiveValue(value)) {
                        props.put(key, String.valueOf(value));
                    }
                }
            }
        }
    }

    private boolean isPrimitiveValue(Object value) {
        return value == null ||
                value instanceof Number ||
                value instanceof CharSequence ||
                value instanceof Boolean ||
                value instanceof Character;
    }

    /**
     * Duration is the time since the page's resume; for example, resumed at 1000 and paused at
     * 4500 gives 3500 ms. The page name is returned so the caller can store it as the last
     * reported page, and a null page returns "".
     */
    private String sendPageEnd(final Context context, PageInfo pageInfo) {
        if (pageInfo == null) {
            return "";
        }
        final String sessionId = getSessionId();
        long timestamp = System.currentTimeMillis();
        long duration = timestamp - pageInfo.timestamp;

        ResultCallback<ReportInfo> action = new ResultCallback<ReportInfo>() {
            @Override
            public void onResult(ReportInfo pageEnd) {
                if (pageEnd != null) {
                    LogUploadManager.getInstance(context).report(pageEnd);
                }
            }
        };

        // At this point this.sessionId still holds the previously reported page, while the local
        // sessionId is the device-based session id.
        EventLogger.logPage(context, this.sessionId, pageInfo.pageName, sessionId,
                pageInfo.pageIndex, duration, pageInfo.params, lastPageId, action);
        return pageInfo.pageName;
    }

    private void onActivityStopped(Activity activity) {
        activityCount--;
        handleScreenState(activity.getApplicationContext());
    }

    private void handleScreenState(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean screenOn;
        // Screen state uses isInteractive on API 20 and up, and isScreenOn below that.
        if (Build.VERSION.SDK_INT >= 20) {
            screenOn = pm.isInteractive();
        } else {
            screenOn = pm.isScreenOn();
        }
        boolean appForeOn = activityCount > 0;
        //app enter background
        if (!screenOn || !appForeOn) {
            long timestamp = System.currentTimeMillis();
            //记录session时间,记载最后一次离开app时间
            UtPrefs.saveSessionTimestamp(context, timestamp);
            //flush to disk
            pendingUpload = LogUploadManager.getInstance(context).flushAll();
            NetworkInfoCollector.getInstance().stopLocation(context);
        }
    }


    private void sendSessionEnd(final Context context, long timestamp) {
        ResultCallback<ReportInfo> action = new ResultCallback<ReportInfo>() {
            @Override
            public void onResult(ReportInfo result) {
                if (result != null) {
                    LogUploadManager.getInstance(context).report(result);
                }
            }
        };
        // Sends the session start data, the given leave time, and the number of page resumes
        // counted in that session.
        EventLogger.logSession(context, timestamp, sessionInfo, sessionId, resumeCounter.get(), action);
    }

    String getSessionId() {
        return sessionInfo != null ? sessionInfo.eventName : "";
    }

    void unregister(Application application) {
        if (application != null)
            LifecycleManager.getInstance(application).unregister(this);
    }


    @Override
    public void onActivityLifecycle(LifecycleState state, Activity activity, Parameter parameter) {
        // Only start, resume, pause and stop are handled; other states are ignored.
        switch (state) {
            case OnStart:
                onActivityStarted(activity);
                break;
            case OnResume:
                onActivityResumed(activity);
                break;
            case OnPause:
                onActivityPaused(activity);
                break;
            case OnStop:
                onActivityStopped(activity);
                break;
        }
    }

    @Override
    public void onFragmentLifecycle(LifecycleState state, Fragment fragment, Parameter parameter) {
        switch (state) {
            case OnResume:
                onFragmentResumed(fragment);
                break;
            case OnPause:
                onFragmentPaused(fragment);
                break;
        }

    }

    int getResumeCount() {
        return resumeCounter.get();
    }

    public String getCurrentPageId() {
        return currentPage != null ? currentPage.pageName : "";
    }
}
