package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ResponseCallback;
import com.fenvolin.lib.im.protobuf.ImBase$CProtocolServerResp;
import com.fenvolin.lib.im.wire.group.CGroupGetOfflineMsgResp;

import java.io.IOException;

/**
 * The server's page of a chat's history: stored and shown in the open chat.
 */
class ChatHistoryLoadCallback implements ResponseCallback {
    private final ChatFragment chat;
    private final long participantId;

    ChatHistoryLoadCallback(ChatFragment chat, long participantId) {
        this.chat = chat;
        this.participantId = participantId;
    }

    @Override
    public void onResponse(ImBase$CProtocolServerResp response) {
        try {
            CGroupGetOfflineMsgResp page = CGroupGetOfflineMsgResp.ADAPTER.decode(response.getProtocolContent().toByteArray());
            ImManager.getInstance().receive(page.msg_datas, chat.chatType, true);
        } catch (IOException e) {
            onFailure(-1, e.getMessage());
            return;
        }
        chat.refreshList();
    }

    @Override
    public void onFailure(int code, String msg) {
        chat.logger.error("load history of " + participantId + " failed: " + msg);
    }
}
