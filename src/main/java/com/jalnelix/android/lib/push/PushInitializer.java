/*
 * Connects the push library to the app's backend and listens for logout. start installs two
 * delegates on the shared PushManager2: one fetches push tags through PushApi, the other reports
 * channel tokens and caches them in PushTokenHolder. It then registers the channels and, once
 * only, a receiver for the "logout_finish" broadcast. When that broadcast arrives, the cached
 * tokens are sent again through uploadPushTokens. stop undoes the channel and receiver
 * registration, so a later start can register them again.
 */
package com.jalnelix.android.lib.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.push.PushCallback;
import com.fenvolin.lib.push.PushChannel;
import com.fenvolin.lib.push.PushDispatcher;
import com.fenvolin.lib.push.PushManager2;
import com.fenvolin.lib.push.PushReportDelegate;
import com.fenvolin.lib.push.PushTagCallback;
import com.fenvolin.lib.push.PushTagDelegate;
import com.fenvolin.lib.push.PushTokenInfo;
import com.jalnelix.android.lib.push.vap.api.PushApi;
import com.jalnelix.android.lib.push.vap.api.model.PushTagResult;
import com.jalnelix.android.lib.push.vap.api.model.PushTokenRequest;
import com.jalnelix.android.lib.push.vap.api.model.PushTokenResult;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;
import com.jalnelix.vap.android.Status;

import java.util.ArrayList;
import java.util.List;

public class PushInitializer {
    private static final Logger2 logger = LoggerFactory.getLogger(PushInitializer.class.getSimpleName());

    private static final LogoutReceiver logoutReceiver = new LogoutReceiver();

    /**
     * Holds the application context the receiver was registered with, or null when no receiver is
     * registered. It serves as the registration flag, and stop unregisters through this same
     * context.
     */
    private static Context receiverContext;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Both delegates are set before the channels are registered. The logout receiver is registered
     * only once until stop is called.
     */
    public static void start(final Context context, PushEventHandler pushHandler, List<PushChannel> pushChannels) {
        PushManager2 pushManager2 = PushManager2.getInstance(context);

        pushManager2.setTagDelegate(new PushTagDelegate() {
            @Override
            public void obtainTags(final PushTagCallback obtainPushTagCallback) {
                // The PushApi result and any failure are passed straight to the library callback.
                // A failure carries the Status text as its error message.
                VapCore.getInstance().create(PushApi.class).enqueue(new VapCallback<PushTagResult>() {
                    @Override
                    public void onSuccess(PushTagResult pushTagResult) {
                        obtainPushTagCallback.onTagsObtained(pushTagResult.getPushTag());
                    }

                    @Override
                    public void onFailure(Status status) {
                        obtainPushTagCallback.onTagObtainError(status.toString());
                    }
                });

            }
        });

        pushManager2.setReportTokenDelegate(new PushReportDelegate() {
            @Override
            public void reportToken(List<PushTokenInfo> tokens, final PushCallback reportTokenCallback) {
                PushTokenRequest request = new PushTokenRequest();

                List<PushTokenRequest.PushType> pushTypes = new ArrayList<PushTokenRequest.PushType>();
                // Builds one request entry for each token, holding the token string, its channel
                // id and whether that channel is enabled.
                for (PushTokenInfo token : tokens) {
                    PushTokenRequest.PushType pushType = new PushTokenRequest.PushType();
                    pushType.setToken(token.token);
                    pushType.setPushType(token.getChannelId());
                    // The status is 1 when the token's channel is enabled for this context and 0
                    // otherwise. For example, a token whose channel is disabled is reported with
                    // status 0.
                    String pushStatus = PushDispatcher.isChannelEnabled(context, token.pushType) ? "1" : "0";
                    pushType.setPushStatus(Integer.parseInt(pushStatus));
                    pushTypes.add(pushType);
                }

                request.setPushTypes(pushTypes);
                VapCore.getInstance().create(PushApi.class).enqueue(request, new VapCallback<PushTokenResult>() {
                    @Override
                    public void onSuccess(PushTokenResult pushTokenResult) {
                        reportTokenCallback.onSuccess();
                    }

                    @Override
                    public void onFailure(Status status) {
                        reportTokenCallback.onError(status.toString());
                    }
                });

                // The holder is updated as soon as the request is queued, without waiting for the
                // server's answer. uploadPushTokens resends this same list after logout.
                PushTokenHolder.setTokens(pushTypes);
            }
        });

        pushManager2.registerChannels(pushChannels, pushHandler);


        IntentFilter intentFilter = new IntentFilter("logout_finish");
        // Repeated start calls skip this block, so the receiver is never registered twice. The
        // application context is stored so it outlives the caller's context.
        if (receiverContext == null) {
            receiverContext = context.getApplicationContext();
            receiverContext.registerReceiver(logoutReceiver, intentFilter);
        }
    }

    /**
     * Unregisters the push channels and the logout receiver.
     */
    public static void stop(Context context) {
        PushManager2 pushManager2 = PushManager2.getInstance(context);
        pushManager2.unregisterChannels();
        // Clearing the field lets the next start register the receiver again.
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(logoutReceiver);
            receiverContext = null;
        }
    }


    /**
     * 注销后需上传 PUSHTOKEN 到服务器端
     */
    public static void uploadPushTokens() {
        PushTokenRequest request = new PushTokenRequest();
        request.setPushTypes(PushTokenHolder.getTokens());
        // Sends whatever list the last token report stored. The null callback means the outcome is
        // not handled here.
        VapCore.getInstance().create(PushApi.class).enqueue(request, null);
    }

    static class LogoutReceiver extends BroadcastReceiver {
        static {
            // Never runs; only keeps a reference to Predicate
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "logout_finish" action, the one in start's filter, triggers the token
            // upload.
            if (intent.getAction().equals("logout_finish")) {
                uploadPushTokens();
            }
        }
    }
}
