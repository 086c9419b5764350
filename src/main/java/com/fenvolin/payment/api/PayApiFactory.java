package com.fenvolin.payment.api;

import android.content.Context;

/**
 * Creates the payment API of a context.
 */
public class PayApiFactory {

    public static PaymentApi create(Context context) {
        return new PaymentApiImpl(context);
    }
}
