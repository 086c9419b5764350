/*
 * Income request on AbsBusinessRequest. It reads the response status into an ApiResult first, then
 * copies the "result" object field by field into an IncomeInfo placed in data. Callers check the
 * code and then cast data.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.fenvolin.weishop.model.ApiResult;
import com.fenvolin.weishop.model.IncomeInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The seller's income totals (params pageNum, pageSize); data = IncomeInfo. */
public class HttpRequestTask extends AbsBusinessRequest {

    public HttpRequestTask(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    /**
     * Only forwards to the base class's execute, so calling start or execute behaves the same.
     */
    public void start() {
        execute();
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_income_getInfo.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject json = (JSONObject) response;
        // The status is read before the result, so code and message are available even when no
        // "result" object came back.
        ApiResult result = ApiResult.from(json);
        JSONObject obj = json.optJSONObject("result");
        // Without a "result" object data stays null, so a success code alone does not guarantee an
        // IncomeInfo.
        if (obj != null) {
            IncomeInfo income = new IncomeInfo();
            income.setTotalIncome(obj.optString("totalIncome"));
            income.setYesterdayIncome(obj.optString("yesterdayIncome"));
            income.setMonthIncome(obj.optString("monthIncome"));
            income.setAvailableAmount(obj.optString("availableAmount"));
            income.setFrozenAmount(obj.optString("frozenAmount"));
            income.setAvailableFlag(obj.optInt("availableFlag"));
            income.setFrozenFlag(obj.optInt("frozenFlag"));
            // This is the income's own status, separate from ApiResult.code, which reports whether
            // the request itself succeeded.
            income.setStatus(obj.optInt("status"));
            result.data = income;
        }
        return result;
    }
}
