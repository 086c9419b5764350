/*
 * Package-private subclass of BaseRequest that keeps a fixed reference to the VapCore given at
 * construction.
 */
package com.qualator.network.vap.core;

import com.jalnelix.vap.android.BaseRequest;
import com.qualator.hack.Hack;

class VapCoreRequest extends BaseRequest {

    final VapCore vapCore;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    VapCoreRequest(VapCore vapCore) {
        this.vapCore = vapCore;
    }

}
