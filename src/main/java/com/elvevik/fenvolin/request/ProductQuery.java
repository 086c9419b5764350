/*
 * Looks up a barcode at BUSINESS_URL getItemsByBarcode.do, using the caller's map as parameters.
 * parseResponse copies result.code and the text of each items entry into a ProductResult. It
 * returns that result even when parsing fails.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Looks up the products of a scanned barcode (params "code", "path"); answers a {@link ProductResult}. */
public class ProductQuery extends AbsBusinessRequest {

    public ProductQuery(Context context, Map<String, String> params, Message responseMsg) {
        super(context, params, responseMsg);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "getItemsByBarcode.do";
    }

    @Override
    public Object parseResponse(Object response) {
        ProductResult result = new ProductResult();
        try {
            JSONObject json = ((JSONObject) response).getJSONObject("result");
            result.code = json.optString("code");
            JSONArray items = json.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                // Each entry is stored as its toString text, so object entries keep their JSON
                // form and plain values become their string.
                result.items.add(items.get(i).toString());
            }
        } catch (Exception e) {
            // A failure is only logged, and the result is returned as filled so far: code may be
            // null and items partial or empty.
            logger.errorWithThrowable("parse barcode products error", e);
        }
        return result;
    }
}
