/*
 * Static login helpers that post work to the main thread, check connectivity, broadcast a local
 * finish-pages intent and describe the device to the server. buildClientInfo gathers device
 * identifiers, an app id chosen from the app name, and push tokens from getDeviceTokens. That call
 * also replaces the shared deviceTokens list, and it appends any entries in deviceTokenMap.
 */
package com.jalnelix.login.storage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.fenvolin.AppUtils;
import com.fenvolin.lib.push.PushManager2;
import com.fenvolin.lib.push.PushTokenInfo;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.model.ClientInfo;
import com.qualator.network.vap.util.RequestInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginHelper {

    /**
     * Bound to the main looper, so runnables passed to post or postDelayed run on the UI thread
     * whatever thread calls them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static List<ClientInfo.DeviceToken> deviceTokens = new ArrayList<ClientInfo.DeviceToken>();

    /**
     * Holds extra tokens that getDeviceTokens appends after the push-derived ones, but only when
     * the push manager returns a non-null list.
     */
    public static Map<Integer, ClientInfo.DeviceToken> deviceTokenMap = new HashMap<Integer, ClientInfo.DeviceToken>();

    public static void showToast(final Context context, final String text) {
        // The toast is posted rather than shown directly, so background threads can call this
        // method too.
        post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void post(Runnable r) {
        // A zero delay still queues the runnable on the main thread's message queue, so it does
        // not run inline even when called from the main thread.
        postDelayed(r, 0);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network. It
     * returns true only when the active network reports it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivity == null) {
            return false;
        }
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    public static void sendFinishAllPages(Context context) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent("action_finish_all_pages");
        broadcastManager.sendBroadcast(intent);
    }

    public static void sendFinishAllPagesWithoutMain(Context context) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent("action_finish_all_pages");
        // Uses the same action as sendFinishAllPages; receivers read this extra flag to tell the
        // two broadcasts apart.
        intent.putExtra("broadcast_without_main", true);
        broadcastManager.sendBroadcast(intent);
    }

    public static ClientInfo buildClientInfo(Context context) {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.clientId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        clientInfo.clientMac = RequestInfo.getMacAddress(context);
        // clientType and iosIDFV are both fixed at 2 for this Android client.
        clientInfo.clientType = 2;
        clientInfo.iosIDFV = 2;
        clientInfo.androidIMEI = RequestInfo.getImei(context);
        clientInfo.deviceTokens = getDeviceTokens(context);
        // If the app name matches none of the four cases, appid is left unassigned here.
        switch (WdLogin.getInstance().getAppName()) {
            case "fenvolin":
                clientInfo.appid = "2";
                break;
            case "jinribanjia":
                clientInfo.appid = "3";
                break;
            case "quanqiugou":
                clientInfo.appid = "4";
                break;
            case "buyer":
                clientInfo.appid = "5";
                break;
        }
        return clientInfo;
    }

    /**
     * Each push entry is turned into a token whose server type comes from its push type. For
     * example, push type 1 gives type 3 and push type 4 gives type 2, while unmatched types give
     * 0.
     */
    public static List<ClientInfo.DeviceToken> getDeviceTokens(Context context) {
        List<ClientInfo.DeviceToken> tokens = new ArrayList<ClientInfo.DeviceToken>();
        List<PushTokenInfo> pushInfos = PushManager2.getInstance(context).getPushMessages();
        if (pushInfos != null) {
            for (PushTokenInfo item : pushInfos) {
                // 推送通道类型映射为服务端的 token 类型
                int type = 0;
                switch (item.pushType.getPushType()) {
                    case 1:
                        type = 3;
                        break;
                    case 2:
                        type = 4;
                        break;
                    case 4:
                        type = 2;
                        break;
                }
                ClientInfo.DeviceToken deviceToken = new ClientInfo.DeviceToken(type, item.token);
                tokens.add(deviceToken);
            }
            if (!deviceTokenMap.isEmpty()) {
                // HashMap gives no fixed key order, so the appended tokens may come in any order.
                for (int key : deviceTokenMap.keySet()) {
                    tokens.add(deviceTokenMap.get(key));
                }
            }
            deviceTokens = tokens;
            return tokens;
        }
        // With no push list, the shared field is reset to an empty list, yet callers receive null.
        deviceTokens = tokens;
        return null;
    }

    public static boolean isLoginActivityTop() {
        Context context = AppUtils.getApplication();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks only the top activity of the most recent task, as reported by getRunningTasks(1).
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        if (runningActivity.startsWith("com.jalnelix.login.activity.")) {
            return true;
        }
        return false;
    }
}
