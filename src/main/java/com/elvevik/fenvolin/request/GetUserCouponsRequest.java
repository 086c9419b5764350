/*
 * Fetches one page of the user's coupons from apiHost mine/getCouponList, decoded as an
 * APIResponse holding a List of UserCoupon. The caller fills Params with the paging values and the
 * coupon type before building the request.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.UserCoupon;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** One page of the user's coupons of a type. */
public class GetUserCouponsRequest extends APIRequest<APIResponse<List<UserCoupon>>> {

    private static final String API = "mine/getCouponList";

    public GetUserCouponsRequest(Context context, Message msg, Params params) {
        super(context, msg, params);
    }

    @Override
    protected String createRequestHost() {
        return ServerHosts.apiHost + API;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<APIResponse<List<UserCoupon>>>(){}.getType();
    }

    /** Paged; type picks the coupons (usable or used). */
    public static class Params extends APIRequest.PageParams {
        public void setType(int type) {
            // The int is sent as its decimal string, because the parameters are string pairs; for
            // example, type 1 goes out as "1".
            put("type", String.valueOf(type));
        }
    }
}
