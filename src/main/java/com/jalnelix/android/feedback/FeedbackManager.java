/*
 * Keeps one shared, lazily created feedback service and the logo URL given when the feedback
 * screen is opened. fetchUnreadCount and getService both go through ensureService, so the service
 * is built from VapCore on first use and reused afterwards. getLogoRes and getTitleRes take the
 * host app's icon and label from its application info and fall back to the library's own resources
 * when there is no context or no value.
 */
package com.jalnelix.android.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.nav.Nav;
import com.jalnelix.android.feedback.vap.FeedbackApi;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class FeedbackManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile FeedbackManager instance;

    private String logoUrl = null;
    private FeedbackApi service;

    private FeedbackManager() { }

    public static FeedbackManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * A failed request is reported as -1, so callers can tell failure apart from a real count of
     * zero; a null callback simply drops the result.
     */
    public void fetchUnreadCount(final Callback callback) {
        ensureService();
        service.unreadFeedbackCount(new VapCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (callback != null) {
                    callback.onResult(integer);
                }
            }

            @Override
            public void onFailure(Status status) {
                if (callback != null) {
                    callback.onResult(-1);
                }
            }
        });
    }

    public FeedbackApi getService() {
        ensureService();
        return service;
    }

    /**
     * Builds the service only while the field is null, so every caller after the first shares one
     * instance.
     */
    private void ensureService() {
        if (service == null) {
            service = VapCore.getInstance().create(FeedbackApi.class);
        }
    }

    /**
     * With a null context nothing happens and the stored logo URL stays as it was; otherwise the
     * URL is kept for the opened screen to read back through getLogoUrl.
     */
    public void open(Context context, String logoUrl) {
        if (context != null) {
            this.logoUrl = logoUrl;

            Nav nav = Nav.from(context);
            nav.open("http://feedback/main");
        }
    }

    /**
     * False for both null and empty, for example before open has ever been called.
     */
    public boolean hasLogoUrl() {
        return !TextUtils.isEmpty(logoUrl);
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getLogoRes(Context context) {
        int logoRes;
        if (context == null) {
            logoRes = R.drawable.wdfeedback_logo_default;
        } else {
            // The app icon resource id is 0 when the app declares none, which the check below
            // turns into the default logo.
            logoRes = context.getApplicationInfo().icon;
            if (logoRes <= 0) {
                logoRes = R.drawable.wdfeedback_logo_default;
            }
        }
        return logoRes;
    }

    public int getTitleRes(Context context) {
        int titleRes;
        if (context == null) {
            titleRes = R.string.wdfeedback_header_title;
        } else {
            // labelRes is 0 when the app label is not a resource, so the library's header title is
            // used instead.
            titleRes = context.getApplicationInfo().labelRes;
            if (titleRes <= 0) {
                titleRes = R.string.wdfeedback_header_title;
            }
        }
        return titleRes;
    }

    public interface Callback {
        void onResult(int unreadCount);
    }
}
