package com.elvevik.fenvolin.listener;

/** A page whose data can be asked to load again (e.g. when a change on a row could not be shown). */
public interface DataLoadListener {

    void onRetry();
}
