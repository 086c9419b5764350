/*
 * Trims a resolved link and opens it in the external browser only if it passes the validity check.
 * An invalid link is dropped without notice, and a cancel resumes scanning through
 * ResumeScanRunnable.
 */
package com.elvevik.fenvolin.zxing.activity;

import com.elvevik.fenvolin.net.NetworkUtil;
import com.elvevik.fenvolin.util.AppUtil;

/** Opens a resolved link in the browser. */
class SimpleUrlCallback implements UrlResolver.Callback {

    private final CaptureActivity activity;
    private final UrlResolver resolver;

    SimpleUrlCallback(CaptureActivity activity, UrlResolver resolver) {
        this.activity = activity;
        this.resolver = resolver;
    }

    @Override
    public void onResolved(String url) {
        url = NetworkUtil.trimUrl(url);
        if (NetworkUtil.isValidUrl(url)) {
            AppUtil.openExternalBrowser(activity, url);
        }
    }

    @Override
    public void onCancelled() {
        new ResumeScanRunnable(activity).run();
    }
}
