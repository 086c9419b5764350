package com.elvevik.fenvolin.activity;

/** Runs on the result screen's order thread: asks for the paid order; PayResultHandler gets the answer. */
class OrderInfoLoader implements Runnable {

    private final PayResultActivity activity;

    OrderInfoLoader(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new PayOrderRequest(activity, activity.orderId, activity.handler.obtainMessage(1)).execute();
    }
}
