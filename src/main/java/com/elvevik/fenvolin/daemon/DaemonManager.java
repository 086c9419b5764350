package com.elvevik.fenvolin.daemon;

/**
 * Keep-alive daemon of the cover screen. No daemon process or service is declared in this app,
 * so, like the other outside services that are not rebuilt, starting it starts nothing.
 */
public class DaemonManager {

    public static void startDaemon() {
    }
}
