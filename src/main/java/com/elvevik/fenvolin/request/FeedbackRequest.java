/*
 * Sends user feedback to addFeedBack.do with the caller's parameters.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;

import java.util.Map;

/**
 * 增加用户反馈意见
 *
 */
public class FeedbackRequest extends AbsBusinessRequest {
    public FeedbackRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "addFeedBack.do";
    }

    @Override
    public Object parseResponse(Object response) {
        // Passes the raw JSON reply through unchanged, so any reply that reaches this method is
        // reported as success.
        return response;
    }
}
