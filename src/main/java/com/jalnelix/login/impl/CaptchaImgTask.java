/*
 * Requests a captcha image for a session that already exists. The constructor stores the session
 * id and gets a CaptchaImgApi from the VapCore singleton. send copies that id into a
 * CaptchaImgParam and passes it to the API together with a VapCallback adapter. The adapter
 * forwards the CaptchaImgResponse or the failure Status unchanged to the LoginCallback.
 */
package com.jalnelix.login.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.model.request.CaptchaImgParam;
import com.jalnelix.login.model.response.CaptchaImgResponse;
import com.jalnelix.login.request.builder.SessionLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.api.CaptchaImgApi;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class CaptchaImgTask extends SessionLoginRequest {

    private String sessionId;
    private CaptchaImgApi captchaApi;
    static {

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    public CaptchaImgTask(Context context, String countryCode, String phoneNumber, String password, String smsCode, String sessionId) {
        super(context, countryCode, phoneNumber, password, smsCode);
        // Creating the API before sessionId is assigned does no harm, because only send reads the
        // field.
        initApi();
        this.sessionId = sessionId;
    }

    private void initApi() {
        captchaApi = VapCore.getInstance().create(CaptchaImgApi.class);
    }

    @Override
    public void send(final LoginCallback listener) {
        CaptchaImgParam param = new CaptchaImgParam();
        // Only the session id goes into this request; the phone, password and codes given to the
        // constructor are not copied here.
        param.sessionId = sessionId;

        VapCallback<CaptchaImgResponse> callback = new VapCallback<CaptchaImgResponse>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            @Override
            public void onSuccess(CaptchaImgResponse response) {
                // The listener is called without a null check, so passing a null LoginCallback to
                // send throws when the result arrives.
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(Status status) {
                listener.onFailure(status);
            }

        };

        captchaApi.getCaptchaImg(param, callback);

    }
}
