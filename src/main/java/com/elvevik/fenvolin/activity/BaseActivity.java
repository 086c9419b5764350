/*
 * Base screen for the app's activities. On create it styles the status bar, registers a
 * local-broadcast receiver for the exit-app action and reads the routing extras (path, request id,
 * H5 source) from the launching intent; each new intent reads them again. Two static fields shared
 * by all instances track a trip to the background: onStop sets them when the app is no longer in
 * the foreground, and the next onResume of any instance clears them and reports the return. A
 * request handler is made lazily for subclasses and cancelled in onDestroy. Finishing a page that
 * was started alone in its task from a push or web link opens the main screen first.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.flurry.android.FlurryAgent;
import com.elvevik.fenvolin.util.StatusBarUtils;
import com.elvevik.fenvolin.request.ActivityRequestHandler;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.request.RequestHandler;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.TaskRunner;

public class BaseActivity extends FragmentActivity {

    public static final Logger LOG = LoggerFactory.getLogger("BaseActivity");

    private String reqId;

    private Path path;

    private String h5Source;

    /**
     * Static, so shared by every activity: set by a stop while the app is not in the foreground,
     * and cleared by the next onResume of any activity.
     */
    private static boolean needsRestore = false;

    /**
     * Hash code of the activity whose stop sent the app to the background, or -1; every onResume
     * resets it to -1.
     */
    private static long stoppedActivityId = -1;

    /**
     * Null until getRequestHandler first needs it; onDestroy cancels it only if it was created.
     */
    private RequestHandler requestHandler;

    /**
     * Registered in onCreate and unregistered in onDestroy with the same LocalBroadcastManager.
     * The two calls must stay paired, or the manager keeps holding this activity.
     */
    private BroadcastReceiver exitReceiver = new ExitAppReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(getWindow().getDecorView());
        // 注册广播
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with the exit-app action and the default category reach the receiver.
        filter.addAction("com.elvevik.fenvolin.action.exit_app");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, filter);
        // Runs inside super.onCreate, so a subclass's onCreate can already use getReqId,
        // getH5Source and getPath2.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets its new extras here. If the new intent has no path, the old path
        // is kept, but reqId and h5Source are overwritten, with null when they are missing.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            String pathStr = intent.getStringExtra("path");
            if (!TextUtils.isEmpty(pathStr)) {
                path = Path.create(pathStr);
            }
            reqId = intent.getStringExtra("reqID");
            h5Source = intent.getStringExtra("h5source");
        }
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    /**
     * Unlike handleIntent, there is no empty check: the string is always passed to Path.create.
     */
    public void setPath(String path){
        this.path = Path.create(path);
    }

    public String getReqId() {
        return reqId;
    }

    public String getH5Source(){
        return h5Source;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (stoppedActivityId == this.hashCode()){
        }
        stoppedActivityId = -1;
        // Only the first activity resumed after a trip to the background calls
        // AppUtil.onForeground. It clears the shared flag, so activities resumed later do not
        // repeat the call.
        if(needsRestore){
            needsRestore = false;
            AppUtil.onForeground(this);
        }
        // Every resume marks the account as active.
        AccountManager.setActive(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flurry 统计
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.logEvent("start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Flurry 统计
        FlurryAgent.onEndSession(this);
        // When AppUtil still reports the app in the foreground, this is a switch between pages and
        // nothing is recorded. Otherwise the flag and this activity's hash are set, and
        // AppUtil.onBackground is called.
        if(AppUtil.isAppOnForeground(this)){
            stoppedActivityId = -1;
        }else{
            stoppedActivityId = this.hashCode();
            needsRestore = true;
            AppUtil.onBackground(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        if (requestHandler != null) {
            requestHandler.cancel();
        }
    }
    /**
     * True only when the launching intent has the jump_from_push_or_web flag and the top task
     * holds exactly one activity whose base is not the main screen. A missing intent, a false flag
     * or missing task info all give false.
     */
    protected boolean isLaunchedFromPush() {
        boolean result = false;
        Intent intent = getIntent();
        if(intent != null){
            boolean isLaunchFromPush = intent.getBooleanExtra("jump_from_push_or_web", false);
            if(isLaunchFromPush){
                ActivityManager.RunningTaskInfo info = TaskRunner.getTopTask(this);
                if(info != null){
                    ComponentName baseComp = info.baseActivity;
                    int taskCount = info.numActivities;
                    // 如果栈底是主页，或者task中不止一个activity，就表示不是第一次从push进入app
                    if(baseComp == null || (baseComp.getClassName().indexOf(MainActivity.class.getSimpleName()) >= 0)
                            || taskCount != 1){
                        return false;
                    }else{
                        // 来自Push，并且目前task中就一个activity
                        return true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 当activity是第一次从PushReceiver中启动时，需要向主页回退
     * */
    @Override
    public void finish() {
        // The main screen is started before super.finish, so leaving the page does not empty the
        // task. CLEAR_TOP with SINGLE_TOP brings back an existing main screen instead of stacking
        // a new one.
        if (isLaunchedFromPush()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            LOG.info("start from push，back to main activity");
        }
        super.finish();
    }

    /**
     * Closes without the push fallback of finish; only code in this package can call it.
     */
    void finishWithoutReturn() {
        super.finish();
    }

    public void onRequestSuccess(int requestId, Object result) {
    }

    public void onRequestFailed(int requestId, ErrorInfo errorInfo) {
    }

    /**
     * Created once, through the createRequestHandler hook, and then reused by every request of
     * this activity.
     */
    public RequestHandler getRequestHandler() {
        if (requestHandler == null) {
            requestHandler = createRequestHandler();
        }
        return requestHandler;
    }

    public Path getPath2(){
        // Never returns null: a missing path becomes Path.create("").
        return path == null ? Path.create(""):path;
    }

    protected RequestHandler createRequestHandler() {
        return new ActivityRequestHandler(this);
    }

    /** The title bar's back button of the pages: closes the page (both names are used). */
    protected final android.view.View.OnClickListener backClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            // Goes through the overridden finish, so the back button also gets the push fallback
            // to the main screen.
            finish();
        }
    };

    /**
     * The same listener object under a second name.
     */
    protected final android.view.View.OnClickListener backListener = backClickListener;

    /** The page's name in the statistics; pages that are counted override it. */
    protected String getPageName() {
        return null;
    }

    /** The app-local broadcasts the pages listen to. */
    protected LocalBroadcastManager getBroadcastManager() {
        return LocalBroadcastManager.getInstance(this);
    }

    /** The statistics path this page hands on to its fragments. */
    public Path getPageInfo() {
        // Delegates to getPath2, so it never returns null either.
        return getPath2();
    }

    /** The arguments of a route start (an intent with data); null otherwise. */
    protected com.elvevik.fenvolin.route.ActivityArguments getRouteArguments() {
        Intent i = getIntent();
        return i == null || i.getData() == null ? null : com.elvevik.fenvolin.route.ActivityArguments.from(i);
    }
}
