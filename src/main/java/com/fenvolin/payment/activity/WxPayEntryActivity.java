/*
 * Receives WeChat SDK callbacks through IWXAPIEventHandler and relays payment results as local
 * broadcasts. The WeChat API from PayApiFactory handles both the launching intent and any later
 * one. For a pay response, PathConfig decides whether the errCode goes to the H5 flow or to
 * PaymentActivity's receiver, and the activity finishes after any response.
 */
package com.fenvolin.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.fenvolin.payment.api.PathConfig;
import com.fenvolin.payment.api.PayApiFactory;
import com.fenvolin.payment.log.LoggerFactory;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerFactory.getDefaultLogger().debug((Object) "WxPayEntryActivity:onCreate");

        wxApi = PayApiFactory.create(this).getWxApi();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5: pay-by-WeChat response
        if( baseResp.getType() == 5){
            Intent intent = new Intent();
            intent.putExtra("errorCode", baseResp.errCode);
            // Path 1 routes the result to the H5 action; any other value uses the SDK action that
            // PaymentActivity listens for.
            if (PathConfig.getInstance().getPath() == 1) {
                intent.setAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_H5");
            } else {
                intent.setAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK");
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        // Runs for every response type, not only pay responses, so the activity closes after any
        // callback.
        finish();
    }
}
