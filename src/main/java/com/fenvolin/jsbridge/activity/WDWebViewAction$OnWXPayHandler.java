package com.fenvolin.jsbridge.activity;

import android.text.TextUtils;

import com.qualator.hack.Hack;

import java.io.Serializable;

public abstract class WDWebViewAction$OnWXPayHandler implements Serializable {

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private String mAction;
    private String mResultKey;
    private int mSuccessCode;
    private int mErrorCode;
    private int mCancelCode;

    public WDWebViewAction$OnWXPayHandler(String action, String resultKey, int successCode, int errorCode, int cancelCode) {
        mAction = "";
        mResultKey = "";
        mSuccessCode = Integer.MAX_VALUE;
        mErrorCode = Integer.MAX_VALUE;
        mCancelCode = Integer.MAX_VALUE;
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(resultKey)) {
            throw new RuntimeException("action and resultKey must have a value.");
        }
        mAction = action;
        mResultKey = resultKey;
        mSuccessCode = successCode;
        mErrorCode = errorCode;
        mCancelCode = cancelCode;
    }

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

    abstract boolean onWXPay(String payload, String appId, String action, String resultData, String errorString, String screenShot, String extra);
}
