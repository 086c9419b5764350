package com.jalnelix.transaction.util;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.fenvolin.AppUtils;
import com.jalnelix.android.lib.ut.WDUT;

import java.math.BigDecimal;
import java.util.Map;

/**
 * The module's helpers: its context (handed on by BaseActivity), toasts, prices, numbers and
 * statistics events.
 */
public class AppUtil {
    private static Context context;
    private static long lastClickTime = Long.MIN_VALUE / 2;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The context a module screen handed on, else the application's. */
    public static Context getContext() {
        return context != null ? context : AppUtils.getApplication();
    }

    public static void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Which app the module runs in: 0 is this app. */
    public static int getAppType() {
        return 0;
    }

    public static LocalBroadcastManager getBroadcastManager() {
        return LocalBroadcastManager.getInstance(getContext());
    }

    /** True for a second click within half a second. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** A price in yuan with two decimals ("12.5" gives "12.50"); text that is no number stays as it is. */
    public static String formatPrice(String price) {
        try {
            return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return price;
        }
    }

    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static void trackEvent(String eventId, Map<String, String> params) {
        WDUT.commitClickEvent(eventId, params);
    }
}
