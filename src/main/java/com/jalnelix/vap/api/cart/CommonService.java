/*
 * Annotated service interface with one cart-count call whose result arrives through a
 * ResultCallback typed to ListCartNumProxyRespDTO instead of a return value.
 */
package com.jalnelix.vap.api.cart;

import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.api.cart.model.ListCartNumProxyRespDTO;
import com.qualator.hack.Hack;

@AppId("com.elvevik.fenvolin")
public interface CommonService {
    /**
     * Implicitly static final; initializing it calls begin$(), whose Boolean.FALSE branch never
     * runs, so its value is always true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        return true;
    }

    @Api(scope = "commonserver", name = "cart.cartNum", version = "1.0")
    void listCartNum(BaseRequest request, ResultCallback<ListCartNumProxyRespDTO> requestCallBack);
}
