/*
 * Confirm handler of the follower points dialog: it asks the fragment to fetchPage for the
 * follower stored when the dialog was built.
 */
package com.fenvolin.weishop.fragment;

import android.content.DialogInterface;

import com.fenvolin.weishop.api.CollectShopItem;
import com.fenvolin.weishop.api.PointsInfo;

/** "确定" of the points dialog: spends the points once and opens the chat. */
class PointsConfirmListener implements DialogInterface.OnClickListener {

    private final CollectShopCountFragment fragment;
    private final CollectShopItem item;
    private final PointsInfo pointsInfo;

    PointsConfirmListener(CollectShopCountFragment fragment, CollectShopItem item, PointsInfo pointsInfo) {
        this.fragment = fragment;
        this.item = item;
        this.pointsInfo = pointsInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not consulted, so any button this is attached to behaves the same,
        // always with a count of 1.
        fragment.fetchPage(item, 1);
    }
}
