package com.elvevik.fenvolin.zxing.activity;

import android.widget.Toast;

import com.elvevik.fenvolin.net.NetworkUtil;
import com.elvevik.fenvolin.util.AppUtil;

/** Opens a resolved link: the app's own page when the link names one, else the browser. */
class UrlCallback implements UrlResolver.Callback {

    private final CaptureActivity activity;
    private final boolean needConfirm;
    private final UrlResolver resolver;

    UrlCallback(CaptureActivity activity, boolean needConfirm, UrlResolver resolver) {
        this.activity = activity;
        this.needConfirm = needConfirm;
        this.resolver = resolver;
    }

    @Override
    public void onResolved(String url) {
        if (!AppUtil.jumpToAppPage(activity, url, "")) {
            if (NetworkUtil.isValidUrl(url)) {
                AppUtil.openExternalBrowser(activity, url);
            } else if (needConfirm) {
                AppUtil.makeToast(activity, "无法处理该链接，请重新扫描", Toast.LENGTH_SHORT).show();
            }
        }
        activity.restartPreview();
    }

    @Override
    public void onCancelled() {
        new ResumeScanRunnable(activity).run();
    }
}
