/*
 * Request body for reporting push tokens: a list of entries, one per push channel, each holding
 * the channel's token, its platform id and whether notifications are on. Setters return the object
 * itself so calls can be chained.
 */
package com.jalnelix.android.lib.push.vap.api.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class PushTokenRequest extends BaseRequest implements Serializable {

    /**
     * 推送类型：多个，每个对应一个pushType（见PushType）
     */
    private List<PushType> pushTypes;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public List<PushType> getPushTypes() {
        return pushTypes;
    }

    /**
     * Keeps the caller's list itself; PushInitializer passes the same list to PushTokenHolder, so
     * both share it.
     */
    public PushTokenRequest setPushTypes(List<PushType> pushTypes) {
        this.pushTypes = pushTypes;
        return this;
    }

    /**
     * PushInitializer fills one entry per reported token.
     */
    public static class PushType implements Serializable {
        /**
         * 消息推送状态：0：关闭，1：打开
         */
        int pushStatus;
        /**
         * 消息推送平台
         */
        int pushType;
        /**
         * push accessToken
         */
        String token;

        static {
            // Never runs; only keeps a reference to Predicate
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public int getPushStatus() {
            return pushStatus;
        }

        /**
         * Set to 1 or 0 from the channel's enabled state when reported.
         */
        public PushType setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
            return this;
        }

        public int getPushType() {
            return pushType;
        }

        /**
         * Filled from the token's channel id.
         */
        public PushType setPushType(int pushType) {
            this.pushType = pushType;
            return this;
        }

        public String getToken() {
            return token;
        }

        public PushType setToken(String token) {
            this.token = token;
            return this;
        }
    }
}
