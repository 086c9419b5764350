/*
 * Shows short toasts from strings, resource ids or request errors, and does nothing when the
 * context is null. showToast substitutes the network error text for an empty message, and
 * showErrorToast picks the text by the kind of error.
 */
package com.fenvolin.payment.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.net.handler.ResponseError;

public class ToastUtils {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            message = TextUtils.isEmpty(message) ? context.getString(R.string.pay_network_error) : message;
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastResId(Context context, int resId) {
        if (context != null) {
            String message = context.getString(resId);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据网络请求不同的错误来展示不同的文案
     */
    public static void showErrorToast(Context context, ResponseError error) {
        if (context != null) {
            if (error.isProxyError()) {
                // Proxy errors with codes above 10000 or below 1000 show the server's message, or
                // the internal error text if that message is empty. Codes 1000 through 10000
                // always show the internal error text, so code 500 shows the message and code 5000
                // does not.
                if(error.getErrorCode() > 10000  || error.getErrorCode() < 1000) {
                    Toast.makeText(
                            context,
                            TextUtils.isEmpty(error.getErrorMessage()) ? context.getString(R.string.pay_internal_error) : error.getErrorMessage(),
                            Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(
                            context,
                            context.getString(R.string.pay_internal_error),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // Non-proxy errors always show the network error text.
                Toast.makeText(context, R.string.pay_network_error,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
