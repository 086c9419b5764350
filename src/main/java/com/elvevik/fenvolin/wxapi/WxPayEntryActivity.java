/*
 * Receives WeChat SDK callbacks. The incoming intent is passed to the IWXAPI from PayApiFactory at
 * creation and on each new intent, and the SDK then calls onReq or onResp on this handler. Payment
 * responses are sent on as a local broadcast carrying the error code, and the activity closes
 * after every response.
 */
package com.elvevik.fenvolin.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.fenvolin.payment.api.PayApiFactory;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxPayEntryActivity extends IDLBaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = PayApiFactory.create(this).getWxApi();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this delivery instead of the one that
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types send nothing but still reach finish().
        if (resp.getType() == 5) { // ConstantsAPI.COMMAND_PAY_BY_WX 只处理支付结果
            Intent intent = new Intent();
            intent.putExtra("errorCode", resp.errCode);
            intent.setAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_H5");
            intent.setAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK");
            // LocalBroadcastManager delivers only to receivers registered in this process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Runs for every response, so the activity does not stay open after the SDK reports back.
        finish();
    }
}
