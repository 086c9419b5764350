/*
 * Shares a link to Qzone through the Tencent SDK with the same validation as QqSharer, but maps
 * the SDK callbacks to different ShareListener methods. Before sharing it looks up the installed
 * QQ package: from versionCode 90 on, the image address goes into the Bundle as a string list,
 * otherwise as a single string. The result is true only when shareToQzone returns without
 * throwing; the actual outcome reaches the listener later.
 */
package com.qualator.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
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

import java.util.ArrayList;

public class QzoneSharer extends AbsSharer {

    private ShareListener shareCallback;
    private Tencent tencent;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void setListener(ShareListener callback) {
        this.shareCallback = callback;
    }

    @Override
    public String getName() {
        return ShareConfig.channelQzone;
    }

    @Override
    public boolean isInstalled() {
        // Reports installed unconditionally; the QQ package lookup below only chooses the image
        // format.
        return true;
    }

    @Override
    protected boolean doShare(Context context, ShareInfo info) {
        // An empty title or a non-http(s) jumpUrl logs a warning and returns false before any SDK
        // call.
        if (TextUtils.isEmpty(info.title)) {
            LOG.warn("title cannot be empty!");
        } else if (TextUtils.isEmpty(info.jumpUrl) || !URLUtil.isNetworkUrl(info.jumpUrl)) {
            LOG.warn("invalid targetUrl! at least starts with 'http(s)'");
        } else {
            boolean shareSuccess = false;
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("appName", ShareConfig.appName);
            bundle.putString("title", info.title);
            bundle.putString("summary", info.description);
            bundle.putString("targetUrl", info.jumpUrl);

            int versionCode = 0;
            PackageInfo packageInfo = null;
            try {
                // getPackageInfo throws NameNotFoundException when QQ is absent; that is caught
                // and logged, leaving packageInfo null so the single-string form is used.
                packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            } catch (Exception e) {
                if (LogConfig.isEnabled()) {
                    LOG.errorWithThrowable("share to qqZone error.", e);
                }
            }

            String imageUrl = ShareConfig.toImageUrl(info.imageUrl);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
                // QQ版本号>=90时以列表形式传入图片地址
                if (versionCode >= 90) {
                    // Example: versionCode 95 with image "x" gives the list ["x"]; an empty image
                    // still puts an empty list under the key.
                    ArrayList<String> urls = new ArrayList<>();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        urls.add(imageUrl);
                    }
                    bundle.putStringArrayList("imageUrl", urls);
                } else {
                    bundle.putString("imageUrl", imageUrl);
                }
            } else {
                bundle.putString("imageUrl", imageUrl);
            }

            // Unlike QqSharer, the instance gets the passed Context itself, not the application
            // context.
            tencent = Tencent.createInstance(ShareConfig.appIdQq, context);
            try {
                // The Activity cast is inside the try, so a non-Activity Context is caught and
                // gives false.
                tencent.shareToQzone((Activity) context, bundle, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        if (shareCallback != null) {
                            // onComplete goes to onResult, onError to onFailure and onCancel to
                            // onReady.
                            shareCallback.onResult(o);
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        if (shareCallback != null) {
                            shareCallback.onFailure(uiError);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (shareCallback != null) {
                            shareCallback.onReady();
                        }
                    }
                });
            } catch (Exception e) {
                if (LogConfig.isEnabled()) {
                    LOG.errorWithThrowable("share to qqZone error.", e);
                }
                // Returning here skips setting shareSuccess, so a share that fails to start yields
                // false.
                return false;
            }
            shareSuccess = true;
            return shareSuccess;
        }
        return false;
    }

}
