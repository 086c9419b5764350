/*
 * Turns a selection in a good's share menu into a fragment action: share ids become a channel
 * number plus a tag for shareGood, and the action ids open the editor, ask to delete, show the
 * detail or copy the link.
 */
package com.fenvolin.weishop.fragment;

import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.fenvolin.weishop.model.GoodsItem;

/**
 * The menu of one good: share targets (4/5 WeChat, 2 QQ, 3 Qzone, 1 Weibo), 1000 edit, 1001
 * delete, 1002 preview, 1003 copy link.
 */
class GoodMenuListener implements ShareDialogListener {

    private final WeiShopGoodListFragment fragment;
    private final GoodsItem item;

    GoodMenuListener(WeiShopGoodListFragment fragment, GoodsItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onShareItemSelected(int itemId) {
        // Menu ids and channel numbers differ, e.g. menu id 4 gives channel 1 with weixinShare and
        // menu id 1 gives channel 5 with weiboShare; any id without a case is ignored.
        switch (itemId) {
            case 4:
                fragment.shareGood(item, 1, "weixinShare");
                break;
            case 5:
                fragment.shareGood(item, 2, "weixinShare");
                break;
            case 2:
                fragment.shareGood(item, 3, "qqShare");
                break;
            case 3:
                fragment.shareGood(item, 4, "qzoneShare");
                break;
            case 1:
                fragment.shareGood(item, 5, "weiboShare");
                break;
            case 1000:
                fragment.openEditor(item);
                break;
            case 1001:
                fragment.confirmDeleteGood(item);
                break;
            case 1002:
                fragment.openGoodDetail(item);
                break;
            case 1003:
                fragment.copyGoodUrl(item);
                break;
        }
    }
}
