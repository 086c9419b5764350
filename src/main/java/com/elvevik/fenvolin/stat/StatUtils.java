package com.elvevik.fenvolin.stat;

import com.elvevik.fenvolin.util.AppUtil;

import java.util.Map;

/** An event with its values (e.g. the pay result code), handed to the statistics reporter. */
public class StatUtils {

    public static void onEvent(String event, Map<String, String> values) {
        ExposureHelper.report(AppUtil.getAppContext(), new ExposureEvent(event, "", String.valueOf(values), ""));
    }
}
