package com.elvevik.fenvolin.business.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a date written in a given pattern, e.g. parse("1988-01-01", "yyyy-MM-dd").
 */
public class DateUtil {

    /**
     * @return the date, or null when the text does not match the pattern
     */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
