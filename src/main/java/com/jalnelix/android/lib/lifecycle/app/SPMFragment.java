package com.jalnelix.android.lib.lifecycle.app;

/**
 * A fragment that is a page of its own and names it for the statistics.
 */
public interface SPMFragment {
    String getPageName();
}
