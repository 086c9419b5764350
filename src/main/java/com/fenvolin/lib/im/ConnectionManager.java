package com.fenvolin.lib.im;

import com.fenvolin.lib.im.packet.ReplyPacket;
import com.fenvolin.lib.im.protobuf.ImBase$CProtocolClientReq;
import com.fenvolin.lib.im.protobuf.ImBase$CProtocolServerResp;
import com.fenvolin.lib.im.protobuf.ImBase$EConstPackTypes;
import com.fenvolin.lib.im.protobuf.ImBase$EConstSourceTypes;
import com.fenvolin.lib.im.util.ImHelper;
import com.fenvolin.lib.im.wire.user.CUserLoginReq;
import com.fenvolin.lib.im.wire.user.EConstPBUserTypes;
import com.fenvolin.lib.log.Logger;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The IM connection: a TCP socket to {@link ImConfig#host}:{@link ImConfig#port} carrying
 * length-delimited ImBase.CProtocolClientReq packets up and ImBase.CProtocolServerResp packets
 * down. A response finds its request's callback by seq; a notify packet goes to the listeners.
 */
public class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();
    private static final Logger logger = ImHelper.getLogger();
    /** How long a request waits for its reply. */
    static final long REPLY_TIMEOUT_MS = 30000;
    private static final ScheduledExecutorService timeouts = Executors.newSingleThreadScheduledExecutor(new java.util.concurrent.ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "im-reply-timeout");
            t.setDaemon(true);
            return t;
        }
    });

    private final AtomicInteger seq = new AtomicInteger();
    private final Map<Integer, ResponseCallback> pending = new ConcurrentHashMap<Integer, ResponseCallback>();
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<ConnectionListener>();
    private final List<ImChangeListener> statusListeners = new CopyOnWriteArrayList<ImChangeListener>();
    private Socket socket;
    private OutputStream out;
    private boolean active;

    public static ConnectionManager getInstance() {
        return instance;
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /** Status views: told when connecting starts, succeeds or fails. */
    public void addListener(ImChangeListener listener) {
        statusListeners.add(listener);
    }

    public void removeListener(ImChangeListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * An active app keeps the connection up while a user is logged in; an inactive one drops it.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            disconnect();
        } else if (ImManager.getInstance().isLogin() && !isConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (ImChangeListener l : statusListeners) {
                        l.showLoading();
                    }
                    try {
                        connect();
                    } catch (IOException e) {
                        logger.errorWithThrowable("im connect failed", e);
                        for (ImChangeListener l : statusListeners) {
                            l.showLoadFailed();
                        }
                    }
                }
            }, "im-connect").start();
        }
    }

    public synchronized void connect() throws IOException {
        if (isConnected()) {
            return;
        }
        if (ImConfig.host == null || ImConfig.port <= 0) {
            throw new IOException("no im server set");
        }
        Socket s = new Socket();
        s.connect(new InetSocketAddress(ImConfig.host, ImConfig.port), 10000);
        socket = s;
        out = s.getOutputStream();
        final InputStream in = s.getInputStream();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(in);
            }
        }, "im-reader");
        reader.setDaemon(true);
        reader.start();
        login();
        for (ConnectionListener l : listeners) {
            l.onConnectionChanged(true);
        }
        for (ImChangeListener l : statusListeners) {
            l.showLoadComplete();
        }
    }

    public void disconnect() {
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
            out = null;
        }
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
            failPending("disconnected");
            for (ConnectionListener l : listeners) {
                l.onConnectionChanged(false);
            }
            for (ImChangeListener l : statusListeners) {
                l.checkNetwork();
            }
        }
    }

    /**
     * Sends one request; the callback (may be null) gets the response with the same seq.
     */
    public int send(String cmd, String subCmd, byte[] content, ResponseCallback callback) {
        final int s = seq.incrementAndGet();
        ImBase$CProtocolClientReq req = ImBase$CProtocolClientReq.newBuilder().setCmd(cmd).setSubCmd(subCmd)
                .setUid(ImManager.getInstance().getUid()).setSeq(s)
                .setSourceType(ImBase$EConstSourceTypes.CLIENT_TYPE_ANDROID_FENVOLIN)
                .setProtocolContent(ByteString.copyFrom(content)).build();
        if (callback != null) {
            pending.put(s, callback);
            final ReplyPacket packet = new ReplyPacket(cmd, subCmd, s);
            timeouts.schedule(new Runnable() {
                @Override
                public void run() {
                    ResponseCallback cb = pending.remove(packet.seq);
                    if (cb != null) {
                        cb.onFailure(-2, new IMException$NoResponseException(packet).getMessage());
                    }
                }
            }, REPLY_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
        try {
            synchronized (this) {
                if (out == null) {
                    throw new IOException("not connected");
                }
                req.writeDelimitedTo(out);
                out.flush();
            }
        } catch (IOException e) {
            ResponseCallback cb = pending.remove(s);
            if (cb != null) {
                cb.onFailure(-1, e.getMessage());
            }
        }
        return s;
    }

    private void read(InputStream in) {
        try {
            ImBase$CProtocolServerResp resp;
            while ((resp = ImBase$CProtocolServerResp.parseDelimitedFrom(in)) != null) {
                ResponseCallback cb = resp.getType() == ImBase$EConstPackTypes.PACK_TYPE_RESP
                        ? pending.remove(resp.getSeq()) : null;
                if (cb != null) {
                    cb.onResponse(resp);
                } else {
                    for (ConnectionListener l : listeners) {
                        l.onNotify(resp);
                    }
                }
            }
        } catch (IOException e) {
            logger.errorWithThrowable("im connection closed", e);
        }
        disconnect();
    }

    private void failPending(String msg) {
        for (Integer s : pending.keySet()) {
            ResponseCallback cb = pending.remove(s);
            if (cb != null) {
                cb.onFailure(-1, msg);
            }
        }
    }

    /** Logs the connection in with the host app's session ("user"/"login", CUserLoginReq). */
    private void login() {
        LoginInfo info = ImManager.getInstance().getLoginInfo();
        if (info == null) {
            return;
        }
        CUserLoginReq req = new CUserLoginReq(null, null, null, info.sid, info.uss, null, null, null, null,
                EConstPBUserTypes.PB_USER_TYPE_BUYERS);
        send("user", "login", CUserLoginReq.ADAPTER.encode(req), new ResponseCallback() {
            @Override
            public void onResponse(ImBase$CProtocolServerResp response) {
                if (response.getCode() != 0) {
                    logger.error("im login refused: " + response.getCode());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                logger.error("im login failed: " + msg);
            }
        });
    }
}
