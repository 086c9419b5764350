/*
 * Fetches one page of favourite shops from apiHost collect/getCollectShops. Paging comes from
 * Params. getResponseType declares the payload as a List of ShopFav inside an APIResponse.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.ShopFav;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** One page of the user's favourite shops. */
public class GetShopFavRequest extends APIRequest<APIResponse<List<ShopFav>>> {

    /**
     * This is a path relative to apiHost, appended in createRequestHost.
     */
    private static final String API = "collect/getCollectShops";

    public GetShopFavRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + API;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous subclass carries the full List<ShopFav> type for decoding.
        return new TypeToken<APIResponse<List<ShopFav>>>(){}.getType();
    }

    public static class Params extends APIRequest.PageParams {
    }
}
