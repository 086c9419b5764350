package com.fenvolin.weishop.fragment;

import com.fenvolin.weishop.model.GoodsItem;

/**
 * The share dialog of a promoted good: the share targets (4/5 WeChat, 2 QQ, 3 Qzone, 1 Weibo) share
 * it with the "like" text; 1002 previews the good, 1003 copies its link.
 */
class ShareDialogListener implements com.elvevik.fenvolin.dialog.ShareDialogListener {

    private final CPCGoodsFragment fragment;
    private final GoodsItem goods;

    ShareDialogListener(CPCGoodsFragment fragment, GoodsItem goods) {
        this.fragment = fragment;
        this.goods = goods;
    }

    @Override
    public void onShareItemSelected(int itemId) {
        switch (itemId) {
            case 4:
                fragment.shareGoods(goods, 1, "weixinShare");
                break;
            case 5:
                fragment.shareGoods(goods, 2, "weixinShare");
                break;
            case 2:
                fragment.shareGoods(goods, 3, "qqShare");
                break;
            case 3:
                fragment.shareGoods(goods, 4, "qzoneShare");
                break;
            case 1:
                fragment.shareGoods(goods, 5, "weiboShare");
                break;
            case 1002:
                fragment.openGoodsDetail(goods);
                break;
            case 1003:
                fragment.copyGoodsUrl(goods);
                break;
        }
    }
}
