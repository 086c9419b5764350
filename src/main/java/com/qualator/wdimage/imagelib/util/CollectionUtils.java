/*
 * Null-or-empty checks for String arrays and SimpleArrayMaps, used by the URL parsing and building
 * code.
 */
package com.qualator.wdimage.imagelib.util;

import android.support.v4.util.SimpleArrayMap;

public class CollectionUtils {

    public static boolean isEmpty(String[] strs) {
        return strs == null || strs.length == 0;
    }

    public static boolean isEmpty(SimpleArrayMap aMap) {
        return aMap == null || aMap.size() == 0;
    }

}
