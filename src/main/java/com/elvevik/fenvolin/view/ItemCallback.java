package com.elvevik.fenvolin.view;

/** A product page (or tab of pages) that tells whether its list is scrolled to the top. */
public interface ItemCallback {

    boolean isAtTop();
}
