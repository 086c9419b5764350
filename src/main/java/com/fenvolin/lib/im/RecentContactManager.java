package com.fenvolin.lib.im;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.im.db.ConversationDao;
import com.fenvolin.lib.im.db.ConversationRow;
import com.fenvolin.lib.im.protobuf.Follow$CContactInfo;
import com.fenvolin.lib.im.protobuf.Follow$CFollowDeleteContactReq;
import com.fenvolin.lib.im.protobuf.Follow$CFollowGetContactListReq;
import com.fenvolin.lib.im.protobuf.Follow$CFollowGetContactListResp;
import com.fenvolin.lib.im.protobuf.ImBase$CProtocolServerResp;
import com.fenvolin.lib.im.util.ImActionNames;
import com.fenvolin.lib.im.util.ImHelper;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent contacts (conversations) of the logged-in user: kept in the local database, changed
 * here, on the server ("follow" commands) and, through the recent-contact broadcast, in the other
 * apps sharing the user.
 */
public class RecentContactManager {
    private static final RecentContactManager instance = new RecentContactManager();
    static final int PAGE_SIZE = 50;

    private int nextPage = 1;

    public static RecentContactManager getInstance() {
        return instance;
    }

    /** The stored conversations, the latest first, as the recent list shows them. */
    public List<ChatSession2> getConversations() {
        List<ChatSession2> list = new ArrayList<ChatSession2>();
        for (ConversationRow row : ConversationDao.getInstance().getConversations()) {
            ChatSession session = ConversationManager.getChatSession(row.participantId, row.chatType);
            if (row.name != null) {
                session.name = row.name;
            }
            if (row.headUrl != null) {
                session.headUrl = row.headUrl;
            }
            if (session instanceof ConversationInfo) {
                ((ConversationInfo) session).lastMsg = row.lastMsg;
                ((ConversationInfo) session).time = row.time;
            }
            ChatSession2 conversation = new ChatSession2(session);
            conversation.setUnreadCount(row.unread, false);
            list.add(conversation);
        }
        return list;
    }

    /** Pull to refresh: the first page again from the server. */
    public void refresh(ReloadCallback callback) {
        nextPage = 1;
        reloadFromServer(callback);
    }

    /** The next page of contacts from the server, added to the stored ones. */
    public void loadMore(final ReloadCallback callback) {
        final int page = nextPage;
        load(page, false, new ReloadCallback() {
            @Override
            public void onReloaded(boolean success) {
                if (success) {
                    nextPage = page + 1;
                }
                if (callback != null) {
                    callback.onReloaded(success);
                }
            }
        });
    }

    /**
     * Removes a conversation; notifyServer also removes it on the server, broadcast tells the
     * other apps of the same user.
     */
    public void deleteContact(long id, boolean notifyServer, boolean broadcast) {
        ConversationDao.getInstance().delete(id);
        if (notifyServer) {
            ConnectionManager.getInstance().send("follow", "delete_contact",
                    Follow$CFollowDeleteContactReq.newBuilder().setUid(id).build().toByteArray(), null);
        }
        if (broadcast) {
            broadcast("action_delete", id, 0);
        }
        ImManager.getInstance().notifyChanged(id, 0);
    }

    public void updateUnreadCount(long id, int count, boolean broadcast) {
        ConversationDao.getInstance().updateUnreadCount(id, count);
        if (broadcast) {
            broadcast("action_update_unread_count", id, count);
        }
        ImManager.getInstance().notifyChanged(id, 0);
    }

    /**
     * Replaces the stored conversations with the server's first page of contacts.
     */
    public void reloadFromServer(final ReloadCallback callback) {
        load(0, true, callback);
    }

    private void load(int page, final boolean replace, final ReloadCallback callback) {
        byte[] req = Follow$CFollowGetContactListReq.newBuilder().setLimit(PAGE_SIZE).setPage(page).build().toByteArray();
        ConnectionManager.getInstance().send("follow", "get_contact_list", req, new ResponseCallback() {
            @Override
            public void onResponse(ImBase$CProtocolServerResp response) {
                if (response.getCode() != 0) {
                    onFailure(response.getCode(), "refused");
                    return;
                }
                boolean ok = false;
                try {
                    Follow$CFollowGetContactListResp list =
                            Follow$CFollowGetContactListResp.parseFrom(response.getProtocolContent());
                    if (replace) {
                        ConversationDao.getInstance().deleteAll();
                    }
                    for (Follow$CContactInfo contact : list.getContactsList()) {
                        ConversationRow row = new ConversationRow();
                        row.participantId = contact.getUid();
                        row.name = contact.getName();
                        row.headUrl = contact.getHeadimg();
                        row.lastMsg = contact.getLastMsgData().toStringUtf8();
                        row.unread = contact.getUnread();
                        ConversationDao.getInstance().save(row);
                    }
                    ok = true;
                    ImManager.getInstance().notifyChanged(0, 0);
                } catch (InvalidProtocolBufferException e) {
                    ImHelper.getLogger().errorWithThrowable("bad contact list", e);
                }
                if (callback != null) {
                    callback.onReloaded(ok);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ImHelper.getLogger().error("reload recent contacts failed: " + msg);
                if (callback != null) {
                    callback.onReloaded(false);
                }
            }
        });
    }

    private void broadcast(String action, long id, int count) {
        Context context = IMContextHolder.getInstance().getContext();
        Intent intent = new Intent(ImActionNames.getRecentContactAction(context));
        intent.putExtra("uid", ImManager.getInstance().getUid());
        intent.putExtra("package", context.getPackageName());
        intent.putExtra("key_action", action);
        intent.putExtra("key_particapant_id", id);
        intent.putExtra("key_unread_count", count);
        context.sendBroadcast(intent);
    }
}
