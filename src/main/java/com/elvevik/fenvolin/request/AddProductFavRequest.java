/*
 * Sends product ids to apiHost + "collect/addCollectItems". The caller fills a Params; the
 * APIRequest constructor hands its map on as the request parameters, and APIRequest.parseResponse
 * maps the reply through Gson onto the type returned here.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** Adds products to the user's favourites. */
public class AddProductFavRequest extends APIRequest<APIResponse<Boolean>> {

    private static final String API = "collect/addCollectItems";

    public AddProductFavRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + API;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // an APIResponse typed with Boolean instead of a raw one.
        return new TypeToken<APIResponse<Boolean>>(){}.getType();
    }

    public static class Params extends APIRequest.BaseParams {
        /** The products to add, sent comma separated. */
        public void setItemIds(List<String> itemIds) {
            // Ids ["12","34"] are sent as "12,34"; an empty list sends an empty string.
            put("itemIds", android.text.TextUtils.join(",", itemIds));
        }
    }
}
