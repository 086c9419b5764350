/*
 * Declares three asynchronous cart gateway calls, each taking a request DTO and a VapCallback that
 * receives the result. Each @Api gives the scope, name and version used to route the call. None of
 * them sets auth or timeout, so Api's defaults apply: auth false and a 10000 timeout.
 */
package com.jalnelix.transaction.vap.cart;

import com.jalnelix.transaction.vap.cart.model.DeleteCartProxyReqDTO;
import com.jalnelix.transaction.vap.cart.model.ModifyQuantityProxyReqDTO;
import com.jalnelix.transaction.vap.cart.model.QueryCartProxyReqDTO;
import com.jalnelix.transaction.vap.cart.model.QueryCartProxyRespDTO;
import com.jalnelix.vap.android.Api;
import com.qualator.network.vap.core.VapCallback;

/**
 * Gateway APIs of the shopping cart.
 */
public interface CartApi {
    @Api(name = "cart.queryCart", version = "1.0", scope = "commonserver")
    void queryCart(QueryCartProxyReqDTO request, VapCallback<QueryCartProxyRespDTO> callback);

    /**
     * Both modifyQuantity and deleteCart answer through VapCallback<Object>, so their callers get
     * no typed body back.
     */
    @Api(name = "cart.modifyQuantity", version = "1.0", scope = "commonserver")
    void modifyQuantity(ModifyQuantityProxyReqDTO request, VapCallback<Object> callback);

    @Api(name = "cart.deleteCart", version = "1.0", scope = "commonserver")
    void deleteCart(DeleteCartProxyReqDTO request, VapCallback<Object> callback);
}
