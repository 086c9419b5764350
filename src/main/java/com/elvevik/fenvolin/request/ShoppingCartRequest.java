/*
 * Fetches the shopping cart's item total, records it in CounterStore under the "cart" key and
 * returns the same count to the caller.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;

import com.elvevik.fenvolin.cart.CartUrlProvider;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.util.CounterStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartRequest extends AbsBusinessRequest {

    public ShoppingCartRequest(Context context) {
        super(context);
    }

    @Override
    protected String createRequestHost() {
        CartUrlProvider provider = CartUrlProvider.getInstance();
        // String concatenation binds before the ternary, so the fallback is mainHost plus
        // listShoppingCart.do, used only when CartUrlProvider is disabled.
        return provider.isEnabled() ? provider.getUrl() : ServerHosts.mainHost
                + "listShoppingCart.do";
    }

    @Override
    public Object parseResponse(Object response) throws JSONException {
        JSONObject json = new JSONObject(response.toString());
        // The count stays 0 when the reply has no "result" object or no "total", and that 0 is
        // still written to the store.
        int count = 0;
        if (json.has("result")) {
            json = json.getJSONObject("result");
            count = json.optInt("total");
        }
        
        CounterStore.getInstance().setCount(mContext, "cart", count);
        return count;
    }
}
