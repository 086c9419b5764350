/*
 * Fetches the amount trend with no parameters of its own and answers an ApiResult. Callers check
 * its code before trusting data.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.fenvolin.weishop.model.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

/** Daily sales amounts of the last 30 days, newest first; data = ArrayList of SaleRecord. */
public class AmountTask extends AbsBusinessRequest {

    public AmountTask(Context context, Message message) {
        super(context, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_sale_getAmountTrend.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject json = (JSONObject) response;
        ApiResult result = ApiResult.from(json);
        // data is filled whatever the status code, from the top-level "result" array; optJSONArray
        // gives null when that key is absent or not an array.
        result.data = SaleRecords.parse(json.optJSONArray("result"));
        return result;
    }
}
