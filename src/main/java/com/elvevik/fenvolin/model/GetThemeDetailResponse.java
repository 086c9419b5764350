/*
 * Response holder for one theme plus recommended themes, with template and page ints that default
 * to 0.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

import java.util.List;

public class GetThemeDetailResponse {
    public ThemeInfo theme;
    public List<ThemeInfo> recommendThemes;
    public int template;
    public int page;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
