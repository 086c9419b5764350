package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

public class GetThemeTagDataResponse$Haowu {

    /**
     * 编号
     */
    public int id;

    /**
     * 位置
     */
    public int position;

    /**
     * themeId is an int here, but a String in GetThemeTagDataResponse$ThemeInfo.
     */
    public int themeId;

    public GetThemeTagDataResponse$HaowuInfo attrs;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
