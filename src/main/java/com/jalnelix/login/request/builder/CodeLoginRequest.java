/*
 * Wraps a single code string and the context into a WXLoginTask through a builder. The builder
 * never creates an instance of the enclosing class; it returns the task typed as BaseLoginRequest.
 */
package com.jalnelix.login.request.builder;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.impl.WXLoginTask;
import com.jalnelix.login.request.BaseLoginRequest;

/**
 * @Description:WX登录
 */
public class CodeLoginRequest extends BaseLoginRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public CodeLoginRequest(Context context, String countryCode, String phoneNumber, String password, String SMSCode) {
        super(context, countryCode, phoneNumber, password, SMSCode);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String code;

        /**
         * These four fields have no setters, so build passes null for country code, phone number,
         * password and SMS code.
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

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * code is passed as the sixth argument, after the five base values that the task shares
         * with every other request.
         */
        public BaseLoginRequest build() {
            return new WXLoginTask(context, countryCode, phoneNumber, password, smsCode, code);
        }
    }
}
