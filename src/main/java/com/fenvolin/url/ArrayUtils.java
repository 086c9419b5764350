/*
 * Null-safe emptiness test for string arrays, used by the URL parsing.
 */
package com.fenvolin.url;

public class ArrayUtils {
    public static boolean isEmpty(String[] array) {
        return array == null || array.length == 0;
    }
}
