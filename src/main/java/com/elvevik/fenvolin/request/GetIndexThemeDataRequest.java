/*
 * Fetches one page of IndexTheme entries from apiHost getIndexThemeData. It follows the same
 * pattern as the other paged home requests: the context, Message and Params go to APIRequest, and
 * getResponseType names APIResponse of GetIndexThemeDataResponse as the decoding target.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.GetIndexThemeDataResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** One page (page, pageSize) of the home list's IndexTheme entries. */
public class GetIndexThemeDataRequest extends APIRequest<APIResponse<GetIndexThemeDataResponse>> {

    public GetIndexThemeDataRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "getIndexThemeData";
    }

    @Override
    protected Type getResponseType() {
        // The nested generic type survives only because this is an anonymous subclass of
        // TypeToken.
        return new TypeToken<APIResponse<GetIndexThemeDataResponse>>(){}.getType();
    }

    public static class Params extends APIRequest.PageParams {
    }
}
