package com.elvevik.fenvolin.fragment;

/** A tab fragment that scrolls to its top and reloads when its tab's counter is tapped. */
public interface RefreshCallback {
    void scrollToTopAndRefresh();
}
