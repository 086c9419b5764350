package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

public class GetThemeTagDataResponse$ThemeInfo {

    /**
     * themeId is a String here, unlike the int in GetThemeTagDataResponse$Haowu.
     */
    public String themeId;
    public String themeTitle;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
