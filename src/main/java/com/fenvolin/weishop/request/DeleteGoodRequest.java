/*
 * Delete request on AbsBusinessRequest. It answers the good's own id on success, so a list can
 * remove that entry, and null otherwise.
 */
package com.fenvolin.weishop.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.UrlConfig;
import com.elvevik.fenvolin.request.AbsBusinessRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Deletes one of the seller's goods (param itemId); answers the good's id. */
public class DeleteGoodRequest extends AbsBusinessRequest {

    /**
     * Kept so that a success can be answered with the id without reading it back from the
     * response.
     */
    private final String itemId;

    public DeleteGoodRequest(Context context, String itemId, Message message) {
        super(context, message);
        this.itemId = itemId;
        addParam("itemId", itemId);
    }

    @Override
    protected String createRequestHost() {
        return UrlConfig.BUSINESS_URL + "wd_wd_item_delete.do";
    }

    @Override
    protected Object parseResponse(Object response) throws JSONException {
        JSONObject status = ((JSONObject) response).optJSONObject("status");
        // optInt also accepts a "0" string, and a missing code falls back to -1, which fails. For
        // example, {code:"0"} returns itemId and {code:2} returns null.
        return status != null && status.optInt("code", -1) == 0 ? itemId : null;
    }
}
