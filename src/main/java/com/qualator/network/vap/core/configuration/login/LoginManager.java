/*
 * Queues requests that need a fresh token, lets one token refresh run at a time, and then retries
 * or fails every queued request. addNeedRetry puts a response and its callback on the shared
 * static queue and calls refreshToken. refreshToken claims the refreshing flag. If the last
 * refresh was under two seconds ago it retries the queue at once; otherwise it calls the refresh
 * API on a pool thread. On success the token is stored and resumePending retries the queued
 * requests; on error dispatchFailure fails them, logging out first for some status codes.
 */
package com.qualator.network.vap.core.configuration.login;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.http.VapResponse;
import com.qualator.network.vap.core.LoginRetryCallback;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.tuple.TwoTuple;
import com.qualator.network.vap.util.TaskExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginManager {
    /**
     * Each entry pairs the response that needs a token with the callback that will retry or fail
     * it. Drains poll until the queue is empty, so an entry added while a drain loop is still
     * running may be handled by that same loop.
     */
    private static final ConcurrentLinkedQueue<TwoTuple<VapResponse, LoginRetryCallback<?>>> pendingRetries = new ConcurrentLinkedQueue<TwoTuple<VapResponse, LoginRetryCallback<?>>>();
    /**
     * Only the caller that flips this from false to true gets into refreshToken's body. It is
     * cleared on each early return and again after the refresh call is issued.
     */
    private static final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Holds the clock time right after the refresh request is issued. It is -1 before the first
     * refresh, so the first difference is the current time plus one, far above the two-second
     * window.
     */
    private static long lastRefreshTime = -1;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The entry is queued before refreshToken runs so that refreshToken does not see an empty
     * queue. If another caller holds the refreshing flag, this call adds nothing more, and the
     * entry waits for a later drain.
     */
    public static void addNeedRetry(VapResponse vapResponse, LoginRetryCallback vapRawCallback) {
        Log.e("LoginTAG", "addNeedRetry");

        TwoTuple<VapResponse, LoginRetryCallback<?>> twoTuple = new TwoTuple<VapResponse, LoginRetryCallback<?>>();
        twoTuple.setFirst(vapResponse);
        twoTuple.setSecond(vapRawCallback);

        pendingRetries.offer(twoTuple);
        refreshToken();
    }

    /**
     * Anything the provider chain throws is printed and swallowed, so dispatchFailure keeps
     * draining the queue even if logout fails.
     */
    public static void logout() {
        Log.e("LoginTAG", "logout");
        try {
            VapCore.getInstance().getConfiguration().getLoginProvider().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retries run on a pool thread, not the caller's thread. Each callback gets its own queued
     * response and that response's stored status, not the refresh result. Checking for an empty
     * queue first avoids submitting an empty task.
     */
    public static void resumePending() { //获取token成功，重试请求
        try {
            if (pendingRetries.size() != 0) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        TwoTuple<VapResponse, LoginRetryCallback<?>> cb;
                        while ((cb = pendingRetries.poll()) != null) {
                            cb.getSecond().retry(cb.getFirst(), cb.getFirst().getStatus());
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments come from the refresh call, but only status picks the branch. Each queued
     * callback still gets its own response and that response's status.
     */
    public static void dispatchFailure(VapResponse vapResponse, Status status) { //获取token失败，退出登录
        try {
            if (pendingRetries.size() != 0) {

                // Example: code 2 with subCode 5 takes the logout branch, while code 2 with
                // subCode 31 falls through to the plain failure loop below.
                if (status.getCode() == 21003 || status.getCode() == 21004 || (status.getCode() == 2 && status.getSubCode() != 31)) { //主动退出登录
                    logout(); //退出登录
                    TwoTuple<VapResponse, LoginRetryCallback<?>> cb;
                    while ((cb = pendingRetries.poll()) != null) {
                        boolean done = cb.getSecond().handleStatus(cb.getFirst(), cb.getFirst().getStatus());
                        // When a callback does not accept the logout, that request fails.
                        if (!done) {
                            cb.getSecond().postFailure(cb.getFirst(), cb.getFirst().getStatus());
                        }
                    }
                    pendingRetries.clear();
                    return;
                }
                // Any other status fails every queued request without logging out.
                TwoTuple<VapResponse, LoginRetryCallback<?>> cb;
                while ((cb = pendingRetries.poll()) != null) {
                    cb.getSecond().postFailure(cb.getFirst(), cb.getFirst().getStatus());
                }
                pendingRetries.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects null or empty arguments. Being static synchronized, it shares the class monitor with
     * isRefreshNeeded.
     */
    public synchronized static Api getApi(String scope, String name, String version) {
        if (TextUtils.isEmpty(scope) || TextUtils.isEmpty(name) || TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("scope or name or version == null");
        }
        return VapClient.findOrCreateApi(scope, name, version, false);
    }

    /**
     * Example: with a refresh at 10,000 ms, a check at 11,500 ms gives 1,500, which is under
     * 2,000, so it returns false. At 12,000 ms the difference is exactly 2,000, so it returns
     * true.
     */
    public synchronized static boolean isRefreshNeeded() {
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - lastRefreshTime) < 2 * 1000) { //最近刚请求过token
            Log.e("LoginTAG", "needRefresh false,last refresh time millis:" + (currentTimeMillis - lastRefreshTime));
            return false;
        }
        Log.e("LoginTAG", "needRefresh true");
        return true;
    }

    /**
     * Starts a token refresh unless one is already running, nothing is pending,
     * or the last refresh was less than two seconds ago.
     */
    public static void refreshToken() {
        // getAndSet returns the old value, so any concurrent caller that finds true skips the
        // whole body.
        if (!refreshing.getAndSet(true)) {
            if (pendingRetries.size() == 0) {
                refreshing.set(false);
                return;
            }
            // Within two seconds of the last refresh, the queued requests are retried with the
            // current token instead of refreshing again.
            if (!isRefreshNeeded()) { //最近刚请求过token，直接重试
                refreshing.set(false);
                resumePending();
                return;
            }

            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Api accessTokenApi = getApi("commonserver", "login.getTokenRefresh", "1.0");

                    RefreshTokenRequest request = new RefreshTokenRequest();
                    request.clientInfo = VapCore.getInstance().getClientInfo();

                    // The common params map for this API is filled in place with the refresh token
                    // and sent with the request.
                    Map<String, Object> data = VapCore.getInstance().getConfiguration().getCommonParamsProvider().getParams(accessTokenApi);
                    data.put("refreshToken", VapCore.getInstance().getRefreshToken());
                    VapClient.invoke(null, accessTokenApi, request, data, new ResultCallback<JSONObject>() {

                        @Override
                        public void onSuccess(VapResponse vapResponse, JSONObject result) {
                            Log.e("LoginTAG", "setAccessToken");

                            VapCore.getInstance().setAccessToken(result);
                            Log.e("LoginTAG", "from onSuccess callback retry");
                            resumePending();
                        }

                        @Override
                        public void onError(VapResponse vapResponse, Status status) {
                            Log.e("LoginTAG", "from onFailed callback jump to login:" + status);
                            dispatchFailure(vapResponse, status);
                        }
                    });
                    // This is recorded once invoke returns, so the two-second window counts from
                    // the issue of the request.
                    lastRefreshTime = System.currentTimeMillis();
                    refreshing.set(false);
                }
            });
        }
    }
}
