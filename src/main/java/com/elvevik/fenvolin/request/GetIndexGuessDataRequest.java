/*
 * Fetches one page of IndexGuess entries from apiHost getIndexGuessData. The constructor hands the
 * context, the reply Message and the paging Params to APIRequest. getResponseType supplies the
 * full generic type, so the body is decoded as an APIResponse wrapping GetIndexGuessDataResponse.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.GetIndexGuessDataResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** One page (page, pageSize) of the home list's IndexGuess entries. */
public class GetIndexGuessDataRequest extends APIRequest<APIResponse<GetIndexGuessDataResponse>> {

    public GetIndexGuessDataRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + "getIndexGuessData";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic arguments, which erasure would drop
        // from a plain class literal.
        return new TypeToken<APIResponse<GetIndexGuessDataResponse>>(){}.getType();
    }

    public static class Params extends APIRequest.PageParams {
    }
}
