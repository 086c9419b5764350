/*
 * Shares a link to QQ through the Tencent SDK and forwards the SDK's completion, error and cancel
 * callbacks to a ShareListener. doShare validates title and link, builds the SDK's share Bundle,
 * creates a Tencent instance for the configured app id and starts the share from the given
 * Context, which must be an Activity. A true result only means the request was handed to the SDK;
 * the outcome arrives later through the listener.
 */
package com.qualator.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.LogConfig;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.qualator.share.sharer.ShareListener;
import com.qualator.share.util.ShareConfig;

public class QqSharer extends AbsSharer {

    private ShareListener shareCallback;
    private Tencent tencent;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public String getName() {
        return ShareConfig.channelQq;
    }

    @Override
    public boolean isInstalled() {
        // Reports installed unconditionally; no package check is made here.
        return true;
    }

    @Override
    public void setListener(ShareListener callback) {
        // The field is read when the SDK callbacks fire, so the listener current at that moment
        // gets the result; null means results are dropped.
        this.shareCallback = callback;
    }

    @Override
    protected boolean doShare(Context context, ShareInfo info) {
        // An empty title or a jumpUrl that is not http(s) only logs a warning and returns false
        // without contacting the SDK.
        if (TextUtils.isEmpty(info.title)) {
            LOG.warn("title cannot be empty!");
        } else if (TextUtils.isEmpty(info.jumpUrl) || !URLUtil.isNetworkUrl(info.jumpUrl)) {
            LOG.warn("invalid targetUrl! at least starts with 'http(s)'");
        } else {
            boolean flag = false;
            Bundle bundle = new Bundle();
            bundle.putString("title", info.title);
            bundle.putString("summary", info.description);
            bundle.putString("imageUrl", ShareConfig.toImageUrl(info.imageUrl));
            bundle.putString("targetUrl", info.jumpUrl);
            bundle.putString("appName", ShareConfig.appName);
            bundle.putInt("req_type", 1);
            bundle.putInt("cflag", 2);

            // A new Tencent instance is created on each share, with the application context.
            tencent = Tencent.createInstance(ShareConfig.appIdQq, context.getApplicationContext());

            try {
                // The Activity cast is inside the try, so a non-Activity Context raises
                // ClassCastException, is logged when logging is on, and gives false.
                tencent.shareToQQ((Activity) context, bundle, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        if (shareCallback != null) {
                            shareCallback.onComplete(o);
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        if (shareCallback != null) {
                            shareCallback.onError(uiError);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (shareCallback != null) {
                            // Cancellation is reported through onStart.
                            shareCallback.onStart();
                        }
                    }
                });

                flag = true;
            } catch (Exception e) {
                if (LogConfig.isEnabled()) {
                    LOG.errorWithThrowable("share to qq error.", e);
                }
            }

            return flag;
        }
        return false;
    }

}
