package com.elvevik.fenvolin.exposure;

import android.content.Context;
import android.text.TextUtils;

import com.elvevik.fenvolin.request.RecommendedProductReportRequest;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the home list's seen items and reports their ids with their recommendation ids
 * ("id_spoor", comma separated) to getIdReqids on flush.
 */
public class ExposureTracker {

    private final Context context;
    private final Set<String> pending = new LinkedHashSet<String>();

    public ExposureTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addRecords(List<ExposureRecord> records) {
        for (ExposureRecord record : records) {
            if (!TextUtils.isEmpty(record.getId())) {
                pending.add(record.getId() + "_" + (record.getSpoor() == null ? "" : record.getSpoor()));
            }
        }
    }

    /** Reports the items seen so far (when a page pauses or the app leaves the foreground). */
    public void checkExposure() {
        flush();
    }

    /** Sends what was seen since the last report. */
    public void flush() {
        if (pending.isEmpty()) {
            return;
        }
        new RecommendedProductReportRequest(context, TextUtils.join(",", pending)).execute();
        pending.clear();
    }
}
