package com.fenvolin.lib.session;

import android.content.Context;

import java.util.UUID;

/**
 * The app's current session; refresh starts a new one (e.g. once the device got its guid).
 */
public class SessionManager {
    private static SessionManager instance;
    private String sessionId;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public synchronized void refresh() {
        sessionId = UUID.randomUUID().toString();
    }

    public synchronized String getSessionId() {
        if (sessionId == null) {
            refresh();
        }
        return sessionId;
    }
}
