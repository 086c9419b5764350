package com.qualator.network.vap.core;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

/**
 * Request that keeps the {@link VapCore} instance it belongs to.
 */
class CoreRequest extends BaseRequest {
    final VapCore owner;

    static {
        // Never runs; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Keeps the core passed in here. The field is final and never reassigned.
     */
    CoreRequest(VapCore owner) {
        this.owner = owner;
    }
}
