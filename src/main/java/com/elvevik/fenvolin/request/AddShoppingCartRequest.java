/*
 * Adds an item to the shopping cart and reads back the cart total and the full flag from the
 * reply's result object.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;

import java.util.Map;

import org.json.JSONObject;

public class AddShoppingCartRequest extends AbsBusinessRequest {
    public AddShoppingCartRequest(Context context, Map<String, String> parmas, Message message) {
        super(context, parmas, message);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_shoppingcart_add.do";
    }

    @Override
    public Object parseResponse(Object response) {
        // Both fields start at "0", so a reply with no result object, or one that fails to parse,
        // still yields a non-null result and is reported as success.
        AddCartResult result = new AddCartResult();

        try {
            // Parses the reply's text again, so a JSONArray reply throws here and falls back to
            // the defaults.
            JSONObject resultObj = new JSONObject(response.toString());
            JSONObject object = resultObj.optJSONObject("result");
            if (object != null) {
                result.total = object.optString("total");
                result.isFull = object.optString("is_full");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * An inner (non-static) class, so each instance holds a reference to the request that created
     * it.
     */
    public class AddCartResult {
        public String total;
        public String isFull;

        public AddCartResult() {
            this.total = "0";
            this.isFull = "0";
        }
    }
}
