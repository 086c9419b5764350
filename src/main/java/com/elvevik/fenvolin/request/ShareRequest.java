package com.elvevik.fenvolin.request;

import android.content.Context;

import com.elvevik.fenvolin.common.UrlConfig;

import java.util.Map;

/**
 * Shares an item (id, type) from the user's number to a friend's number (BUSINESS_URL +
 * shareToFriend.do); nobody waits for the answer.
 */
public class ShareRequest extends AbsBusinessRequest {

    public ShareRequest(Context context, Map<String, String> params) {
        super(context, params);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "shareToFriend.do";
    }

    @Override
    protected Object parseResponse(Object response) {
        return response;
    }
}
