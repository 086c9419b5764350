/*
 * Provides a builder whose build returns a LogoutTask rather than an instance of this class. The
 * builder lets a caller set only the context, so the task always receives that context plus four
 * null strings.
 */
package com.jalnelix.login.request.builder;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.impl.LogoutTask;
import com.jalnelix.login.request.BaseLoginRequest;

/**
 * @Description:基础登出
 */
public class BasicLoginRequest extends BaseLoginRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public BasicLoginRequest(Context context, String countryCode, String phoneNumber, String password, String SMSCode) {
        super(context, countryCode, phoneNumber, password, SMSCode);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * countryCode, phoneNumber, password and smsCode have no setter, so they keep their
         * default null.
         */
        private String countryCode;
        private String phoneNumber;
        private String password;
        private String smsCode;
        private Context context;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }


        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }


        /**
         * Passes the fields in the base constructor's order: context, country code, phone number,
         * password, SMS code.
         */
        public BaseLoginRequest build() {
            return new LogoutTask(context, countryCode, phoneNumber, password, smsCode);
        }
    }
}
