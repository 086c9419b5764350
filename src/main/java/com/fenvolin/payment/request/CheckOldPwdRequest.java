/*
 * Parses the old-password check response into a pass flag, a ticket and an error description.
 * parseResponse forwards the payload to parseCheckOldPwd, and getUrl appends checkOldPwd.do to
 * ApiConfig.baseUrl.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.ApiConfig;
import com.fenvolin.payment.util.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class CheckOldPwdRequest extends RequestCallbacks {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * passed comes from the pass key, and ticket and errorDesc are copied as strings. All three
     * are set on every parse, whatever the flag's value.
     */
    public static class CheckOldPwdResult {

        public boolean passed;
        public String ticket;
        public String errorDesc;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

    public CheckOldPwdRequest(Context pContext, Map pPostData,
                              RequestCallback pCallback) {
        super(pContext, pPostData, pCallback);
    }

    @Override
    protected String getUrl() {
        return ApiConfig.baseUrl + "checkOldPwd.do";
    }

    @Override
    protected Object parseResponse(JSONObject pData) throws Exception {
        return parseCheckOldPwd(pData);
    }

    protected CheckOldPwdResult parseCheckOldPwd(JSONObject pData)
            throws Exception {
        JSONObject resultObject = JsonUtils.getJSONObject(pData, "result");

        CheckOldPwdResult bean = new CheckOldPwdResult();
        bean.passed = JsonUtils.optBoolean(resultObject, "pass");
        bean.ticket = JsonUtils.optString(resultObject, "ticket");
        bean.errorDesc = JsonUtils.optString(resultObject, "errorDesc");
        return bean;
    }

}
