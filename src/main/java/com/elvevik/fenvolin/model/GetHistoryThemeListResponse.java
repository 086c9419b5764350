/*
 * Response holder for a list of themes. themes stays null until it is assigned.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

import java.util.List;

public class GetHistoryThemeListResponse {

    public List<ThemeInfo> themes;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
