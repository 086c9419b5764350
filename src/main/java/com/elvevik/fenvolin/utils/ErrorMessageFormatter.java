package com.elvevik.fenvolin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elvevik.fenvolin.R;
import com.jalnelix.vap.android.Status;

/** A gateway error as the user is told it: the server's message, or the network error text. */
public class ErrorMessageFormatter {

    public static Status format(Context context, Status status) {
        if (status == null) {
            return new Status(0, context.getString(R.string.error_net), null);
        }
        String message = TextUtils.isEmpty(status.getMessage()) ? context.getString(R.string.error_net) : status.getMessage();
        return new Status(status.getCode(), message, status.getDescription());
    }
}
