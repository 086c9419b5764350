package com.fenvolin.weishop.activity;

/** What one save of the shop profile sends; travels through the voice upload as its tag. */
class ShopSubmitParams {
    final EditWeiShopActivity activity;
    int requestId;
    String imageJson;
    String shopName;
    String note;
    String weixin;
    String voiceUrl;
    int voiceDuration;

    ShopSubmitParams(EditWeiShopActivity activity) {
        this.activity = activity;
    }
}
