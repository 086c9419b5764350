/*
 * Sends the given params to serviceHost plus search/clearKeywordHistory and passes the decoded
 * response on unchanged. Nothing is read out of the reply, so the handler gets the raw response
 * object.
 */
package com.elvevik.fenvolin.net;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import java.util.Map;

/** Clears the user's tag history of a dictionary (e.g. "brands"): search/clearKeywordHistory. */
public class BrandListRequest extends AbsBusinessRequest {

    public BrandListRequest(Context context, Map<String, String> params, Message message) {
        super(context, params, message);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.serviceHost + "search/clearKeywordHistory";
    }

    @Override
    protected Object parseResponse(Object response) {
        return response;
    }
}
