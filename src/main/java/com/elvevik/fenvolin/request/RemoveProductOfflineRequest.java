/*
 * Calls the collect/removeOfflineItems API through APIRequest and reads the reply as
 * APIResponse<Boolean>.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;

import java.lang.reflect.Type;

public class RemoveProductOfflineRequest extends APIRequest<APIResponse<Boolean>> {

    private static final String API = "collect/removeOfflineItems";

    public RemoveProductOfflineRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost +API;
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the Boolean type argument, which erasure would
        // otherwise drop, so Gson can build APIResponse<Boolean>.
        return new TypeToken<APIResponse<Boolean>>(){}.getType();
    }

    /**
     * Adds no fields; every parameter comes from BaseParams.
     */
    public static class Params extends APIRequest.BaseParams {
    }
}
