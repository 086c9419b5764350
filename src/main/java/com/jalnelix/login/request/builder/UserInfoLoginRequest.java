/*
 * Packages a user ID and a map of info fields into a UserInfoTask through a builder whose build
 * returns the task as BaseLoginRequest. Only userId and info can be set, so extra, the context and
 * the four base strings stay null.
 */
package com.jalnelix.login.request.builder;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.impl.UserInfoTask;
import com.jalnelix.login.request.BaseLoginRequest;

import java.util.HashMap;

/**
 * @Description:更新用户信息
 */
public class UserInfoLoginRequest extends BaseLoginRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public UserInfoLoginRequest(Context context, String countryCode, String phoneNumber, String password, String SMSCode) {
        super(context, countryCode, phoneNumber, password, SMSCode);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String userId;
        private String extra;
        private HashMap<String, String> info;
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

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Stores the caller's map reference, not a copy, so the task sees any entries added or
         * removed before build.
         */
        public Builder setInfo(HashMap<String, String> info) {
            this.info = info;

            return this;
        }

        /**
         * Passes userId, info and extra after the five base values; info is null if setInfo was
         * never called.
         */
        public BaseLoginRequest build() {
            return new UserInfoTask(context, countryCode, phoneNumber, password, smsCode, userId, info, extra);
        }
    }
}
