package com.elvevik.fenvolin.template;

/** Scrolling of a TemplateView; by default nothing happens. */
public interface OnScrollListener {

    default void onScroll(TemplateView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
