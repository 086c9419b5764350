package com.elvevik.fenvolin.fragment;

/**
 * A page of a tab pager that tells whether its list is scrolled to the top, whether back may
 * leave it, and hears its tab selected again. A page that doesn't say counts as at the top and
 * lets back leave.
 */
public interface CategoryCallback {

    default boolean isAtTop() {
        return true;
    }

    default boolean canGoBack() {
        return true;
    }

    default void onTabReselected() {
    }
}
