/*
 * Registers an anonymous user at the main host's anonymousRegist.do path, stores the returned guid
 * and refreshes the session.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.text.TextUtils;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.util.GuidStore;
import com.fenvolin.lib.session.SessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserRegisterRequest extends AbsBusinessRequest {

    public UserRegisterRequest(Context context) {
        super(context);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.mainHost + "anonymousRegist.do";
    }

    @Override
    public Object parseResponse(Object response) {

        try {
            // Expects a JSON array whose first object carries "guid"; any other shape is caught
            // and printed, and the raw response is returned unchanged either way.
            JSONArray array = (JSONArray) response;
            JSONObject json = array.getJSONObject(0);
            String guid = json.getString("guid");
            // An empty guid is skipped, so neither the stored guid nor the session changes.
            if (!TextUtils.isEmpty(guid)) {
                GuidStore.save(mContext, guid);
                SessionManager.getInstance(mContext).refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return response;
    }
}
