/*
 * One page of theme comments with paging data. end, rawNum and the time fields are primitives, so
 * they read false or 0 when unset.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

import java.util.List;

public class ThemeCommentsResponse {

    public int rawNum;

    public long currentTime;

    public boolean end;

    public long lastRequestTime;

    /**
     * Null until assigned.
     */
    public List<ThemeCommentItem> items;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
