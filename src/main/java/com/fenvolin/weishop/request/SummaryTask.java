/*
 * Fetches today's sales summary and wraps it in an ApiResult, reading the "result" object with
 * SaleSummaryRequest.parseSummary, so this class and SaleSummaryRequest yield the same shape from
 * the same endpoint.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.fenvolin.weishop.model.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

/** Today's sales summary; data = SaleSummary. */
public class SummaryTask extends AbsBusinessRequest {

    public SummaryTask(Context context, Message message) {
        super(context, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_sale_getSummary.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject json = (JSONObject) response;
        ApiResult result = ApiResult.from(json);
        // A missing "result" leaves data null, while the ApiResult is still returned.
        result.data = SaleSummaryRequest.parseSummary(json.optJSONObject("result"));
        return result;
    }
}
