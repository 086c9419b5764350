/*
 * Asks the server to send a check code and reports whether the result object's success flag is
 * true.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取验证码请求 parse返回是否成功
 *
 */
public class GetCheckCodeRequest extends AbsBusinessRequest {

    public GetCheckCodeRequest(Context context, Map<String, String> params, Message messageCallback) {
        super(context, params, messageCallback);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "account/getCheckCode.do";
    }

    @Override
    public Object parseResponse(Object response) {
        // Any parse problem, such as a non-object reply or a missing result or success key, is
        // logged and yields false, never null, so the caller gets ACTION_SUCCESS carrying FALSE
        // rather than ACTION_FAIL.
        boolean isSendRequestSuccess = false;
        try {
            JSONObject responseJson = (JSONObject) response;
            JSONObject result = responseJson.getJSONObject("result");
            isSendRequestSuccess = result.getBoolean("success");
        } catch (Exception e) {
            logger.errorWithThrowable("parse get check code error", e);
        }
        return Boolean.valueOf(isSendRequestSuccess);
    }
}
