/*
 * Maps a response and a status onto a MonitorBean, putting zeros and nulls in place of whatever is
 * missing.
 */
package com.jalnelix.vap.android.monitor;

import android.content.Context;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.http.VapRequest;
import com.jalnelix.vap.android.http.VapResponse;

import java.util.Locale;

/** Builds the monitor record of one gateway call from its response and status. */
public class MonitorEvent {
    public static MonitorBean create(Context context, VapResponse response, Status status, boolean failed) {
        MonitorBean bean = MonitorBean.create();
        VapRequest request = response == null ? null : response.getRequest();
        // A null response gives a null url and trace id, duration "0" and status code 0. A null
        // status gives error code 0 and no description. The trace id comes from the x-trace-id
        // header, and success is always the negation of failed.
        bean.setBizType("vap")
                .setUrl(request == null ? null : request.getUrl())
                .setDuration(String.format(Locale.CHINA, "%d", response == null ? 0 : response.getDuration()))
                .setStatusCode(response == null ? 0 : response.getStatusCode())
                .setErrorCode(status == null ? 0 : status.getCode())
                .setErrorDesc(status == null ? null : status.getMessage())
                .setTraceId(response == null ? null : response.getHeader("x-trace-id"))
                .setSuccess(!failed)
                .setFailed(failed);
        return bean;
    }
}
