/*
 * Asks the server to send an SMS verification code to a phone number. The constructor records the
 * goal value, the risky flag and the captcha answer and session, then gets a MsgVcodeApi from
 * VapCore. send builds an MSGParam from these values and relays the Boolean result or the Status
 * to the listener. A null listener is allowed.
 */
package com.jalnelix.login.impl;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.model.request.MSGParam;
import com.jalnelix.login.request.builder.CaptchaLoginRequest;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.api.MsgVcodeApi;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.core.VapCore;

public class MsgCodeTask extends CaptchaLoginRequest {

    private int goal;
    private boolean risky;
    private MsgVcodeApi msgCodeApi;
    private String captchaAnswer;
    private String captchaSession;
    static {

        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    public MsgCodeTask(Context context, String countryCode, String phoneNumber, String password, String smsCode, int goal, boolean risky, String answer, String session) {
        super(context, countryCode, phoneNumber, password, smsCode);
        initApi();
        this.goal = goal;
        this.risky = risky;
        this.captchaAnswer = answer;
        this.captchaSession = session;
    }

    private void initApi() {
        msgCodeApi = VapCore.getInstance().create(MsgVcodeApi.class);
    }

    @Override
    public void send(final LoginCallback unifiedLoginListener) {
        MSGParam msgParam = new MSGParam();
        msgParam.phone = phoneNumber;
        msgParam.countryCode = countryCode;
        // Any goal other than 4 is sent as its decimal string. For example, goal 2 becomes "2",
        // while goal 4 leaves msgParam.goal at its default.
        if(goal != 4){
            //goal为4时不传goal
            msgParam.goal = String.valueOf(goal);
        }
        // When risky is true, both captcha fields are copied exactly as given, even null or empty
        // values, because this code does no emptiness check, unlike LoginTask.
        if(risky){
            msgParam.captchaAnswer = captchaAnswer;
            msgParam.captchaSession = captchaSession;
        }
        VapCallback<Boolean> vapCallback = new VapCallback<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }

            @Override
            public void onSuccess(Boolean loginResponse) {
                // The null checks let callers start the SMS send without wanting a result.
                if (unifiedLoginListener != null) {
                    unifiedLoginListener.onSuccess(loginResponse);
                }
            }

            @Override
            public void onFailure(Status status) {
                if (unifiedLoginListener != null) {
                    unifiedLoginListener.onFailure(status);
                }
            }

        };
        msgCodeApi.sendMsgCode(msgParam, vapCallback);
    }
}
