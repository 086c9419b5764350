/*
 * Forwards the dialog's confirm callback to the favourites activity it was built with, so the
 * removal request runs inside that activity.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.dialog.ConfirmDialog;

/** Confirming the dialog sends the removal request. */
class ProductFavRemoveOfflineConfirmListener implements ConfirmDialog.OnConfirmListener {

    private final ProductFavActivity activity;

    ProductFavRemoveOfflineConfirmListener(ProductFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.removeOfflineProducts();
    }
}
