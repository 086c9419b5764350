package com.fenvolin.lib.im;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.im.content.ImageMessageContent;
import com.fenvolin.lib.im.content.MessageContent;
import com.fenvolin.lib.im.content.VoiceMessageContent;
import com.fenvolin.lib.im.db.ConversationDao;
import com.fenvolin.lib.im.db.ConversationRow;
import com.fenvolin.lib.im.db.MessageDao;
import com.fenvolin.lib.im.protobuf.ImBase$CProtocolServerResp;
import com.fenvolin.lib.im.request.ReadMarkRequest;
import com.fenvolin.lib.im.util.ImActionNames;
import com.fenvolin.lib.im.util.ImHelper;
import com.fenvolin.lib.im.wire.group.CGroupMsgContent;
import com.fenvolin.lib.im.wire.group.CGroupMsgSendResp;

import com.fenvolin.net.upload.UploadDataHelper;
import com.qualator.upload.UploadListener;
import com.qualator.upload.Uploader;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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
        Uploader.getInstance().init(context, true);
        ConnectionManager.getInstance().removeListener(pushListener);
        ConnectionManager.getInstance().addListener(pushListener);
    }

    /** Messages the server pushes ("msg"/"notify" single, "group"/"notify" group). */
    private final ConnectionListener pushListener = new ConnectionListener() {
        @Override
        public void onConnectionChanged(boolean connected) {
        }

        @Override
        public void onNotify(ImBase$CProtocolServerResp packet) {
            if (!"notify".equals(packet.getSubCmd())) {
                return;
            }
            try {
                CGroupMsgContent content = CGroupMsgContent.ADAPTER.decode(packet.getProtocolContent().toByteArray());
                receive(content, "group".equals(packet.getCmd()) ? 1 : 0);
            } catch (IOException e) {
                ImHelper.getLogger().errorWithThrowable("bad message", e);
            }
        }
    };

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
        ConversationManager.clear();
        // the host's unread badge drops to 0
        notifyChanged(0, 0);
        Context context = IMContextHolder.getInstance().getContext();
        if (context != null) {
            // the IM screens close (IMActivity's receiver)
            context.sendBroadcast(new Intent(ImActionNames.getBroadcastAction(context)));
        }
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
            l.showLoadComplete();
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

    /**
     * Sends a chat message: stores it, shows it in its open conversation and in the recent list,
     * and sends it on the IM connection; the callback hears whether the server took it.
     */
    public void sendMessage(final ImMessage message, final SendCallback callback) {
        message.direction = ImMessage.DIRECTION_SEND;
        message.status = ImMessage.STATUS_SENDING;
        message.from = getUid();
        // a failed message sent again keeps its stored row and its place in the list
        boolean resend = message.rowId > 0;
        if (resend) {
            MessageDao.getInstance().updateStatus(message);
        } else {
            MessageDao.getInstance().insert(message);
        }
        ChatSession2 conversation = ConversationManager.getOpenConversation(message.session.id, message.chatType);
        if (conversation != null && !resend) {
            conversation.addMessages(Collections.singletonList(message));
        }
        saveConversation(message, 0);
        final ResponseCallback answer = new ResponseCallback() {
                    @Override
                    public void onResponse(ImBase$CProtocolServerResp response) {
                        if (response.getCode() != 0) {
                            onFailure(response.getCode(), "refused");
                            return;
                        }
                        try {
                            CGroupMsgSendResp sent = CGroupMsgSendResp.ADAPTER.decode(response.getProtocolContent().toByteArray());
                            if (sent.msgid != null) {
                                message.msgId = sent.msgid;
                            }
                        } catch (IOException e) {
                            // an empty answer still means the server took it
                        }
                        message.status = ImMessage.STATUS_SENT;
                        MessageDao.getInstance().updateStatus(message);
                        notifyChanged(message.session.id, message.chatType);
                        if (callback != null) {
                            callback.onSent(message);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        message.status = ImMessage.STATUS_FAILED;
                        MessageDao.getInstance().updateStatus(message);
                        notifyChanged(message.session.id, message.chatType);
                        if (callback != null) {
                            callback.onFailed(message, code, msg);
                        }
                    }
                };
        // a picture goes out as the url it was uploaded to, not as the path on this phone
        if (message.content instanceof ImageMessageContent && ((ImageMessageContent) message.content).getUrl() == null) {
            final ImageMessageContent image = (ImageMessageContent) message.content;
            Uploader.getInstance().upload(new File(image.getLocalPath()), new UploadListener<UploadResult>() {
                @Override
                public void onSuccess(UploadResult result) {
                    image.setUrl(result.getSchemeUrl());
                    send(message, answer);
                }

                @Override
                public void onError(Status status, Throwable tr) {
                    answer.onFailure(-1, "upload failed");
                }

                @Override
                public void onProgress(long current, long total, boolean isFinished) {
                }
            });
            return;
        }
        // a recording goes out the same way, uploaded as voice
        if (message.content instanceof VoiceMessageContent && ((VoiceMessageContent) message.content).getUrl() == null) {
            final VoiceMessageContent voice = (VoiceMessageContent) message.content;
            UploadDataHelper.uploadVoice(IMContextHolder.getInstance().getContext(), voice.getLocalPath(), new UploadDataHelper.UrlCallback() {
                @Override
                public void onSuccess(String url) {
                    voice.setUrl(url);
                    send(message, answer);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    answer.onFailure(-1, "upload failed");
                }
            });
            return;
        }
        send(message, answer);
    }

    private void send(ImMessage message, ResponseCallback answer) {
        CGroupMsgContent wire = new CGroupMsgContent(getUid(), message.session.id, message.time, null,
                message.content.encode(), message.type, null, null);
        ConnectionManager.getInstance().send(message.chatType == 1 ? "group" : "msg", "send",
                CGroupMsgContent.ADAPTER.encode(wire), answer);
    }

    public void sendRequest(ReadMarkRequest request) {
        sendRequest(request, null);
    }

    public void sendRequest(ReadMarkRequest request, ResponseCallback callback) {
        ConnectionManager.getInstance().send(request.cmd, request.subCmd, request.content, callback);
    }

    /**
     * Stores received messages (those not stored yet), adds them to their open conversation and
     * the recent list (not a history page: it changes neither unread nor the last message), and tells
     * the listeners and the other screens (message broadcast).
     */
    public List<ImMessage> receive(List<CGroupMsgContent> contents, int chatType, boolean history) {
        List<ImMessage> added = new ArrayList<ImMessage>();
        for (CGroupMsgContent c : contents) {
            long participant = c.from_uid != null && c.from_uid != getUid() ? c.from_uid : (c.gid != null ? c.gid : 0);
            if (chatType == 1 && c.gid != null) {
                participant = c.gid;
            }
            if (c.msgid != null && MessageDao.getInstance().contains(participant, c.msgid)) {
                continue;
            }
            int type = c.msg_media_type != null ? c.msg_media_type : 1;
            ImMessage m = ImMessage.create(type);
            m.session = ConversationManager.getChatSession(participant, chatType);
            m.chatType = chatType;
            m.content = MessageContent.decode(type, c.msg_data != null ? c.msg_data : "");
            m.direction = c.from_uid != null && c.from_uid == getUid() ? ImMessage.DIRECTION_SEND : ImMessage.DIRECTION_RECEIVE;
            m.status = ImMessage.STATUS_SENT;
            m.from = c.from_uid != null ? c.from_uid : 0;
            m.msgId = c.msgid != null ? c.msgid : 0;
            m.time = c.time != null ? c.time : System.currentTimeMillis();
            MessageDao.getInstance().insert(m);
            added.add(m);
        }
        for (ImMessage m : added) {
            ChatSession2 conversation = ConversationManager.getOpenConversation(m.session.id, chatType);
            if (conversation != null) {
                conversation.addMessages(Collections.singletonList(m));
            }
            boolean read = conversation != null && conversation.isActive();
            if (!history) {
                saveConversation(m, m.direction == ImMessage.DIRECTION_RECEIVE && !read ? 1 : 0);
            }
            Context context = IMContextHolder.getInstance().getContext();
            Intent intent = new Intent(ImActionNames.getMessageAction(context));
            intent.putExtra("key_msg_from", m.session.id);
            intent.putExtra("key_chat_type", chatType);
            context.sendBroadcast(intent);
        }
        return added;
    }

    private void receive(CGroupMsgContent content, int chatType) {
        List<CGroupMsgContent> one = new ArrayList<CGroupMsgContent>();
        one.add(content);
        receive(one, chatType, false);
    }

    /** Puts the message's chat at the top of the recent list, adding unread to its count. */
    private void saveConversation(ImMessage message, int unread) {
        ConversationRow row = null;
        for (ConversationRow r : ConversationDao.getInstance().getConversations()) {
            if (r.participantId == message.session.id) {
                row = r;
            }
        }
        if (row == null) {
            row = new ConversationRow();
            row.participantId = message.session.id;
            row.name = message.session.name;
            row.headUrl = message.session.headUrl;
        }
        row.chatType = message.chatType;
        row.lastMsg = message.content.getDisplayText();
        row.time = message.time;
        row.unread += unread;
        ConversationDao.getInstance().save(row);
    }
}
