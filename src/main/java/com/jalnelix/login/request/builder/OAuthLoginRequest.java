/*
 * Carries an open ID, an access token and an expiry string, plus the context, into a QQLoginTask
 * through a chainable builder. build returns that task typed as BaseLoginRequest, not an instance
 * of this class.
 */
package com.jalnelix.login.request.builder;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.impl.QQLoginTask;
import com.jalnelix.login.request.BaseLoginRequest;

/**
 * @Description:QQ登录
 */
public class OAuthLoginRequest extends BaseLoginRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public OAuthLoginRequest(Context context, String countryCode, String phoneNumber, String password, String SMSCode) {
        super(context, countryCode, phoneNumber, password, SMSCode);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * expiresIn is kept as a String and passed on unparsed; nothing here checks that it is
         * numeric.
         */
        private String expiresIn;
        /**
         * These four fields have no setters, so QQLoginTask receives null for country code, phone
         * number, password and SMS code.
         */
        private String countryCode;
        private String phoneNumber;
        private String password;
        private String smsCode;
        private Context context;
        private String openId;
        private String accessToken;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public Builder setOpenId(String openid) {
            this.openId = openid;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setExpiresIn(String expiresIn) {
            this.expiresIn = expiresIn;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }


        /**
         * openId, accessToken and expiresIn follow the five base values, in that order.
         */
        public BaseLoginRequest build() {
            return new QQLoginTask(context, countryCode, phoneNumber, password, smsCode, openId, accessToken, expiresIn);
        }
    }
}
