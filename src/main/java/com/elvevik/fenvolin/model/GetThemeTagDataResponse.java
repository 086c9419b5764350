package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

public class GetThemeTagDataResponse {

    private GetThemeTagDataResponse$Theme theme;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns null until setTheme is called; the field is private.
     */
    public GetThemeTagDataResponse$Theme getTheme() {
        return theme;
    }

    public void setTheme(GetThemeTagDataResponse$Theme theme) {
        this.theme = theme;
    }
}
