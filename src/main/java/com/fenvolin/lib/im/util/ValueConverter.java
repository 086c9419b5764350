package com.fenvolin.lib.im.util;

/**
 * Wire fields are boxed and null when absent; these give their value or 0.
 */
public class ValueConverter {
    public static long unbox(Long value) {
        return value == null ? 0L : value;
    }

    public static int unbox(Integer value) {
        return value == null ? 0 : value;
    }
}
