package com.jalnelix.android.lib.ut.util;

/**
 * Orders UT records by their index.
 */
public final class EventIdComparator {
    public static int compare(int index, int another) {
        return index < another ? -1 : (index == another ? 0 : 1);
    }
}
