/*
 * Calls the favourites screen's removeFavorites only when the confirm dialog is accepted.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.dialog.ConfirmDialog;

/** Confirming the dialog sends the removal request. */
class ProductFavDeleteConfirmListener implements ConfirmDialog.OnConfirmListener {

    private final ProductFavActivity activity;

    ProductFavDeleteConfirmListener(ProductFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The removal itself, and any sign-in check, happen in the activity.
        activity.removeFavorites();
    }
}
