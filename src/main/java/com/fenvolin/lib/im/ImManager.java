package com.fenvolin.lib.im;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.im.util.ImActionNames;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the IM module: started by the host app, holds the logged-in user, keeps the connection
 * up while the app is in the foreground, and tells listeners when messages change.
 */
public class ImManager {
    private static final ImManager instance = new ImManager();

    private final List<ImChangeListener> listeners = new CopyOnWriteArrayList<ImChangeListener>();
    private volatile LoginInfo loginInfo;
    private volatile boolean pendingUpdate;
    private volatile boolean chatting;

    public static ImManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        IMContextHolder.getInstance().setContext(context);
    }

    /**
     * Logs the user in and tells the other apps sharing the module, so the same user yields there.
     */
    public void login(LoginInfo info) {
        loginInfo = info;
        Context context = IMContextHolder.getInstance().getContext();
        Intent intent = new Intent(ImActionNames.getAccountAction(context));
        intent.putExtra("uid", info.uid);
        intent.putExtra("package", context.getPackageName());
        context.sendBroadcast(intent);
        ConnectionManager.getInstance().setActive(true);
    }

    public void logout() {
        loginInfo = null;
        ConnectionManager.getInstance().disconnect();
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public boolean isLogin() {
        return loginInfo != null;
    }

    public long getUid() {
        LoginInfo info = loginInfo;
        return info == null ? 0 : info.uid;
    }

    public void addListener(ImChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ImChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners; a change while no chat is open is kept as pending for the next one.
     */
    public void notifyChanged(long participantId, int chatType) {
        if (!chatting) {
            pendingUpdate = true;
        }
        for (ImChangeListener l : listeners) {
            l.onChanged(participantId, chatType);
        }
    }

    /** Whether messages changed while no chat was open; asking clears it. */
    public boolean hasPendingUpdate() {
        boolean pending = pendingUpdate;
        pendingUpdate = false;
        return pending;
    }

    public void setChatting(boolean chatting) {
        this.chatting = chatting;
    }

    public void setForeground(boolean foreground) {
        ConnectionManager.getInstance().setActive(foreground);
    }
}
