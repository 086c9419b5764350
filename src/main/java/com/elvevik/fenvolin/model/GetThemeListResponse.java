/*
 * Holds one page of themes: the page number, and a list named theme though it holds many.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

import java.util.List;

public class GetThemeListResponse {

    public int page;
    public List<ThemeInfo> theme;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
