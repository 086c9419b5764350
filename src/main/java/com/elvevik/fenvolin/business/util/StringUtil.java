/*
 * Static helpers for strings, numbers and times: trimming and truncating text, comparing strings
 * that may be null, turning a timestamp into a relative label from app resources, formatting
 * sizes, building file URIs and parsing text into boxed numbers with a fallback. Each method works
 * alone, keeps no shared state and reads resources only through the application instance.
 */
package com.elvevik.fenvolin.business.util;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 字符串工具类
 */
public class StringUtil {

    private static final Logger2 LOG = LoggerFactory.getLogger("StringUtil");
    private static char EMPTY_CHARS[] = new char[0];

    /**
     * 字符如果超过某一个长度，使用省略表示
     */
    @NonNull
    public static String truncate(String str, int limitedLen, String ellipsis) {
        String shortStr = "";
        if (str == null) {
            return shortStr;
        }

        int srcLen = str.length();

        if (srcLen > limitedLen) {
            shortStr = str.substring(0, limitedLen) + ellipsis;
        } else {
            shortStr = str;
        }

        return shortStr;
    }

    public static String formatSendTime(long messageSendTime) {

        GregorianCalendar nowDate = new GregorianCalendar();
        nowDate.setTimeInMillis(System.currentTimeMillis());
        nowDate.set(Calendar.HOUR_OF_DAY, 0);
        nowDate.set(Calendar.MINUTE, 0);
        nowDate.set(Calendar.SECOND, 0);
        nowDate.set(Calendar.MILLISECOND, 0);
        GregorianCalendar msgDate = new GregorianCalendar();
        msgDate.setTimeInMillis(messageSendTime);
        msgDate.set(Calendar.HOUR_OF_DAY, 0);
        msgDate.set(Calendar.MINUTE, 0);
        msgDate.set(Calendar.SECOND, 0);
        msgDate.set(Calendar.MILLISECOND, 0);

        // Buckets the elapsed milliseconds: a full day or more uses the date pattern from
        // resources, at least an hour gives hours, e.g. 90 minutes gives "1" plus the hour suffix,
        // at least a minute gives minutes, and anything shorter, including future times, gives the
        // just-now text.
        long nowTimeMills = System.currentTimeMillis();
        int days = (int) ((nowTimeMills - messageSendTime) / (1000 * 60 * 60 * 24));
        int hours = (int) ((nowTimeMills - messageSendTime) / (1000 * 60 * 60));
        int minutes = (int) ((nowTimeMills - messageSendTime) / (1000 * 60));

        String str = "";
        if (days > 0) {
            String mFormatString = IDLApplication.getInstance().getResources().getString(R.string.message_send_time_year);
            DateFormat format = new SimpleDateFormat(mFormatString);
            str = format.format(new Date(messageSendTime));
        } else if (hours >= 1) {
            str = hours + IDLApplication.getInstance().getResources().getString(R.string.message_send_time_hour);
        } else if (minutes > 0) {
            str = minutes + IDLApplication.getInstance().getResources().getString(R.string.message_send_time_minutes);
        } else {
            str = IDLApplication.getInstance().getResources().getString(R.string.message_send_time_just_now);
        }
        return str;
    }

    public static Uri toFileUri(String path) {
        return Uri.parse(String.format("file://%s", path));
    }


    //大小转字符串，单位自适应
    public static String formatFileSize(long size) {
        String unit = "";
        // Divides by 1024 at most three times, each time only while above 1024, using integer
        // division, e.g. 5,000,000 becomes 4882 and then 4.
        if (size > 1024) {
            size /= 1024;
            unit = "";
        }
        if (size > 1024) {
            size /= 1024;
            unit = "";
        }
        if (size > 1024) {
            size /= 1024;
            unit = "";
        }

        return String.valueOf((int) size) + unit;
    }
    //比较两个字符串是否相等
    public static boolean isSameString(String str1, String str2){
        // Null and "" count as equal, e.g. (null, "") is true, while ("a", null) is false.
        if(TextUtils.isEmpty(str1)){
            return TextUtils.isEmpty(str2);
        }
        else{
            return str1.equals(str2);
        }
    }

    /**
     * 去除string中start和end中重复出现的某个模式
     * @param strip 位标志：1 去除开头，2 去除结尾
     */
    public static String stripRepeated(String str, String pattern, int strip){
        if(TextUtils.isEmpty(str))
            return str;
        if(TextUtils.isEmpty(pattern))
            return str;
        int startIndex = 0;
        // Bit 1 skips whole copies of pattern from the front, e.g. ("--a--", "-", 3) strips to
        // "a-" …
        if((strip & 1) != 0){
            while(str.startsWith(pattern, startIndex)){
                startIndex += pattern.length();
            }
            if(startIndex != 0){
                str = str.substring(startIndex);
            }
        }
        if((strip & 2) != 0){
            // … and bit 2 walks back from the end one pattern length at a time, giving "a". A
            // negative offset makes startsWith return false, so a pattern longer than what remains
            // ends the loop.
            startIndex = str.length();
            while(startIndex > 0 && str.startsWith(pattern, startIndex - pattern.length())){
                startIndex -= pattern.length();
            }
            if(startIndex != str.length()){
                str = str.substring(0, startIndex);
            }
        }
        return str;
    }

    /**
     * 转换字符串到对应类型的相应num
     * @param origin 默认值，转换失败后返回原值
     */
    public static <T> T parseOrDefault(String value, T origin, Class<T> cls){
        // Any parse failure, a null value or an unsupported class leaves the default, e.g. ("12x",
        // 5, Integer.class) returns 5.
        T res = origin;
        if(value != null) {
            try {
                if (Integer.class.isAssignableFrom(cls)) {
                    res = (T) Integer.valueOf(value);
                } else if (Long.class.isAssignableFrom(cls)) {
                    res = (T) Long.valueOf(value);
                } else if (Short.class.isAssignableFrom(cls)) {
                    res = (T) Short.valueOf(value);
                } else if (Double.class.isAssignableFrom(cls)) {
                    res = (T) Double.valueOf(value);
                } else if (Float.class.isAssignableFrom(cls)) {
                    res = (T) Float.valueOf(value);
                } else if(CharSequence.class.isAssignableFrom(cls)){
                    // CharSequence targets get the input string back unchanged.
                    res = (T) value;
                }
            } catch (Exception e) {
            }
        }
        return res;
    }
}
