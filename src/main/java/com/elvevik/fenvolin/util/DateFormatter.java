package com.elvevik.fenvolin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A time (ms since 1970) as text by a SimpleDateFormat pattern, e.g. "MM月dd日 HH:mm开抢". */
public class DateFormatter {

    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
