/*
 * Wraps a list of recommended themes in items, which stays null until assigned.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

import java.util.List;

public class RecommendThemesInfo {

    public List<ThemeInfo> items;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
