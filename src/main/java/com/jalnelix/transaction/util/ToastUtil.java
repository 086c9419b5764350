package com.jalnelix.transaction.util;

/**
 * A short toast of the module.
 */
public class ToastUtil {

    public static void show(String message) {
        AppUtil.showToast(message);
    }
}
