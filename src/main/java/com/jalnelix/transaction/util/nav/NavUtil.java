package com.jalnelix.transaction.util.nav;

import android.net.Uri;
import android.os.Bundle;

import com.fenvolin.nav.Nav;
import com.jalnelix.transaction.util.AppUtil;

/**
 * Opens urls (H5 pages, routes) through the app's router.
 */
public class NavUtil {

    public static boolean open(String url, Bundle extras) {
        Nav nav = Nav.from(AppUtil.getContext());
        if (extras != null) {
            nav.setExtras(extras);
        }
        // Web links open in the app's web view route.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            url = "vdidealife://idl/webview?url=" + Uri.encode(url);
        }
        return nav.open(url);
    }

    /** Opens the cashier page of an order. */
    public static boolean openPay(String url) {
        return open(url, null);
    }
}
