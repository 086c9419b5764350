/*
 * Turns a status into a user-facing error string, falling back to the network or unknown-error
 * resource.
 */
package com.elvevik.fenvolin.ui.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.elvevik.fenvolin.R;
import com.jalnelix.vap.android.Status;

public class ErrorMessages {

    public static final String getErrorMessage(Context context, Status status) {
        String errorMsg;
        // a missing status or a code from 21 to 31 is shown as a network error
        if (status != null && (status.getCode() < 21 || status.getCode() > 31)) {
            errorMsg = status.getDescription();
            // A status with no description gets the generic text: code 5 with an empty description
            // yields the unknown-error string, while code 25 always yields the network one.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = context.getResources().getString(R.string.idl_error_unknown);
            }
        } else {
            errorMsg = context.getResources().getString(R.string.idl_error_network);
        }

        return errorMsg;
    }
}
