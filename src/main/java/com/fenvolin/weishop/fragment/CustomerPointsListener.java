/*
 * Confirm handler of the customer points dialog: it asks the fragment to fetchPage for the
 * customer stored when the dialog was built.
 */
package com.fenvolin.weishop.fragment;

import android.content.DialogInterface;

import com.fenvolin.weishop.api.CustomerItem;
import com.fenvolin.weishop.api.PointsInfo;

/** "确定" of the points dialog: spends the points once and opens the chat. */
class CustomerPointsListener implements DialogInterface.OnClickListener {

    private final CustomerManagerFragment fragment;
    private final CustomerItem item;
    private final PointsInfo pointsInfo;

    CustomerPointsListener(CustomerManagerFragment fragment, CustomerItem item, PointsInfo pointsInfo) {
        this.fragment = fragment;
        this.item = item;
        this.pointsInfo = pointsInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not consulted, and the call passes a fixed count of 1.
        fragment.fetchPage(item, 1);
    }
}
