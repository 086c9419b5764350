package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.ResponseCallback;
import com.fenvolin.lib.im.protobuf.ImBase$CProtocolServerResp;
import com.fenvolin.lib.im.wire.group.CGroupGetOfflineMsgResp;
import com.fenvolin.lib.util.MainThreadRunner;

import java.io.IOException;
import java.util.List;

/**
 * The server's page of a chat's history: stored, added to the history screen and shown.
 */
class HistoryLoadCallback implements ResponseCallback {
    private final ChatHistoryFragment history;
    private final long participantId;

    HistoryLoadCallback(ChatHistoryFragment history, long participantId) {
        this.history = history;
        this.participantId = participantId;
    }

    @Override
    public void onResponse(ImBase$CProtocolServerResp response) {
        List<ImMessage> added;
        try {
            CGroupGetOfflineMsgResp page = CGroupGetOfflineMsgResp.ADAPTER.decode(response.getProtocolContent().toByteArray());
            added = ImManager.getInstance().receive(page.msg_datas, history.chatSession.chatType, true);
        } catch (IOException e) {
            onFailure(-1, e.getMessage());
            return;
        }
        final boolean empty = added.isEmpty();
        if (!empty) {
            history.chatSession.addMessages(added);
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                history.isLoading = false;
                if (empty) {
                    history.hasMoreHistory = false;
                }
                if (history.historyAdapter == null) {
                    return;
                }
                history.historyAdapter.notifyDataSetChanged();
                if (history.historyAdapter.getCount() == 0) {
                    history.showNoMessageHint();
                }
            }
        });
    }

    @Override
    public void onFailure(int code, String msg) {
        history.isLoading = false;
        history.logger.error("load history of " + participantId + " failed: " + msg);
    }
}
