/*
 * Activity shown as a dialog that starts WeChat authorization and turns the returned auth code
 * into a login. A tap shows a loading dialog, checks that the WeChat client is installed and the
 * network is up, then registers the app id and sends a SendAuth request with a generated state.
 * The code comes back as a local broadcast, which WeChatReceiver passes to requestLogin. On
 * success, the phone, tokens and cookies are stored, registered post-success processors run, the
 * result is broadcast, and the activity finishes. The receiver is registered in onCreate and
 * unregistered both on success and in onDestroy.
 */
package com.jalnelix.login.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnelix.login.R;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.config.LoginActions;
import com.jalnelix.login.config.LoginConfig;
import com.jalnelix.login.net.CountryCodeRequest;
import com.jalnelix.login.net.RequestSender;
import com.jalnelix.login.net.builder.WeChatLoginRequestBuilder;
import com.jalnelix.login.net.callback.ResponseCallback;
import com.jalnelix.login.util.CookieUtil;
import com.jalnelix.login.util.Md5Util;
import com.jalnelix.login.util.PreferenceUtil;
import com.jalnelix.login.util.ToastUtil;
import com.jalnelix.login.util.TokenUtil;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.ui.activity.InputMobileNumberActivity;
import com.jalnelix.vap.android.Status;

import java.util.List;

public class WeChatLoginDialog extends Activity {

    /**
     * Read from LoginConfig.wechatConfigs by app name; stays null when there is no entry.
     */
    private String appId;
    private ImageView wechatLoginButton;
    private ImageView cancelButton;
    private IWXAPI wxApi;

    /**
     * Volatile because the background timer thread resets it.
     */
    private volatile boolean clickAllowed = true;
    /**
     * Lockout after a tap, in milliseconds.
     */
    private long clickIntervalMillis = 2000;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver loginReceiver;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_login_dialog_wechat_login);
        // The app id is loaded before any click can read it, and the receiver is registered once
        // the views are bound.
        loadAppId();
        bindViews();
        initReceiver();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the loading dialog when the activity comes back to the foreground, for example
        // after leaving WeChat.
        if (isLoadingShowing()) {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        broadcastManager.unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    private void initReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(LoginActions.ACTION_WECHAT_AUTH_CODE);
        loginReceiver = new WeChatReceiver();
        broadcastManager.registerReceiver(loginReceiver, filter);
    }

    private void loadAppId() {
        // Both the config map and the entry for this app name must be non-null.
        final boolean available = LoginConfig.wechatConfigs != null
                && LoginConfig.wechatConfigs.get(WdLogin.getInstance().getAppName()) != null;
        if (available) {
            appId = LoginConfig.wechatConfigs.get(WdLogin.getInstance().getAppName()).appId;
        }
    }


    private void bindViews() {
        wechatLoginButton = findViewById(R.id.wechat_login);
        cancelButton = findViewById(R.id.wechat_login_cancel);

        wechatLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWeChatClick();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void onWeChatClick() {
        if (!clickAllowed) {
            return;
        }
        // The timer thread sleeps for the interval and then allows clicks again, so taps within
        // 2000 ms of an accepted tap are ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(clickIntervalMillis);
                    clickAllowed = true;
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        }).start();

        // The flag is cleared before sending, so a second tap returns at the first check.
        if (clickAllowed) {
            clickAllowed = false;
            sendAuthRequest();
        }
    }


    private void sendAuthRequest() {

        showLoadingDialog();

        // Created lazily and reused for the life of the activity.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        }

        // 未安装微信客户端
        if (!wxApi.isWXAppInstalled()) {
            // Each failure branch dismisses the loading dialog and closes the activity.
            ToastUtil.show(this, "您的手机上未安装微信客户端");
            dismissLoadingDialog();
            finish();
        } else if (!ToastUtil.isNetworkAvailable(this)) {
            // 网络不可用
            ToastUtil.show(this, "网络连接不可用");
            dismissLoadingDialog();
            finish();
        } else {
            // The app is registered before the request is sent.
            wxApi.registerApp(appId);
            String state = buildState();
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = state;
            wxApi.sendReq(req);
        }
    }

    private String buildState() {
        String user = "wdBuyer";
        String salt = "YOUR_STATE_SALT";
        // Example: for a timestamp string "1234", state is "wdBuyer1234" followed by the last six
        // characters of Md5Util.md5(salt + "1234").
        String current = String.valueOf(SystemClock.currentThreadTimeMillis());

        String originCode = Md5Util.md5(salt + current);
        String targetCode = originCode.substring(originCode.length() - 6);

        return user + current + targetCode;
    }


    private class WeChatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LoginActions.ACTION_WECHAT_AUTH_CODE)) {
                // A missing or empty code is ignored, and the activity keeps waiting.
                String authCode = intent.getStringExtra("code");
                if (!TextUtils.isEmpty(authCode)) {
                    // authCode可用
                    requestLogin(authCode);
                }
            }
        }
    }

    private void requestLogin(String authCode) {
        CountryCodeRequest netRequest = WeChatLoginRequestBuilder.create()
                .context(this)
                .code(authCode)
                .build();

        RequestSender.send(netRequest, new ResponseCallback() {
            @Override
            public void onSuccess(Object successState) {
                onLoginSuccess(successState);
            }

            @Override
            public void onFailure(Status failStatus) {
                // Failure code 22025 opens the mobile-number input screen with the failure
                // message; any other code shows a toast.
                if (failStatus.getCode() == 22025) {
                    // 跳转到输入手机号页面
                    gotoInputMobile(failStatus.getMessage());
                } else {
                    // 登录失败
                    showFailure(failStatus);
                }
            }
        });
    }

    private void showFailure(Status failStatus) {
        ToastUtil.show(this, describeError(failStatus.getDescription()));
    }

    private String describeError(String description) {
        // Falls back to a fixed message when the server gives no description.
        return TextUtils.isEmpty(description) ? "系统开小差，请稍后重试" : description;
    }

    private void onLoginSuccess(Object successState) {
        // Assumes the success payload is a LoginResponse. Everything is stored before the
        // processors run and before the result is broadcast.
        LoginResponse loginResponse = (LoginResponse) successState;

        // 存储手机信息
        savePhoneInfo(loginResponse);

        // 保存Token信息
        saveTokens(loginResponse);

        // 保存cookies
        saveCookies(loginResponse);

        //授权成功后续处理
        runPostSuccessProcessors(loginResponse);

        //登录成功，然后通知客户端授权成功
        broadcastResult(loginResponse);

        //注销广播
        broadcastManager.unregisterReceiver(loginReceiver);

        finish();
    }

    private void broadcastResult(LoginResponse loginResponse) {
        // Sent with setPackage so that only this app's components receive it; code 1 and the
        // request code from WdLogin go with the response.
        Intent broadcastIntent = new Intent(LoginActions.ACTION_LOGIN_RESULT);
        broadcastIntent.putExtra("code", 1);
        broadcastIntent.putExtra("req_code", WdLogin.getInstance().requestCode);
        // The cast lets the response travel as a Parcelable extra.
        broadcastIntent.putExtra("login_response", (Parcelable) loginResponse);
        broadcastIntent.setPackage(getPackageName());
        sendBroadcast(broadcastIntent);
    }

    private void saveTokens(LoginResponse loginResponse) {
        String refreshTokenValue = loginResponse.refreshToken;
        String accessTokenValue = loginResponse.token;
        TokenUtil.saveRefreshToken(this, refreshTokenValue);
        TokenUtil.saveAccessToken(this, accessTokenValue);
    }

    private void saveCookies(LoginResponse loginResponse) {
        // Raw List cast of the cookie field.
        List cookies = (List) loginResponse.cookie;
        CookieUtil.saveCookies(this, cookies);
    }

    private void runPostSuccessProcessors(LoginResponse loginResponse) {
        // 执行WdLogin中注册的后续处理
        int postSuccessProcessorSize = WdLogin.getInstance().postSuccessProcessors.size();
        for (int index = 0; index < postSuccessProcessorSize; index++) {
            WdLogin.getInstance().postSuccessProcessors.get(index).process(loginResponse);
        }
    }

    /**
     * 保存手机信息
     */
    private void savePhoneInfo(LoginResponse loginResponse) {
        // Both country code and number must be non-empty; otherwise nothing is written and earlier
        // stored values remain.
        String countryCode = loginResponse.user.code;
        String accountNumber = loginResponse.user.phone;
        final boolean saveable = !TextUtils.isEmpty(countryCode)
                && !TextUtils.isEmpty(accountNumber);
        if (saveable) {
            PreferenceUtil.putString(this, "user_phone_code", countryCode);
            PreferenceUtil.putString(this, "user_phone_number", accountNumber);
        }
    }

    private void gotoInputMobile(String reason) {
        Intent intent = new Intent(this, InputMobileNumberActivity.class);
        intent.putExtra("app_name", WdLogin.getInstance().getAppName());
        intent.putExtra("jump_type", 3);
        // The failure message is passed on under the "session" key.
        intent.putExtra("session", reason);
        if (!(this instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    private void showLoadingDialog() {
        // Set to null on dismiss, so each show after a dismiss creates a new dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage("正在唤起微信，请稍候");
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private boolean isLoadingShowing() {
        // False when no dialog exists.
        return loadingDialog != null ? loadingDialog.isShowing() : false;
    }
}
