package com.elvevik.fenvolin.zxing.activity;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.request.BabyDetailRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * When no product matches a barcode, the item (baby) of the code is loaded instead (answer 101 of
 * the capture screen); the buy page of the code is the way out when that fails.
 */
class BabyDetailFallback {

    private final CaptureActivity activity;
    private LoadingDialog dialog;

    BabyDetailFallback(CaptureActivity activity) {
        this.activity = activity;
    }

    void load() {
        activity.babyId = activity.scanContent;
        activity.taobaoUrl = UrlConfig.BUSINESS_URL + "buy.do?babyid=" + activity.babyId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("babyid", activity.babyId);
        new BabyDetailRequest(activity, params, activity.getRequestHandler().obtainMessage(101)).execute();
    }

    void show() {
        dialog = new LoadingDialog(activity);
        dialog.showWithMessage("正在查询商品信息……");
        activity.progressDialog = dialog;
    }
}
