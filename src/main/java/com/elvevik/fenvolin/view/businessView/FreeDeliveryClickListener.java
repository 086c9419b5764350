/*
 * Each tap builds a new RemoteAreaDialog, puts the model's remoteArea string in its argument
 * bundle under the key "remoteArea", and shows it through the given fragment manager with the tag
 * "remote_area_dialog".
 */
package com.elvevik.fenvolin.view.businessView;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.elvevik.fenvolin.dialog.RemoteAreaDialog;
import com.elvevik.fenvolin.model.ProductDetailModel;

/** The free-delivery badge: tells which remote areas are not delivered free. */
class FreeDeliveryClickListener implements View.OnClickListener {

    private final ProductDetailHeaderView headerView;
    private final ProductDetailModel model;
    private final FragmentManager fragmentManager;

    FreeDeliveryClickListener(ProductDetailHeaderView headerView, ProductDetailModel model,
            FragmentManager fragmentManager) {
        this.headerView = headerView;
        this.model = model;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {
        RemoteAreaDialog dialog = new RemoteAreaDialog();
        Bundle args = new Bundle();
        // The value is read when the tap happens, not when the listener is built, so a model
        // changed in between still shows its current remoteArea.
        args.putString("remoteArea", model.remoteArea);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "remote_area_dialog");
    }
}
