package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.ClusterProductInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** One page of the products of a cluster (a "guess" pushed to the user), by its push id. */
public class ProductClusterRequest extends APIRequest<APIResponse<List<ClusterProductInfo>>> {

    private static final String API = "item/getClusterItems";

    public ProductClusterRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + API;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<APIResponse<List<ClusterProductInfo>>>(){}.getType();
    }

    /** Paged; pushId names the cluster. */
    public static class Params extends APIRequest.PageParams {
        public void setPushId(String pushId) {
            put("pushId", pushId);
        }
    }
}
