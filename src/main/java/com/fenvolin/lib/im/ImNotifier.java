/*
 * Forwards group packets from the IM connection to registered listeners, and stays registered with
 * ConnectionManager only while it has at least one listener. The first addListener registers it
 * and the removal that empties the list unregisters it. While registered, onNotify hands each
 * "group" packet whose sub-command is not "notify" to every listener.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.protobuf.ImBase$CProtocolServerResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the server's group notices (members joining or leaving, names changing) to the open group
 * chats.
 */
public class ImNotifier implements ConnectionListener {
    private static final ImNotifier instance = new ImNotifier();

    /** Told of a group notice: its sub-command and body. */
    public interface Listener {
        void onGroupNotify(String subCmd, byte[] content);
    }

    /**
     * Copy-on-write, so a listener may add or remove itself inside onGroupNotify without
     * disturbing the loop in onNotify.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public static ImNotifier getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        // Checked before the add, so registration happens only on the step from no listeners to
        // one. Adding the same listener twice stores it twice.
        if (listeners.isEmpty()) {
            ConnectionManager.getInstance().addListener(this);
        }
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            ConnectionManager.getInstance().removeListener(this);
        }
    }

    @Override
    public void onConnectionChanged(boolean connected) {
    }

    @Override
    public void onNotify(ImBase$CProtocolServerResp packet) {
        if ("group".equals(packet.getCmd()) && !"notify".equals(packet.getSubCmd())) {
            for (Listener l : listeners) {
                l.onGroupNotify(packet.getSubCmd(), packet.getProtocolContent().toByteArray());
            }
        }
    }
}
