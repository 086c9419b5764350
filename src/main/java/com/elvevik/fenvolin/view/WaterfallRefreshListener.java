package com.elvevik.fenvolin.view;

/** Asked to load the newest products of a WaterfallStreamView. */
public interface WaterfallRefreshListener {
    void onRefresh();
}
