/*
 * Treats both null and a zero-length string as empty; whitespace counts as text.
 */
package com.jalnelix.vap.android;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
