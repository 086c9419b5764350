/*
 * Static helpers shared across the app, built around one process-wide application context that
 * setAppContext must store before most other calls, because the saved traffic flag, the cached
 * view-mode parameters, the local broadcast manager and several lookups read it. A group of
 * methods tracks the last seen network type: onBackground resets it to 4 and sends a local
 * broadcast, while onForeground and networkChanged compare the current type with it to decide
 * whether to show a custom toast about traffic saving. Link handling runs a query string through
 * paseUrlParamsToKeyValue and copies its fields into a FavoriteItem, which jumpToAppPage hands to
 * FavoriteActionFactory to run. Other helpers start screens or apps through intents, read running
 * tasks to judge foreground state, format weekdays and send in-app broadcasts such as the exit
 * signal.
 */
package com.elvevik.fenvolin.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.push.PushJumpHandleActivity;
import com.elvevik.fenvolin.webview.activity.WebJumpActivity;
import com.elvevik.fenvolin.favorite.FavoriteAction;
import com.elvevik.fenvolin.favorite.FavoriteActionFactory;
import com.elvevik.fenvolin.favorite.FavoriteItem;
import com.elvevik.fenvolin.utils.NetworkUtils;
import com.elvevik.fenvolin.stat.ExposureEvent;
import com.elvevik.fenvolin.stat.ExposureHelper;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.lib.log.DebugConfig;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.push.PushChannel;
import com.fenvolin.lib.push.PushConstants;
import com.fenvolin.lib.push.PushHandler;
import com.fenvolin.lib.push.PushManager2;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 应用中的各种Util
 *
 */
public final class AppUtil {

    /**
     * Action of the local broadcast sent by exitApp; it carries CATEGORY_DEFAULT, so a receiver's
     * filter must list that category as well as this action.
     */
    public final static String ACTION_EXIT_APP = "com.elvevik.fenvolin.action.exit_app";
    private final static Logger logger = LoggerFactory.getLogger("apputil");
    /**
     * Null until setAppContext runs; getDefaultString, getLocalBroadcastManager, setSaveTraffic,
     * the view-mode lookup and isWifiConnected all read it through getAppContext.
     */
    private static Context mAppContext = null;

    //点击次数
    public static int BACK_COUNT = 0;

    /**
     * Preference key for the saved traffic flag, read in setAppContext and written in
     * setSaveTraffic.
     */
    private static final String SAVE_TRAFFIC_KEY = "save_traffic";
    /**
     * Created lazily by getLocalBroadcastManager and then reused for every local broadcast.
     */
    private static LocalBroadcastManager mLocalBroadcatManager;

    //不需要提醒：oncreate中响应、网络连接变化响应
    //需要提醒：切回前台响应
    private static boolean mIsSaveTraffic = true;
    /**
     * Preference key that is only removed here, in setSaveTraffic, so a change of mode clears any
     * stored reminder count.
     */
    private static final String SAVE_TRAFFIC_REMIND_COUNT_KEY = "save_traffic_remind_count";
    /**
     * Network type seen on the last foreground check; 4 is the reset value that onBackground and
     * clearNetwork store, so the first foreground check after a reset counts as a change unless
     * the current type is also 4.
     */
    private static int mLastNetworkType = 4;

    /**
     * Lazily cached results of the 2G and 3G view-mode lookups; they stay null, and are looked up
     * again on the next call, when a lookup throws or yields null.
     */
    private static String viewMode2GUrlParam = null;
    private static String viewMode3GUrlParam = null;

    /** The older version's web page screen, started by name. */
    static final String WEB_VIEW_ACTIVITY = "com.elvevik.fenvolin.activity.WebViewActivity";

    private AppUtil() {
    }

    /**
     * 返回应用的Context
     *
     * @return
     */
    public static Context getAppContext() {
        return mAppContext;
    }

    /**
     * @param resId
     * @return
     */
    public static String getDefaultString(int resId) {
        // Starts as the empty string, so a missing resource or an unset app context, whose null
        // dereference is caught below, yields "" rather than an exception.
        String string = "";
        try {
            string = AppUtil.getAppContext().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 自定义Toast，在列表页、详情页通用
     *
     * @param context
     * @param resId
     * @param duration
     * @return
     */
    public static Toast makeToast(final Context context, final int resId, int duration) {
        // The toast is built but not shown; callers must call show() on the result.
        final Toast toast = new Toast(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates a custom layout by its resource ID and fills its toast_text view, so the layout
        // must contain a TextView with that ID or the cast and setText fail.
        final View layout = inflater.inflate(2130903127, null);
        final TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setText(resId);
        toast.setView(layout);
        toast.setDuration(duration);
        // Anchors the toast at the bottom centre, lifted by 100 dp converted to pixels for this
        // screen density.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dipToPx(context, 100.0F));
        return toast;
    }

    /**
     * 自定义Toast，在列表页、详情页通用
     *
     * @param context
     * @param msg
     * @param duration
     * @return
     */
    public static Toast makeToast(final Context context, final String msg, int duration) {
        // Same construction as the resource-ID overload; only the source of the text differs.
        final Toast toast = new Toast(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(2130903127, null);
        final TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setText(msg);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dipToPx(context, 100.0F));
        return toast;
    }

    /**
     * Application.onCreate中调用，设置Application级别的Context
     *
     * @param context，传入ApplicationContext
     */
    public static void setAppContext(Context context) {
        // Reads the saved traffic flag, defaulting to true, only when a context is given; passing
        // null clears the context and keeps whatever flag was already in memory.
        mAppContext = context;
        if (mAppContext != null) {
            mIsSaveTraffic = PrefUtil.getBoolean(mAppContext, SAVE_TRAFFIC_KEY, true);
        }
        logger.debug("has set app context：" + (context == null ? "null" : "not null"));
    }

    /**
     * 打开推送
     *
     * @param context，必须提供ApplicationContext
     */
    public static void openPush(Context context) {
        // Registers two push channel adapters together with PushManager2; the callback only logs
        // token events.
        List<PushChannel> providers = new ArrayList<PushChannel>();
        providers.add(new com.fenvolin.lib.gtpush.GetuiPushAdapter());
        providers.add(new com.fenvolin.lib.mipush.MiPushChannel());
        PushManager2.getInstance(context).registerChannels(providers, new PushRegisterCallback());
    }

    /**
     * 关闭推送
     *
     * @param context，必须提供ApplicationContext
     */
    public static void closePush(Context context) {
        // Undoes openPush by asking the same PushManager2 instance to unregister its channels.
        PushManager2.getInstance(context).unregisterChannels();
    }

    /**
     * 获得省2G/3G后附加ViewMode的Url参数，当省2G/3G被关闭后，不再使用
     *
     * @param mode 1:2G ,2:3G
     * @return：返回非null时，添加到url末尾；返回null时，表示aoumi-view-mode与当前模式不对应
     */
    public static synchronized String get_2G_3GViewModeUrlParam(int mode) {
        // Mode 1 reads the "2g" entry and mode 2 the "3g" entry of the viewMode cache group; any
        // other mode returns null. The method is synchronized so two threads do not race on
        // filling the cached fields.
        String result = null;
        if (mode == 1) { //2g
            if (viewMode2GUrlParam == null) {
                try {
                    viewMode2GUrlParam = (String) CacheUtil.getValue(AppUtil.getAppContext(), "viewMode", "2g");
                } catch (Exception e) {
                }
            }
            result = viewMode2GUrlParam;
        } else if (mode == 2) { //3g
            if (viewMode3GUrlParam == null) {
                try {
                    viewMode3GUrlParam = (String) CacheUtil.getValue(AppUtil.getAppContext(), "viewMode", "3g");
                } catch (Exception e) {
                }
            }
            result = viewMode3GUrlParam;
        }
        return result;
    }

    /**
     * 应用是否处于省2G/3G模式
     *
     * @return
     */
    public static boolean isSaveTraffic() {
        return mIsSaveTraffic;
    }

    /**
     * 设置省2G/3G模式
     *
     * @param saveTraffic
     */
    public static void setSaveTraffic(boolean saveTraffic) {
        // Updates memory first, then persists the flag; the app context must already be set for
        // the preference calls.
        mIsSaveTraffic = saveTraffic;
        PrefUtil.putBoolean(getAppContext(), SAVE_TRAFFIC_KEY, mIsSaveTraffic);
        // Changing the mode drops the stored reminder count, so counting starts again under the
        // new setting.
        PrefUtil.remove(getAppContext(), SAVE_TRAFFIC_REMIND_COUNT_KEY);
    }

    /**
     * 判断是否需要加载高清图片
     *
     * @return 如果当前网络是WIFI，或者未开启省2G/3G模式时，返回true；否则返回false
     */
    public static boolean isNeedHighQualityImage() {
        // Network type 0 is WIFI according to the doc comment above, so WIFI always allows
        // high-quality images; on any other type they are allowed only when traffic saving is off.
        return NetworkUtils.getNetworkType() == 0 ? true : !isSaveTraffic();
    }

    /*******************************网络切换广播监听******************************************************************/

    /**
     * 应用界面后台时，清空网络容错
     */
    public static void clearNetwork() {
        // Resets to the same value onBackground stores, so the next foreground check treats any
        // non-4 network as new.
        mLastNetworkType = 4;
    }

    /**
     * 检测网络切换，符合条件时弹出Toast提示，同时保存当前网络类型
     *
     * @param context Activity
     */
    public static void networkChanged(Context context) {
        // Nothing happens, not even an update of the stored type, while the app is not in front; a
        // change made in the background is therefore judged when the app returns.
        if (isAppOnForeground(context)) {
            int preNetworkType = mLastNetworkType;
            int currentNetworkType = NetworkUtils.getNetworkType();//监听网络变化时，返回当前网络类型

            // Example: onBackground stores 4, the user comes back on network type 2, so 4 differs
            // from 2 and a toast is shown; a second call on type 2 finds no change and stays
            // silent.
            if (preNetworkType != currentNetworkType) {
                //切出应用后，进行网络变化，直到再次切回时，才考虑弹出：
                //1. 未开启省2G/3G，当前是2G/3G网络，则提示用户是否选择开户
                //2. 开启省2G/3G，当前是未知网络，提示用户已进入省2G/3G状态；
                if (currentNetworkType == 4 || currentNetworkType == 0) {
                    //这两种网络类型下，不提醒
                } else {
                    if (isSaveTraffic()) {
                        makeToast(context, "正使用2G/3G网络，已进入省流量模式", Toast.LENGTH_LONG).show();
                    } else {
                        makeToast(context, "正使用2G/3G网络，建议在设置页面开启省流量模式", Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Stored even when no toast was shown, so each network type triggers at most one
            // reminder until it changes or is reset.
            mLastNetworkType = currentNetworkType;
        }
    }

    /**
     * Runs the same change check as a network event, so a network switch that happened while the
     * app was in the background is reported on return.
     */
    public static void onForeground(Context context) {
        //切回应用之后，弹出提醒
        networkChanged(context);
    }

    /**
     * 在应用后台时，发送break_background广播
     *
     * @param context Activity
     */
    public static void onBackground(Context context) {
        //当前处于后台后，设置未知模式，以防止在后台网络改变弹Toast
        mLastNetworkType = 4;
        // The broadcast goes through the shared LocalBroadcastManager, so it reaches only
        // receivers registered in this process with a matching action and CATEGORY_DEFAULT.
        LocalBroadcastManager broadcastManager = AppUtil.getLocalBroadcastManager();
        Intent intent = new Intent();
        intent.setAction("com.elvevik.fenvolin.action.break_background");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastManager.sendBroadcast(intent);

        logger.debug("app status change to background");
    }

    public static final String getAppVersion(Context context) {
        // Stays null when the package lookup throws NameNotFoundException; callers such as
        // getTTIDParam then append the text "null".
        String version = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.errorWithThrowable("obtain app version error", e);
        }
        return version;
    }

    public static final String getAppChannel() {
        // Delegates to DeviceInfo with the stored app context, so setAppContext must have run
        // first.
        return com.fenvolin.net.DeviceInfo.getChannel(getAppContext());
    }

    public static final String getBuildNum() {
        return com.fenvolin.net.DeviceInfo.getBuildNum(getAppContext());
    }

    public static String getPushSource(Context context) {
        // The cached interval is in seconds and becomes milliseconds; a value that is not a whole
        // number makes Long.parseLong throw NumberFormatException out of this method.
        long push_ignore = Long.parseLong(CacheUtil.getValueOrDefault(context, "pushStatic", "interval", Integer.valueOf(0)).toString()) * 1000;
        // Zero, the default, falls back to 1800000 ms (30 minutes). Example: an interval of 600
        // gives 600000 ms, so a push jump 5 minutes ago is inside the window and one 15 minutes
        // ago is not.
        push_ignore = push_ignore == 0 ? 1800000L : push_ignore;

        long time = PushJumpHandleActivity.lastJumpTime;
        long now = System.currentTimeMillis();
        String str = "";
        // Outside the window the result stays the empty string.
        if ((now - time) > push_ignore) {//超出阈值
            //收到push且打开的push时间超过了阈值
        } else {//未超出阈值
            StringBuilder source = new StringBuilder();

            // A stored "push_fr" value takes precedence: it yields "<fr>@<status>"; otherwise the
            // result is "<lastJumpTime>@push<lastJumpType>@<status>", where status comes from
            // getActiveStatus.
            String fr = PrefUtil.getString(context, "push_fr");
            if (!TextUtils.isEmpty(fr)) {
                source.append(fr).append("@").append(getActiveStatus(context));
            } else {
                source.append(time).append("@push").append(PushJumpHandleActivity.lastJumpType).append("@").append(getActiveStatus(context));
            }

            str = source.toString();
        }

        return str;
    }

    /**
     * 判断应用的打开来自于后台push
     *
     * @return 0:活动状态(push推送打开) ，1:死亡状态(点击通知栏消息打开)
     */
    private static int getActiveStatus(Context mContext) {
        // Result is 0 when one of up to 20 running tasks has both its top and base activity in
        // this package, and 1 otherwise, including when reading the task list throws.
        int status = 0;
        boolean isActive = false;
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(20);
            ActivityManager.RunningTaskInfo currentTaskInfo;
            for (Iterator<ActivityManager.RunningTaskInfo> i = taskList.iterator(); i.hasNext(); ) {
                currentTaskInfo = i.next();
                if (currentTaskInfo.topActivity.getPackageName().equals(mContext.getPackageName()) &&
                        currentTaskInfo.baseActivity.getPackageName().equals(mContext.getPackageName())) {
                    isActive = true;
                    break;
                }
            }

        } catch (Exception e) {
            logger.errorWithThrowable("get running tasks error.", e);
        }
        if (!isActive) {
            status = 1;
        }

        return status;
    }

    /**
     * 获取栈顶的任务信息
     *
     * @param context
     * @return
     */
    public static ActivityManager.RunningTaskInfo getTopRunningTaskInfo(Context context) {
        // A null context returns null before any system service lookup.
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = null;
        try {
            // Asks for a single task, the one in front; an exception is logged and treated like an
            // empty list.
            runningTasks = am.getRunningTasks(1);
        } catch (Exception e) {
            logger.errorWithThrowable("get running tasks error.", e);
        }
        if (runningTasks != null && runningTasks.size() != 0) {
            return runningTasks.get(0);
        }
        return null;
    }

    /**
     * 获取栈顶的Activity信息
     *
     * @param context
     * @return
     */
    public static ComponentName getTopActivity(Context context) {
        ActivityManager.RunningTaskInfo info = getTopRunningTaskInfo(context);
        if (info == null) {
            return null;
        } else {
            return info.topActivity;
        }
    }

    /**
     * 判断是否在前台
     *
     * @param context
     * @return true 前台运行 false 后台运行
     */
    public static boolean isAppOnForeground(Context context) {
        // False when the top task cannot be read; otherwise true only when the front activity
        // belongs to this package.
        ComponentName topActivity = getTopActivity(context);
        if (topActivity == null)
            return false;

        // 判断正在运行的Activity的包名是否和自己的包名一样
        if (TextUtils.equals(topActivity.getPackageName(), context.getPackageName()))
            return true;
        else
            return false;
    }

    public static void openWeiXinGuanZhu(Context context) {
        // Delegates to openExternalBrowser, so it throws the same way when no app can view the
        // link.
        openExternalBrowser(context, "http://weixin.qq.com/r/pdemqcTElfrqh9XKn4KB");
    }

    /**
     * 通过外置浏览器打开
     *
     * @param context
     * @param url
     */
    public static void openExternalBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // There is no catch here: with no activity able to handle ACTION_VIEW for the URI,
        // startActivity throws ActivityNotFoundException to the caller.
        context.startActivity(intent);
    }

    public static String getTTIDParam(Context context) {
        // Appends the version name to a fixed prefix; a failed version lookup appends "null".
        return "ttid=YOUR_TTID@guangtaobao_android_" + getAppVersion(context);
    }

    /**
     * 判断意图是否可用
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // True when at least one activity resolves the intent; it only checks and starts nothing.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }

    /**
     * 打开指定应用
     * 注：如果包名不存在，启动失败
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean openApp(Context context, String pkgName) {
        try {
            // getLaunchIntentForPackage gives null for a package that is missing or has no
            // launcher activity, which leads to false; an exception from startActivity is caught
            // and also gives false.
            Intent startApp = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (startApp != null) {
                context.startActivity(startApp);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过url打开指定应用
     *
     * @param context
     * @param url
     * @return
     */
    public static boolean openAppByUrl(Context context, String url) {
        try {
            Intent n_intent = new Intent(Intent.ACTION_VIEW);
            n_intent.setData(Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context; any
            // failure, such as no handler for the URL, is caught and returns false.
            n_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(n_intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断app是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isInstalled(Context context, String packageName) {
        boolean result = false;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is
            // swallowed and leaves the result false.
            if (null != context.getPackageManager().getPackageInfo(packageName, 0)) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    public static void jumpToTaobaoImport(Context context) {
        Intent intent = new Intent();
        // Started by class name string, so the target class is only checked when startActivity
        // runs; the title, url and taobao_move extras are what that screen receives.
        intent.setClassName(context, "com.fenvolin.weishop.activity.TaobaoImportWebViewActivity");
        intent.putExtra("title", "淘宝搬家");
        intent.putExtra("url", "http://api2.m.mall.example/ad/importTaoBaoStartPage.do");
        intent.putExtra("taobao_move", true);
        context.startActivity(intent);
    }

    public static void jumpToWebView(Context context, String url, String title) {
        Intent intent = new Intent();
        // Starts the screen named by WEB_VIEW_ACTIVITY by class name, passing the url and title
        // extras unchanged.
        intent.setClassName(context, WEB_VIEW_ACTIVITY);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void jumpToChatFromBaby(Context context, String to_user_id, String item_id) {
        // Builds three post parameters: the recipient, the entry kind "item" and the item ID under
        // im_item_id.
        HashMap<String, String> posts = new HashMap<String, String>(3);
        posts.put("to_user_id", to_user_id);
        posts.put("im_enter", "item");
        posts.put("im_item_id", item_id);
        jumpToChat(context, posts);
    }

    public static void jumpToChatFromShop(Context context, String to_user_id, String shop_id) {
        // Same shape as jumpToChatFromBaby, but the entry kind is "shop" and the ID goes under
        // im_shop_id.
        HashMap<String, String> posts = new HashMap<String, String>(3);
        posts.put("to_user_id", to_user_id);
        posts.put("im_enter", "shop");
        posts.put("im_shop_id", shop_id);
        jumpToChat(context, posts);
    }

    private static void jumpToChat(Context context, HashMap posts) {
        Intent intent = new Intent();
        intent.setClassName(context, WEB_VIEW_ACTIVITY);
        intent.putExtra("url", "http://api.m.mall.example/jump/chat.do");
        intent.putExtra("title", "联系卖家");
        // The map travels as a Serializable extra, with is_im marking the web screen as a chat
        // page.
        intent.putExtra("post_params", posts);
        intent.putExtra("is_im", true);
        context.startActivity(intent);
    }

    /**
     * 激活app，如果app处于后台，前拿过来，如果app被杀，则重启app
     *
     * @param context
     * @param activityClazz 指定打开的页面的类
     */
    public static void activateApp(Context context, String activityClazz) {
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
            // Acts only when the front task holds exactly one activity and it is WebJumpActivity;
            // in every other case nothing is started.
            if (rti.size() > 0) {
                ActivityManager.RunningTaskInfo ar = rti.get(0);
                if (ar.topActivity != null && ar.numActivities == 1
                        && TextUtils.equals(ar.topActivity.getClassName(), WebJumpActivity.class.getName())) {
                    Intent intent = new Intent();
                    intent.setClassName(context, activityClazz);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setAction(Intent.ACTION_MAIN);
                    // Launches the given class as a MAIN/LAUNCHER intent with CLEAR_TOP, so an
                    // existing instance in the task is brought up and activities above it are
                    // finished.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any failure, such as lacking access to the task list, is printed and ignored.
            e.printStackTrace();
        }
    }

    /**
     * 通过url创建跳转的实体类，用于结合favorite添加到收藏
     *
     * @param context
     * @param url
     * @param entry
     * @return
     */
    public static FavoriteItem buildJumpEntityInfoFromUrl(Context context, String url, String entry) {
        // Returns null for an empty url, a missing type or any exception inside the parsing block,
        // for example a non-numeric type making Integer.parseInt throw.
        if (TextUtils.isEmpty(url)) {
            logger.warn("failed to jump, the url is empty");
            return null;
        }

        logger.debug("full url=" + url);

        if (TextUtils.isEmpty(entry)) {
            entry = "LINK_" + url;
        }
        Map map;
        try {
            int startIndex = url.indexOf("?");
            map = paseUrlParamsToKeyValue(url.substring(startIndex + 1));
            String type = (String) map.get("type");
            String fr = (String) map.get("fr");
            String id = (String) map.get("id");
            String name = (String) map.get("name");
            String title = (String) map.get("title");
            String subId = (String) map.get("subid");
            String webUrl = (String) map.get("url");
            String jsonDesc = (String) map.get("json");
            String taobaoH5 = (String) map.get("taobaoh5");

            if (TextUtils.isEmpty(type)) {
                return null;
            }

            //上报统计 数据，开启详情页或外链，都上报，其他的，进即上报
            if (isAppOnForeground(context)) {
                // The exposure event is reported here even though the method only builds the item;
                // it is skipped while the app is in the background.
                ExposureHelper.report(context, new ExposureEvent("open", "outerLink", "", ""));
            }

            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            if (TextUtils.isEmpty(id)) {
                id = "";
            }
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            if (TextUtils.isEmpty(webUrl)) {
                webUrl = "";
            }
            if (TextUtils.isEmpty(jsonDesc)) {
                jsonDesc = "";
            }

            FavoriteItem item = new FavoriteItem();
            item.url = url;
            item.id = id;
            // The target url stands in as the ID when no id parameter was given; both empty leaves
            // the ID as "".
            if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(webUrl)) {
                item.id = webUrl;
            }
            item.name = name;
            item.type = Integer.parseInt(type);
            item.title = title;
            item.subId = subId;
            item.path = entry;
            item.json = jsonDesc;
            item.taobaoH5 = taobaoH5;
            // The whole parameter map is kept, so actions can read keys beyond the named fields.
            item.params = map;
            return item;
        } catch (Exception e) {
            logger.warn(ExceptionUtil.format(e));
        }
        return null;
    }

    /**
     * 根据url中的参数跳转到指定页面
     *
     * @param context
     * @param url
     * @param entry
     * @return true，已处理跳转； false，url为空或缺少type参数
     */
    public static boolean jumpToAppPage(Context context, String url, String entry) {
        // Returns false only for an empty url or a missing type; once a type is present the method
        // returns true, even when building or running the action fails.
        if (TextUtils.isEmpty(url)) {
            logger.warn("failed to jump, the url is empty");
            return false;
        }

        if (TextUtils.isEmpty(entry)) {
            entry = "LINK_" + url;
        }

        if (DebugConfig.isDebug()) {
            logger.debug("full url=" + url + ",path=" + entry);
        }

        int startIndex = url.indexOf("?");
        // This parse runs outside the try block, so a malformed percent escape in a value throws
        // out of the method instead of being logged.
        Map map = paseUrlParamsToKeyValue(url.substring(startIndex + 1));
        String type = (String) map.get("type");
        String fr = (String) map.get("fr");
        String id = (String) map.get("id");
        String name = (String) map.get("name");
        String title = (String) map.get("title");
        String subId = (String) map.get("subid");
        String webUrl = (String) map.get("url");
        String jsonDesc = (String) map.get("json");
        String taobaoH5 = (String) map.get("taobaoh5");

        try {
            if (TextUtils.isEmpty(type)) {
                logger.warn("failed to jump, the parameter 'type' is required!");
                // A link without a type still brings the app forward, through activateApp with the
                // splash screen, before returning false.
                activateApp(context, "com.elvevik.fenvolin.activity.SplashActivity");
                return false;
            }

            //上报统计 数据，开启详情页或外链，都上报，其他的，进即上报
            if (isAppOnForeground(context)) {
                ExposureHelper.report(context, new ExposureEvent("open", "outerLink", "", ""));
            }

            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            if (TextUtils.isEmpty(id)) {
                id = "";
            }
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            if (TextUtils.isEmpty(webUrl)) {
                webUrl = "";
            }
            if (TextUtils.isEmpty(jsonDesc)) {
                jsonDesc = "";
            }

            FavoriteItem item = new FavoriteItem();
            item.url = url;
            item.id = id;
            if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(webUrl)) {
                item.id = webUrl;
            }
            item.name = name;
            // A non-numeric type throws here; the catch below logs it, so no action runs but the
            // method still returns true.
            item.type = Integer.parseInt(type);
            item.title = title;
            item.subId = subId;
            item.path = entry;
            item.json = jsonDesc;
            item.taobaoH5 = taobaoH5;
            item.params = map;

            logger.debug("type=" + type + ", title=" + title + ", id=" + id + ", subId=" + subId);
            logger.debug("url=" + webUrl);
            logger.debug("taobaoh5=" + taobaoH5);

            // The factory chooses the action from the item; a null result means no action is run
            // for this item.
            FavoriteAction action = FavoriteActionFactory.create(context, item);
            if (action != null) {
                action.execute();
            }
        } catch (Exception e) {
            logger.warn(ExceptionUtil.format(e));
        }

        // The toast is decided from fr after the jump: a value containing "weixin_product" shows
        // nothing, and one containing "weixin_shop" shows a string resource.
        if ((fr != null) && fr.contains("weixin_product")) {
            //微信商品类型的来源，不弹提示
        } else if ((fr != null) && fr.contains("weixin_shop")) {
            ToastUtil.show(2131296372);
        }

        if (!TextUtils.isEmpty(url)) {
            // Every link that passes the type check is reported as a SCHEME exposure carrying the
            // full url.
            ExposureHelper.report(context, new ExposureEvent("linker", "SCHEME", "" + url, ""));
        }
        return true;
    }

    /**
     * 第一次调用时提示再按一次退出，2秒内再次调用则退出app
     *
     * @param context
     */
    public static void showExipDialog(final Context context) {
        // Example: the first press shows the toast and sets BACK_COUNT to 1; a second press within
        // 2000 ms takes the else branch and exits, while after 2000 ms the runnable has set it
        // back to 0 and the toast shows again.
        if (BACK_COUNT == 0) {
            makeToast(context, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            BACK_COUNT++;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread.
            final Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    BACK_COUNT = 0;
                }
            };
            handler.postDelayed(runnable, 2000);
        } else {
            BACK_COUNT = 0;
            // Exiting only sends the ACTION_EXIT_APP local broadcast; what closes is up to its
            // receivers.
            exitApp();
        }
    }

    /**
     * 判断是否是手机，始终返回false
     *
     * @param context
     * @return
     */
    public static boolean isPhone(Context context) {
        return false;
    }

    /**
     * 解析url中的参数，返回键值对
     *
     * @param url
     * @return
     */
    public static Map paseUrlParamsToKeyValue(String url) {
        //去掉转义后残留的amp;
        String temp = url.replaceAll("amp;", "");
        // Each pair is split on its first '='. A pair without a value, such as "a=" or "a", is
        // dropped, and a value holding '=' is kept whole. The replaceAll above
        // also strips "amp;" inside values. A later duplicate key overwrites an earlier one.
        String[] keyvalueArray = temp.split("&");
        Map<String, String> maps = new HashMap<String, String>();
        for (int i = 0; i < keyvalueArray.length; i++) {
            String keyvalueStr = keyvalueArray[i];
            String[] keyvalue = keyvalueStr.split("=", 2);
            // URLDecoder turns '+' into a space and %XX escapes into characters, and throws
            // IllegalArgumentException on a malformed escape.
            if (keyvalue.length > 1 && keyvalue[1].length() > 0) {
                //解码
                maps.put(keyvalue[0], URLDecoder.decode(keyvalue[1]));
            }
        }
        return maps;
    }

    /**
     * 判断当前是否连接WIFI，获取网络信息出错时返回true
     *
     * @return
     */
    public static boolean isWifiConnected() {
        // False when there is no active network; true for an active WIFI connection, and also when
        // the context or service lookup throws before the network info is read.
        boolean result = false;
        boolean isFetchResult = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) AppUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            isFetchResult = true;
            if (info != null) {
                result = info.getType() == ConnectivityManager.TYPE_WIFI;
            }
        } catch (Exception e) {
        }

        if (!isFetchResult) {
            result = true;
        }
        return result;
    }


    /**
     * 获取周几日期
     *
     * @param time
     * @return
     */
    public static String getWeek(long time) {
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(time);
        // The pattern gives the year, a slash and the unpadded month number followed by 月, using
        // the default time zone and locale; the weekday name from getWeekStr is then appended
        // after a space.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/M月");
        Date d = new Date(time);
        return format.format(d) + " " + getWeekStr(time);
    }

    /**
     * 获取周几
     *
     * @param time
     * @return
     */
    public static String getWeekStr(long time) {
        String weekStr = "";
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(time);
        // DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday; any other value leaves the empty
        // string.
        int week = cal.get(Calendar.DAY_OF_WEEK);
        switch (week) {
            case 1:
                weekStr = "星期日";
                break;
            case 2:
                weekStr = "星期一";
                break;
            case 3:
                weekStr = "星期二";
                break;
            case 4:
                weekStr = "星期三";
                break;
            case 5:
                weekStr = "星期四";
                break;
            case 6:
                weekStr = "星期五";
                break;
            case 7:
                weekStr = "星期六";
                break;
            default:
                break;
        }
        return weekStr;
    }

    public static boolean isSdcardReady() {
        // Only MEDIA_MOUNTED counts as ready, so read-only or removed storage returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // ---------------------- 应用内通信 ----------------------
    // 应用内广播
    public static LocalBroadcastManager getLocalBroadcastManager() {
        // A missing context is only logged; the manager is still created from it, so setAppContext
        // should run before the first broadcast.
        if (getAppContext() == null) {
            logger.warn("App Context is null");
        }
        if (mLocalBroadcatManager == null)
            mLocalBroadcatManager = LocalBroadcastManager.getInstance(getAppContext());
        return mLocalBroadcatManager;
    }

    public static void notifyBroadcast(String action, Bundle data) {
        Intent intent = new Intent(action);
        // Extras are copied only when a bundle is given; a null bundle sends the bare action.
        if (null != data) {
            intent.putExtras(data);
        }
        // The category must also be listed in a receiver's filter, since filter matching requires
        // every category on the intent.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // Failures while sending are printed and swallowed, so callers get no signal that
            // delivery failed.
            getLocalBroadcastManager().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送退出应用的广播
     */
    public static void exitApp() {

        Intent intent = new Intent();
        intent.setAction(ACTION_EXIT_APP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Same category rule as notifyBroadcast, but without a catch, so a send failure reaches
        // the caller.
        AppUtil.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void checkSignature(Context context) {
        // When SafeUtil reports the signature as not valid, the app ends its own process at once,
        // with no broadcast and no cleanup.
        if (!SafeUtil.isSignatureValid(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /** Logs how each push channel's registration went. */
    static class PushRegisterCallback implements PushHandler {

        /**
         * Both callbacks only write to the debug log; registration results are not stored or acted
         * on.
         */
        @Override
        public void onPushTokenReceived(PushConstants.PushType pushType, String channelName) {
            logger.debug("push token received: " + pushType + ", " + channelName);
        }

        @Override
        public void onPushTokenStatus(PushConstants.PushType pushType, String channelName, boolean succ) {
            logger.debug("push token status: " + pushType + ", " + channelName + ", " + succ);
        }
    }
}
