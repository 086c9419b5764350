/*
 * Collects serializable callback types for web view flows and the abstract OnWXPayHandler.
 * WXPayAction copies that handler's action string, result key and three result codes when it is
 * built, then matches them against incoming broadcasts.
 */
package com.fenvolin.jsbridge.activity;

import android.text.TextUtils;

import com.android.internal.util.Predicate;

import java.io.Serializable;
import java.util.HashMap;

public class WDWebViewAction {

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Each nested interface extends Serializable, so implementations can be stored with Java
     * serialization. Each also declares a constant begin$ set by its static begin$(), which
     * returns true.
     */
    public interface VoidCallback extends Serializable {
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        void run();
    }

    public interface MessageCallback extends Serializable {
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        void onMessage(String message);
    }

    public interface StringCallback extends Serializable {
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        void accept(String s);
    }

    public interface ParamsCallback extends Serializable {
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        /**
         * Takes a concrete HashMap rather than Map, which keeps the argument type serializable.
         */
        void onParams(HashMap<String, String> params);
    }

    public interface PayResultCallback extends Serializable {
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        void onPayResult(String channelName, String webviewType, String tradeStatusCode, String tradeId, long statTimeEnd);
    }

    /**
     * Declares no methods; it only marks a type as both a SerializableAction and Serializable.
     */
    public interface SerializableAction extends Serializable{
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }
    }

    public abstract static class OnWXPayHandler implements Serializable {
        private String mAction = "";
        private String mResultKey = "";
        private int mSuccessCode = Integer.MAX_VALUE;
        private int mErrorCode = Integer.MAX_VALUE;
        private int mCancelCode = Integer.MAX_VALUE;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public OnWXPayHandler(String action, String resultKey, int successCode, int errorCode, int cancelCode) {
            // TextUtils.isEmpty treats null and an empty string alike, so either one throws before
            // any field is set. WXPayAction registers its broadcast filter on the action and reads
            // the result code under the key, so both need a value.
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(resultKey)) {
                throw new RuntimeException("action and resultKey must have a value.");
            }
            this.mAction = action;
            this.mResultKey = resultKey;
            // WXPayAction tests the success code first, so if it equals the error or cancel code,
            // a broadcast carrying that value counts as success.
            this.mSuccessCode = successCode;
            this.mErrorCode = errorCode;
            this.mCancelCode = cancelCode;
        }

        /**
         * Package-private and abstract, so only a subclass in this package can implement it; its
         * return value becomes the result of WXPayAction.parsePayParams.
         */
        abstract boolean onWXPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign);

        public String getAction() {
            return mAction;
        }

        public int getCancelCode() {
            return mCancelCode;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        public String getResultKey() {
            return mResultKey;
        }

        public int getSuccessCode() {
            return mSuccessCode;
        }
    }
}
