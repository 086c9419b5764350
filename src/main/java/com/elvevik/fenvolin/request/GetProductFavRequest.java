/*
 * Fetches one page of favourite items from apiHost collect/getCollectItems, with paging set
 * through Params. The answer is decoded as an APIResponse whose payload is a List of ProductFav,
 * as declared by getResponseType.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.ProductFav;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** One page of the user's favourite items. */
public class GetProductFavRequest extends APIRequest<APIResponse<List<ProductFav>>> {

    /**
     * This is a path relative to apiHost, joined in createRequestHost.
     */
    private static final String API = "collect/getCollectItems";

    public GetProductFavRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + API;
    }

    @Override
    protected Type getResponseType() {
        // List<ProductFav> needs the TypeToken subclass so the element type is not lost to
        // erasure.
        return new TypeToken<APIResponse<List<ProductFav>>>(){}.getType();
    }

    public static class Params extends APIRequest.PageParams {
    }
}
