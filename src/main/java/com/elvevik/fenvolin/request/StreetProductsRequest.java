/*
 * Fetches a batch of "guess you like" products together with the time range it covers and the
 * category tabs. The caller supplies the parameter map. parseResponse fills a StreetProductsResult
 * whose product and category lists are created before anything else. Inside result, the time
 * stamps, the products array and the subCategories array are each read independently, so any of
 * them may be missing without failing the others.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The "guess you like" products between minTimeStamp and maxTimeStamp (limit, flag,
 * taobao_category_id): item/getStreetProducts. Its "result" holds "products" ({id, type, imageUrl,
 * url, price, width, height, reqID}), "maxTimestamp", "minTimestamp" and "subCategories"
 * ({appId, name, openType}).
 */
public class StreetProductsRequest extends AbsBusinessRequest {

    public StreetProductsRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "item/getStreetProducts";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject result = ((JSONObject) response).optJSONObject("result");
        StreetProductsResult data = new StreetProductsResult();
        // Both lists exist before the result check, so the returned object never holds null lists,
        // even when the reply has no result.
        data.products = new ArrayList<Product>();
        data.subCategories = new ArrayList<StreetSubCategory>();
        if (result != null) {
            // Both time stamps default to 0 when absent.
            data.maxTimestamp = result.optLong("maxTimestamp");
            data.minTimestamp = result.optLong("minTimestamp");
            JSONArray array = result.optJSONArray("products");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Product product = new Product();
                product.id = item.optString("id");
                product.type = item.optString("type");
                product.imageUrl = item.optString("imageUrl");
                product.url = item.optString("url");
                product.price = item.optString("price");
                // width and height are read as integers, 0 when missing or not numeric. reqID is
                // stored as requestId.
                product.imageWidth = item.optInt("width");
                product.imageHeight = item.optInt("height");
                product.requestId = item.optString("reqID");
                data.products.add(product);
            }
            // The array variable is reused for the second list. The products loop has finished by
            // this point, so nothing still reads the old array.
            array = result.optJSONArray("subCategories");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                StreetSubCategory category = new StreetSubCategory();
                category.appId = item.optString("appId");
                category.name = item.optString("name");
                // openType is an integer code, 0 when absent.
                category.openType = item.optInt("openType");
                data.subCategories.add(category);
            }
        }
        return data;
    }
}
