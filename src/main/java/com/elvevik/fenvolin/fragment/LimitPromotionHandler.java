/*
 * Redraws the bound adapter on message 0 and posts the next message 0 a second later, so
 * countdowns tick while the fragment lives; the loop ends once the fragment is collected or has no
 * adapter.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Message 0 redraws the promotion list (its countdowns) and comes again a second later. */
class LimitPromotionHandler extends Handler {

    /**
     * Weak, so pending messages never keep a closed fragment alive.
     */
    private final WeakReference<LimitPromotionFragment> fragmentRef;

    LimitPromotionHandler(LimitPromotionFragment fragment) {
        fragmentRef = new WeakReference<LimitPromotionFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        LimitPromotionFragment fragment = fragmentRef.get();
        if (msg.what == 0 && fragment != null && fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
            // Drops any other pending tick first, so only one stays queued.
            removeMessages(0);
            sendEmptyMessageDelayed(0, 1000);
        }
    }
}
