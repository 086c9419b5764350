/*
 * Handles confirmation of the clear-history dialog by clearing one stored history type and
 * redrawing the page.
 */
package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.dialog.ConfirmDialog;
import com.elvevik.fenvolin.util.SearchHistoryHelper;

/** Confirmed: the shown history type is emptied and the page redrawn. */
class ClearHistoryListener implements ConfirmDialog.OnConfirmListener {

    private final SearchHistoryFragment fragment;

    ClearHistoryListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // A true searchType maps to history type 1 and false to type 2. This is the same flag that
        // sends a keyword to the shop search in HistoryKeyClickListener.
        SearchHistoryHelper.clear(fragment.getSafeActivity(), fragment.searchType ? 1 : 2);
        fragment.showHistory();
    }
}
