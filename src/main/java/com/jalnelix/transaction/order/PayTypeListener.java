package com.jalnelix.transaction.order;

/**
 * Told when the buyer picks another order (pay) type.
 */
public interface PayTypeListener {
    void onPayTypeChanged(int payType);
}
