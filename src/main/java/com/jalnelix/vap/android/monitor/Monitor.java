package com.jalnelix.vap.android.monitor;

import android.content.Context;

/**
 * Receives one record per gateway call (VapClient) and per intercepted WebView resource (VapCore).
 * DEFAULT drops them.
 */
public interface Monitor {
    void commit(MonitorBean monitorBean);

    String getVersion();

    default void report(MonitorBean monitorBean) {
        commit(monitorBean);
    }

    default void record(MonitorBean monitorBean) {
        commit(monitorBean);
    }

    default Context getContext() {
        return null;
    }

    Monitor DEFAULT = new Monitor() {
        @Override
        public void commit(MonitorBean monitorBean) {
        }

        @Override
        public String getVersion() {
            return "0.5.7.9";
        }
    };
}
