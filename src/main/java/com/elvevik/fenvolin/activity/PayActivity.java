/*
 * Bridges to the payment SDK's PaymentActivity and reports the outcome by broadcast. A non-null
 * route argument marks an SDK pay, and the token and cashier type are parsed from the "url" route
 * parameter. If the KDPaySDKAndroid config flag is off, that url is instead opened through the
 * Router and a result is broadcast at once. Otherwise token and type come from the "token" and
 * "ct" extras. onActivityResult records a stat event, opens PayResultActivity on code 10000,
 * broadcasts the result to the SDK or H5 listener, and then finishes.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.AppConfig;
import com.elvevik.fenvolin.route.ActivityArguments;
import com.elvevik.fenvolin.route.Router;
import com.elvevik.fenvolin.route.request.UrlRequest;
import com.elvevik.fenvolin.stat.StatUtils;
import com.elvevik.fenvolin.util.AppConfigUtils;
import com.elvevik.fenvolin.utils.ItemConverter;
import com.fenvolin.env.EnvController;
import com.fenvolin.env.EnvController.Env;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.BroadcastUtil;
import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.api.WDPayResult;
import com.jalnelix.login.model.response.LoginResponse;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {
    protected final static Logger logger = LoggerFactory.getLogger("PayActivity");
    /**
     * Decides both where token and type are read from and which broadcast action sendPayResult
     * uses.
     */
    private boolean isSdkPay;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置开发环境
        if (EnvController.getInstance().getCurrentEnv().equals(Env.Daily)){
            com.fenvolin.payment.ApiConfig.useDailyEnv();
        }
        isSdkPay = getRouteArguments() != null;
        // url解析获取token和type
        if(isSdkPay){
            loadUrlParams();
        }else if(getIntent() != null) {
            token = getIntent().getStringExtra("token");
            cashierType = getIntent().getStringExtra("ct");
        }

        // Supplies the phone, country code, userId and uss extras handed to the payment screen.
        LoginResponse loginResponse = AccountManager.getInstance().getLoginResponse(this);

        // 初始化支付SDK
        com.fenvolin.payment.api.PaymentApi payAPI = com.fenvolin.payment.api.PayApiFactory.create(this);
        payAPI.setAppId("com.elvevik.fenvolin");
        payAPI.registerWxApp("YOUR_WECHAT_APP_ID");
        com.fenvolin.payment.api.PathConfig.getInstance().setPath(2);
        // Fields start as "" before onCreate, so null here only comes from an absent extra or a
        // query key missing from the url. With the SDK off, loadUrlParams has already finished.
        if(!isFinishing() && token != null && cashierType != null){
            // 第一个参数为当前Activity，第二个参数为SDK定义的Activity
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("ct", cashierType);

            // 当前登录用户的手机号码
            intent.putExtra("phone", loginResponse.user.phone);
            // 当前登录用户的国家码
            intent.putExtra("countryCode", loginResponse.user.code);
            // 当前登录用户的userId
            intent.putExtra("userId", loginResponse.userId);
            intent.putExtra("uss", loginResponse.uss);

            // The static requestCode lets onActivityResult match this launch; results for other
            // codes skip straight to finish().
            startActivityForResult(intent, requestCode);
        }
    }

    private static int requestCode = 100;
    String token = "";
    String cashierType = "";

    /**
     * Called only when route arguments exist, so arg is non-null here.
     */
    private void loadUrlParams() {
        ActivityArguments arg = getRouteArguments();
        Map<String, String> params = arg.getParams();
        if (null != params && params.containsKey("url")) {
            String url = params.get("url");
            // With the flag off, the url is opened as a page and the broadcast goes out on the SDK
            // action, because isSdkPay is true here. It carries payStatus true, and the resultCode
            // of 0 is not sent on that action.
            if(!AppConfigUtils.getConfig(this).KDPaySDKAndroid){
                Router.open(this, new UrlRequest().setUrl(url));
                sendPayResult(0, null, true);
                finish();
            }else{
                try{
                    // If the URL cannot be built, both fields keep their initial empty strings; a
                    // parsed URL without a key yields null for that field.
                    URL aURL = new URL(url);
                    this.token = ItemConverter.getQueryParams(aURL).get("token");
                    this.cashierType = ItemConverter.getQueryParams(aURL).get("ct");
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, and any non-OK result, still reaches finish() below.
        if (requestCode == PayActivity.requestCode) {
            if (resultCode == RESULT_OK) {
                // payResult.obj is read as the redirect url; orderId comes from its "out_trade_no"
                // query parameter and stays null if parsing fails.
                WDPayResult payResult = (WDPayResult) data.getSerializableExtra("result");

                // 支付结果的redirectUrl
                String redirectUrl = (String) payResult.obj;

                // 从redirectUrl中解析订单号
                String orderId = null;
                try {
                    URL aURL = new URL(redirectUrl);
                    orderId = ItemConverter.getQueryParams(aURL).get("out_trade_no");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HashMap<String, String> eventData = new HashMap<String, String>();
                eventData.put("code", String.valueOf(payResult.resultCode));
                StatUtils.onEvent("PayModule", eventData);

                String redirectUrlForH5 = "";
                AppConfig appConfig = AppConfigUtils.getConfig(this);
                // Only an H5 pay gets a redirect url, taken from the configured wait-pay entry;
                // for an SDK pay it stays "", and the SDK broadcast does not carry it.
                if (!isSdkPay && appConfig != null && appConfig.order_qualator.order_waitpay != null) {
                    redirectUrlForH5 = extractRedirectUrl(appConfig.order_qualator.order_waitpay.url);
                }
                // 10000 is treated as success: it opens PayResultActivity, passing the order id
                // only when one was found, and it is the only code for which payStatus is sent as
                // true.
                switch (payResult.resultCode) {
                    // 支付成功
                    case 10000:{
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        if (orderId != null) {
                            intent.putExtra("orderId", orderId);
                        }
                        startActivity(intent);
                    }
                    break;

                    // 其它错误
                    default:{
                        // On any other code, an SDK pay also opens the configured wait-pay page;
                        // SDK and H5 pays both show the SDK's message as a toast.
                        if (isSdkPay && appConfig != null && appConfig.order_qualator.order_waitpay != null) {
                            AppConfigUtils.open(this, appConfig.order_qualator.order_waitpay, null, null);
                        }
                        AppUtil.makeToast(this, payResult.message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                sendPayResult(payResult.resultCode, redirectUrlForH5, payResult.resultCode == 10000);
            } else {
                AppUtil.makeToast(this, "未知错误", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every result, so this screen never stays open after the payment screen returns.
        finish();
    }

    /**
     * Strips a leading "url=" query. For "/pay?url=abc", separatorIndex is 4 and substring(5,8) is
     * "url", so the text from index 9, "abc", is returned. Any other url comes back whole, and
     * null stays null.
     */
    private String extractRedirectUrl(String url) {
        int urlIndex, separatorIndex;
        if(url == null)
            return null;
        separatorIndex = url.indexOf("?");
        if(url.substring(separatorIndex+1, separatorIndex+4).equals("url")){
            urlIndex = separatorIndex+5;
            return url.substring(urlIndex, url.length());
        }else
            return url;
    }

    /**
     * SDK callers get only a boolean payStatus on "action_pay_result_to_sdk"; H5 callers get the
     * raw resultCode and redirectUrl on "action_pay_result_to_h5".
     */
    private void sendPayResult(int resultCode, String redirectUrl, boolean payStatus) {
        Intent intent = new Intent();
        if (isSdkPay) {
            intent.setAction("action_pay_result_to_sdk");
            intent.putExtra("payStatus", payStatus);
        } else {
            intent.setAction("action_pay_result_to_h5");
            intent.putExtra("resultCode", resultCode);
            intent.putExtra("redirectUrl", redirectUrl);
        }
        BroadcastUtil.sendBroadcast(this, intent);
    }
}
