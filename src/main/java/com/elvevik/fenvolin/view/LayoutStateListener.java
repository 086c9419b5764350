package com.elvevik.fenvolin.view;

/**
 * The wall a GridWallScrollView scrolls: whether its next layout loads images (not while
 * flinging), whether it lays out at all (not while the header is pulled), and a new layout once
 * the scroll settles.
 */
public interface LayoutStateListener {
    void requestFullLayout();

    void cancelFullLayout();

    void setLayoutEnabled(boolean enabled);

    void relayout();
}
