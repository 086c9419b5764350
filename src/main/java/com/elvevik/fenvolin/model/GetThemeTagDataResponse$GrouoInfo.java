package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

/**
 * tagGroupId defaults to 0 and pic stays null until assigned.
 */
public class GetThemeTagDataResponse$GrouoInfo {

    public String pic;
    /**
     *标签组id
     */
    public int tagGroupId;
    /**
     *标签组标题
     */
    public String tagGroupTitle;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
