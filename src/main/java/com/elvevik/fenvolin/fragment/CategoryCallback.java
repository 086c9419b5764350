package com.elvevik.fenvolin.fragment;

/** A page that tells whether its list is scrolled to the top. */
public interface CategoryCallback {

    boolean isAtTop();
}
