/*
 * Collects phone, captcha and risk inputs through a fluent builder and turns them into a
 * MsgCodeTask. build returns that task typed as BaseLoginRequest, so it can go straight to
 * RequestDispatcher.execute. Each setter returns the same builder, so calls chain in any order
 * before build, and fields that are never set keep their Java defaults.
 */
package com.jalnelix.login.request.builder;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.impl.MsgCodeTask;
import com.jalnelix.login.request.BaseLoginRequest;

public class CaptchaLoginRequest extends BaseLoginRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public CaptchaLoginRequest(Context context, String countryCode, String phoneNumber, String password, String SMSCode) {
        super(context, countryCode, phoneNumber, password, SMSCode);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String captchaAnswer;
        private String captchaSession;
        private String countryCode;
        private String phoneNumber;
        /**
         * password and smsCode have no setter in this builder, so build always passes null for
         * both.
         */
        private String password;
        private String smsCode;
        private Context context;
        /**
         * goal defaults to 0 and isRisky to false when their setters are not called.
         */
        private int goal;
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

        public Builder setGoal(int goal) {
            this.goal = goal;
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

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }


        /**
         * Reads the fields at call time, so calling build twice with a setter call in between
         * yields two tasks with different values.
         */
        public BaseLoginRequest build() {
            return new MsgCodeTask(context, countryCode, phoneNumber, password, smsCode, goal, isRisky, captchaAnswer, captchaSession);
        }
    }
}
