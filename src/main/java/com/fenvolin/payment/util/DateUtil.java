package com.fenvolin.payment.util;

import java.util.Calendar;
import java.util.zip.CRC32;

/**
 * Date check of a card's validity, and the crc of a request body.
 */
public class DateUtil {

    /** A card valid through year/month (month 1-12) has not expired this month. */
    public static boolean isValidDate(int year, int month) {
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }

    /** CRC32 of the UTF-8 bytes, as hex text. */
    public static String getCrc(String data) {
        CRC32 crc32 = new CRC32();
        try {
            crc32.update(data.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            crc32.update(data.getBytes());
        }
        return Long.toHexString(crc32.getValue());
    }
}
