/*
 * Holds the five inputs shared by every login-related request in protected fields and defines
 * send, the single method RequestDispatcher calls. Each builder in the builder package returns a
 * subtype of this class created from these same five values.
 */
package com.jalnelix.login.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.callback3.LoginCallback;

/**
 * @Description:login请求
 */
public class BaseLoginRequest {
    protected Context context;
    protected String countryCode;
    protected String phoneNumber;
    protected String password;
    protected String smsCode;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public BaseLoginRequest(Context context, String countryCode, String phoneNumber, String password, String SMSCode) {
        this.context = context;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.smsCode = SMSCode;
    }

    /**
     * The body is empty, so the callback is never invoked unless a subclass overrides this method.
     */
    public void send(LoginCallback unifiedLoginListener) {

    }
}
