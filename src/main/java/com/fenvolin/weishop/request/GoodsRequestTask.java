/*
 * Fetches the goods currently in CPC promotion through AbsBusinessRequest. It answers a
 * GoodsListResult whose items come from GoodsParser and whose shareEnabled flag tells the screen
 * whether to offer sharing.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** The shop's goods in CPC promotion; answers a GoodsListResult. */
public class GoodsRequestTask extends AbsBusinessRequest {

    public GoodsRequestTask(Context context, Message message) {
        super(context, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_cpc_getItems.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject obj = ((JSONObject) response).optJSONObject("result");
        if (obj == null) {
            // A missing "result" gives null, not an empty GoodsListResult.
            return null;
        }
        GoodsListResult result = new GoodsListResult();
        result.items = GoodsParser.parseList(obj.optJSONArray("items"));
        // optBoolean defaults to false, so sharing stays off when the key is absent.
        result.shareEnabled = obj.optBoolean("shareEnabled");
        return result;
    }
}
