package com.elvevik.fenvolin.request;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.fenvolin.lib.util.BroadcastUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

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

    /** The lists showing favourites are told (com.android.action.add_fav_product). */
    @Override
    public void onSuccess(Header[] headers, Object response) {
        super.onSuccess(headers, response);
        BroadcastUtil.sendBroadcast(mContext, new Intent("com.android.action.add_fav_product").addCategory(Intent.CATEGORY_DEFAULT));
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<APIResponse<Boolean>>(){}.getType();
    }

    public static class Params extends APIRequest.BaseParams {
        /** The products to add, sent comma separated. */
        public void setItemIds(List<String> itemIds) {
            put("itemIds", android.text.TextUtils.join(",", itemIds));
        }
    }
}
