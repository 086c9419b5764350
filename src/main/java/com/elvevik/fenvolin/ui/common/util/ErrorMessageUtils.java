package com.elvevik.fenvolin.ui.common.util;

import android.content.Context;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.vap.widget.VapNetException;

/**
 * The text shown for a failed request: a gateway error by its status, anything else as a network
 * error.
 */
public class ErrorMessageUtils {

    public static String getMessage(Context context, Throwable error) {
        if (error instanceof VapNetException) {
            return ErrorMessages.getErrorMessage(context, ((VapNetException) error).getStatus());
        }
        return context.getString(R.string.idl_error_network);
    }
}
