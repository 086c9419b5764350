/*
 * Fetches one page of IndexThemeItem entries from apiHost getIndexThemeItemData. The constructor
 * passes its arguments straight to APIRequest. getResponseType tells the decoder to build an
 * APIResponse wrapping GetIndexThemeItemDataResponse.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.GetIndexThemeItemDataResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** One page (page, pageSize) of the home list's IndexThemeItem entries. */
public class GetIndexThemeItemDataRequest extends APIRequest<APIResponse<GetIndexThemeItemDataResponse>> {

    public GetIndexThemeItemDataRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "getIndexThemeItemData";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken keeps both type arguments, so the payload is typed rather than
        // left as a generic map.
        return new TypeToken<APIResponse<GetIndexThemeItemDataResponse>>(){}.getType();
    }

    public static class Params extends APIRequest.PageParams {
    }
}
