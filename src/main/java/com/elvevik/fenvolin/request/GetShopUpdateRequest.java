/*
 * Fetches one page of recent shop activity from apiHost mine/getShopDynamic, paged through Params.
 * Unlike the favourites requests, the payload is a single ShopUpdateResult object rather than a
 * list, wrapped in an APIResponse.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.ShopUpdateResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** One page of what the user's favourite shops put up lately. */
public class GetShopUpdateRequest extends APIRequest<APIResponse<ShopUpdateResult>> {

    /**
     * This is a path relative to apiHost, appended in createRequestHost.
     */
    private static final String API = "mine/getShopDynamic";

    public GetShopUpdateRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + API;
    }

    @Override
    protected Type getResponseType() {
        // The payload type is an object, not a list, so the JSON result must be an object.
        return new TypeToken<APIResponse<ShopUpdateResult>>(){}.getType();
    }

    public static class Params extends APIRequest.PageParams {
    }
}
