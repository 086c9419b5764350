package com.jalnelix.vap.api.cart;

import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.a_2;
import com.jalnelix.vap.android.b_2;
import com.jalnelix.vap.android.c_2;
import com.jalnelix.vap.api.cart.model.ListCartNumProxyRespDTO;
import com.qualator.hack.Hack;

@b_2(a = "com.elvevik.fenvolin")
public interface CommonService {
    /**
     * Implicitly static final constant; begin$() always returns true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        // Boolean.FALSE unboxes to false, so this branch never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        return true;
    }

    @a_2(a = "commonserver", b = "cart.cartNum", c = "1.0")
    void listCartNum(BaseRequest request, c_2<ListCartNumProxyRespDTO> requestCallBack);
}
