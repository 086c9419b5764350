package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

/**
 * tagId defaults to 0 and tagTitle to null when not set.
 */
public class GetThemeTagDataResponse$TagInfo {

    public int tagId;
    public String tagTitle;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
