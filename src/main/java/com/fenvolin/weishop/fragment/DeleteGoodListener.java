/*
 * Confirm handler for deleting a good: it records the good's id on the fragment, shows a progress
 * message and sends DeleteGoodRequest.
 */
package com.fenvolin.weishop.fragment;

import android.content.DialogInterface;

import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.request.DeleteGoodRequest;

/** "确定" of the delete question: deletes the good (reply under message id -1). */
class DeleteGoodListener implements DialogInterface.OnClickListener {

    private final WeiShopGoodListFragment fragment;
    private final GoodsItem item;

    DeleteGoodListener(WeiShopGoodListFragment fragment, GoodsItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // filterText is set to the good's id before the request starts, so it is in place when the
        // reply message arrives.
        fragment.filterText = item.getId();
        fragment.showProgress("正在删除...");
        // The reply comes as a Message obtained from the fragment's request handler, so the result
        // is handled there rather than here.
        new DeleteGoodRequest(fragment.getActivity(), item.getId(),
                fragment.getRequestHandler().obtainMessage(-1)).execute();
    }
}
