/*
 * Binds a WeChat OAuth session to a phone account. The constructor stores the session, the risky
 * flag and the captcha pair, then gets a WxBindApi from VapCore. send puts either the captcha pair
 * or the SMS code into a WXBindParam, adds the phone, the country code, the session and client
 * info, and calls bindUserOauth. The result is relayed to the listener if there is one.
 */
package com.jalnelix.login.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.model.request.WXBindParam;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.request.builder.JumpLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.api.WxBindApi;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class WXBindTask extends JumpLoginRequest {

    private String session;
    private WxBindApi wxBindApi;
    private boolean risky;
    private String captchaAnswer;
    private String captchaSession;
    static {

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    /**
     * The msgSession argument is stored as captchaSession, and the session argument is the WeChat
     * session that is being bound.
     */
    public WXBindTask(Context context, String countryCode, String phoneNumber, String password, String smsCode, String session, boolean risky, String answer, String msgSession) {
        super(context, countryCode, phoneNumber, password, smsCode);
        this.session = session;
        this.risky = risky;
        this.captchaAnswer = answer;
        this.captchaSession = msgSession;
        initApi();
    }

    private void initApi() {
        wxBindApi = VapCore.getInstance().create(WxBindApi.class);
    }

    @Override
    public void send(final LoginCallback unifiedLoginListener) {
        WXBindParam wxBindParam = new WXBindParam();
        // Only one kind of proof is sent. For example, with risky true the captcha answer and
        // session are set and vcode is left unset. With risky false, only smsCode is sent as
        // vcode, and the captcha values are ignored.
        if(risky){
            wxBindParam.captchaAnswer = captchaAnswer;
            wxBindParam.captchaSession = captchaSession;
        }else{
            wxBindParam.vcode = smsCode;
        }
        wxBindParam.phone = phoneNumber;
        wxBindParam.countryCode = countryCode;
        wxBindParam.session = session;
        wxBindParam.clientInfo = LoginHelper.buildClientInfo(context);

        VapCallback<LoginResponse> callback = new VapCallback<LoginResponse>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // These null checks allow send to be called without a listener.
                if (unifiedLoginListener != null) {
                    unifiedLoginListener.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Status status) {
                if (unifiedLoginListener != null) {
                    unifiedLoginListener.onFailure(status);
                }
            }

        };
        wxBindApi.bindUserOauth(wxBindParam, callback);
    }
}
