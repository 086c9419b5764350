/*
 * Main-thread Handler that polls the domain cache. On message 1000 it replaces the activity's
 * domains list with the cache contents, tells the adapter and posts 1000 again one second later.
 * The loop ends once the activity is gone or finishing, because then nothing is reposted.
 */
package com.qualator.httpdns.debug;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualator.httpdns.core.CoreDNS;

import java.lang.ref.WeakReference;

/**
 * Message 1000 reloads the debug screen's domain list from the cache, and again every second
 * while the screen is open.
 */
class RefreshHandler extends Handler {
    /**
     * Held weakly so that pending delayed messages don't keep a closed activity reachable.
     */
    private final WeakReference<DevActivity> activityRef;

    RefreshHandler(DevActivity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        DevActivity activity = activityRef.get();
        if (msg.what != 1000 || activity == null || activity.isFinishing()) {
            return;
        }
        activity.domains.clear();
        activity.domains.addAll(CoreDNS.getInstance().getDomainCache().getDomains());
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        // Removing queued 1000s first leaves one pending refresh, even if 1000 was also sent from
        // elsewhere.
        removeMessages(1000);
        sendEmptyMessageDelayed(1000, 1000);
    }
}
