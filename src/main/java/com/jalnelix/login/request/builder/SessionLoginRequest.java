/*
 * Turns a session ID into a CaptchaImgTask through a builder. sessionId is the only value a caller
 * can set, so every other argument the task receives is null.
 */
package com.jalnelix.login.request.builder;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.jalnelix.login.impl.CaptchaImgTask;
import com.jalnelix.login.request.BaseLoginRequest;

public class SessionLoginRequest extends BaseLoginRequest {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public SessionLoginRequest(Context context, String countryCode, String phoneNumber, String password, String SMSCode) {
        super(context, countryCode, phoneNumber, password, SMSCode);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String sessionId;
        private String countryCode;
        private String phoneNumber;
        private String password;
        private String smsCode;
        /**
         * Unlike the other builders, this one has no setContext, so the task's context is always
         * null.
         */
        private Context context;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * sessionId is passed sixth, after the five base values; calling build without
         * setSessionId passes null there too.
         */
        public BaseLoginRequest build() {
            return new CaptchaImgTask(context, countryCode, phoneNumber, password, smsCode, sessionId);
        }
    }
}
