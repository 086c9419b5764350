/*
 * Bridges a web page's payment request into the payment library: it reads the token and ct extras,
 * configures the payment API, and either launches PaymentActivity for a logged-in user or finishes
 * at once. When PaymentActivity returns, it reads the order id from the success URL and opens
 * PayResultActivity or shows the failure message and the order center page. It then broadcasts
 * PAY_ACTION_T0_H5 so PayModule can close the web page, and finishes.
 */
package com.elvevik.fenvolin.ui.main.huodong.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvevik.fenvolin.business.util.UrlParamsUtil;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.UrlParamBuilder;
import com.fenvolin.env.EnvController;
import com.fenvolin.lib.util.BroadcastUtil;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.api.PayApiFactory;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.api.WDPayResult;
import com.fenvolin.payment.log.LogConfig;
import com.jalnelix.login.WdLogin;

import java.net.URL;
import java.util.Map;

/**
 * 支付
 */
public class PayActivity extends IDLBaseActivity {

    /**
     * Payment token taken from the "token" extra and passed unchanged to PaymentActivity.
     */
    String payToken;

    /**
     * Channel value taken from the "ct" extra and passed unchanged to PaymentActivity.
     */
    String payChannel;

    /**
     * Request code used to launch PaymentActivity; onActivityResult handles a result only when its
     * request code equals this value.
     */
    private static int payRequestCode = 100;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The daily environment must be chosen before PayApiFactory.create and before
        // PaymentActivity starts, so the payment library uses the same environment as the app.
        if (EnvController.getInstance().getCurrentEnv().equals(EnvController.Env.Daily)) {
            ApiConfig.useDailyEnv();
        }
        LogConfig.setEnabled(false);

        // Without an intent, both fields stay null, and the check below finishes the activity.
        if (getIntent() != null) {
            payToken = getIntent().getStringExtra("token");
            payChannel = getIntent().getStringExtra("ct");
        }

        final PaymentApi payAPI = PayApiFactory.create(this);

        //如使用微信支付，需传入微信appId
        payAPI.setAppId("com.elvevik.fenvolin");
        payAPI.registerWxApp("YOUR_WX_APP_ID");


        // The payment screen starts only when both extras are present and a user is logged in.
        // Otherwise no payment screen is launched and this activity finishes.
        if (payToken != null && payChannel != null && WdLogin.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("token", payToken);
            intent.putExtra("ct", payChannel);
            intent.putExtra("isSeller", false);
            // The user id and uss come from the stored login response; the isLoggedIn check just
            // above is what makes reading them here expected to succeed.
            intent.putExtra("userId", WdLogin.getInstance().loadLoginResponse().userId);
            intent.putExtra("uss", WdLogin.getInstance().loadLoginResponse().uss);
            startActivityForResult(intent, payRequestCode);
        } else {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null unless a success URL is present and parses with an out_trade_no parameter;
        // PayResultActivity then receives no orderId extra.
        String orderId = null;


        if (requestCode == payRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the RESULT_OK branch reads the "result" extra; obj carries the success URL
                // as a String, or null.
                WDPayResult result = (WDPayResult) data.getSerializableExtra("result");
                String paySuccessUrl = (String) result.obj;
                if (paySuccessUrl != null) {
                    try {
                        URL url = new URL(paySuccessUrl);
                        Map<String, ?> params = UrlParamsUtil.parseUrlParams(url);
                        // A malformed URL or other parse failure is caught below, so a bad URL
                        // never blocks the result handling that follows.
                        orderId = (String) params.get("out_trade_no");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Result code 10000 opens the result screen; every other code shows the library's
                // message and the order center page instead.
                switch (result.resultCode) {
                    case 10000:
                        Intent resultIntent = new Intent(PayActivity.this, PayResultActivity.class);
                        if (orderId != null) {
                            resultIntent.putExtra("orderId", orderId);
                        }
                        // The success URL is passed even when it is null, so PayResultActivity can
                        // fall back to it when its own lookup fails.
                        resultIntent.putExtra("paySuccessUrl", paySuccessUrl);
                        PayActivity.this.startActivity(resultIntent);
                        break;
                    default:
                        ToastUtil.makeToast(PayActivity.this, result.message, Toast.LENGTH_SHORT).show();
                        // The order center address comes from app config; when it is empty, only
                        // the toast is shown.
                        String orderCenter = getConfigManager().getConfig(this).orderCenter;
                        if (!TextUtils.isEmpty(orderCenter)) {
                            Router.openWebView(PayActivity.this, new UrlParamBuilder().setUrl(orderCenter));
                        }
                        break;
                }
                // Sent only on RESULT_OK; a cancelled or failed launch skips it, so PayModule's
                // receiver stays registered and the web page stays open.
                Intent intent = new Intent();
                intent.setAction(PayModule.PAY_ACTION_T0_H5);
                BroadcastUtil.sendBroadcast(this, intent);
            } else
                ToastUtil.makeShortToast(this, "未知错误");
        }
        // Runs for every request code and result code, so this activity never stays on screen
        // after a result returns.
        finish();
    }
}
