/*
 * Gathers phone, password, message code, captcha and risk values through a chainable builder and
 * produces a LoginTask, returned as BaseLoginRequest for RequestDispatcher.execute. The builder
 * keeps two code fields. msgCode has a setter and reaches LoginTask as its own argument, while
 * smsCode has no setter.
 */
package com.jalnelix.login.request.builder;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.impl.LoginTask;
import com.jalnelix.login.request.BaseLoginRequest;

/**
 * @Description:短信登录
 */
public class MsgCodeLoginRequest extends BaseLoginRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MsgCodeLoginRequest(Context context, String countryCode, String phoneNumber, String password, String SMSCode) {
        super(context, countryCode, phoneNumber, password, SMSCode);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String captchaAnswer;
        private String msgCode;
        private String captchaSession;
        private String countryCode;
        private String phoneNumber;
        private String password;
        /**
         * No setter assigns smsCode, so the base SMS-code argument of LoginTask is always null
         * from this builder.
         */
        private String smsCode;
        private Context context;
        /**
         * isRisky stays false unless setRisky is called.
         */
        private boolean isRisky;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public Builder setRisky(boolean isRisky) {
            this.isRisky = isRisky;
            return this;
        }

        public Builder setCaptchaAnswer(String captchaAnswer) {
            this.captchaAnswer = captchaAnswer;
            return this;
        }

        public Builder setMsgCode(String msgCode) {
            this.msgCode = msgCode;
            return this;
        }

        public Builder setCaptchaSession(String captchaSession) {
            this.captchaSession = captchaSession;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The argument order differs from the field order: the five base values come first, then
         * isRisky, msgCode, captchaAnswer and captchaSession. Those last three are all String, so
         * swapping them would still compile but would mix up their values.
         */
        public BaseLoginRequest build() {
            return new LoginTask(context, countryCode, phoneNumber, password, smsCode, isRisky, msgCode, captchaAnswer, captchaSession);
        }
    }
}
