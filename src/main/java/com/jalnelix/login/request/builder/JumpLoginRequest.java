/*
 * Builds one of three tasks from a shared set of phone, password, code, captcha and session
 * inputs, and chooses the task from jumpType at build time. Every setter fills the same builder
 * and returns it, so any mix of values can be set. Only the values that the chosen task accepts
 * reach it, and unset fields stay null, 0 or false.
 */
package com.jalnelix.login.request.builder;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.impl.RegisterTask;
import com.jalnelix.login.impl.ResetPasswordTask;
import com.jalnelix.login.impl.WXBindTask;
import com.jalnelix.login.request.BaseLoginRequest;

/**
 * @Description:非登录
 */
public class JumpLoginRequest extends BaseLoginRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public JumpLoginRequest(Context context, String countryCode, String phoneNumber, String password, String SMSCode) {
        super(context, countryCode, phoneNumber, password, SMSCode);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String captchaAnswer;
        private String captchaSession;
        /**
         * Selects the task in build: 1 gives RegisterTask, 3 gives WXBindTask, and any other
         * value, including the default 0, gives ResetPasswordTask.
         */
        private int jumpType;
        /**
         * session, isRisky and the two captcha fields are read only when jumpType is 3. The other
         * two tasks get just the five base values.
         */
        private String session;
        private String countryCode;
        private String phoneNumber;
        private String password;
        private String smsCode;
        private Context context;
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

        public Builder setCaptchaSession(String captchaSession) {
            this.captchaSession = captchaSession;
            return this;
        }

        public Builder setJumpType(int jumpType) {
            this.jumpType = jumpType;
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

        public Builder setSmsCode(String SMSCode) {
            this.smsCode = SMSCode;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * For example, jumpType 2 fails both tests and yields ResetPasswordTask, and any session
         * that was set is dropped. jumpType 3 passes session, isRisky, captchaAnswer and
         * captchaSession after the base five.
         */
        public BaseLoginRequest build() {
            return jumpType == 1 ? new RegisterTask(context, countryCode, phoneNumber, password, smsCode) : jumpType == 3 ? new WXBindTask(context, countryCode, phoneNumber, password, smsCode, session, isRisky, captchaAnswer, captchaSession) : new ResetPasswordTask(context, countryCode, phoneNumber, password, smsCode);
        }
    }
}
