/*
 * Candidate-goods request on AbsBusinessRequest. It turns the "result" object into a
 * CPCGoodsResponse whose items come from GoodsParser and whose hasMore tells a pager whether to
 * ask for the next page.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** A page of the shop's goods to choose for CPC promotion (params page, limit); a CPCGoodsResponse. */
public class CPCGoodsRequest extends AbsBusinessRequest {

    public CPCGoodsRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_cpc_getCandidateItems.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        if (obj == null) {
            // No "result" object gives null rather than an empty response, so a caller must tell
            // this apart from an empty page.
            return null;
        }
        CPCGoodsResponse result = new CPCGoodsResponse();
        result.items = GoodsParser.parseList(obj.optJSONArray("items"));
        // optBoolean defaults to false, so an answer without "hasMore" ends paging.
        result.hasMore = obj.optBoolean("hasMore");
        return result;
    }
}
