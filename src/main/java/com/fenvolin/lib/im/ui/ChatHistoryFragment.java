/*
 * Shows one conversation's message history in a ListView and ties voice playback to the fragment's
 * lifecycle. onCreate turns the "key_to_userid" and "key_chat_type" arguments into a ChatSession
 * from ConversationManager and a fresh ChatHistory. onActivityCreated then builds the list, an
 * adapter over that ChatHistory and an AudioHelper, and sends the first history request through
 * ImManager. The scroll listener and the load callback are both handed this fragment, so the
 * package-visible fields and showNoMessageHint can be reached from them.
 */
package com.fenvolin.lib.im.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvolin.im.audio.AudioHelper;
import com.fenvolin.lib.im.ChatHistory;
import com.fenvolin.lib.im.ChatSession;
import com.fenvolin.lib.im.ConnectionManager;
import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.util.ImHelper;
import com.fenvolin.lib.im.request.ReadMarkRequest;
import com.fenvolin.lib.im.request.RequestFactory;
import com.fenvolin.lib.im.ui.adapter.HistoryAdapter;
import com.fenvolin.lib.log.Logger;

public class ChatHistoryFragment extends Fragment {
    ChatSession conversation;
    ChatHistory chatSession;
    private int chatType = 0;
    Logger logger = ImHelper.getLogger();
    HistoryAdapter historyAdapter;
    ListView listView;
    ViewGroup headerView;

    private AudioHelper audioPlayer;
    boolean hasMoreHistory = true;
    boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Missing arguments give an id and a chat type of 0, but getArguments itself must not be
        // null because it is dereferenced here.
        long toUserId = arg.getLong("key_to_userid", 0);
        chatType = arg.getInt("key_chat_type", 0);
        conversation = ConversationManager.getChatSession(toUserId, chatType);
        chatSession = new ChatHistory(toUserId, chatType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_* attributes on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.lib_im_chat_history_fragment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        // getView is only non-null after onCreateView, which is why list setup waits for this
        // callback.
        initListView(root);
        initChat();
    }

    private void initListView(View view) {
        listView = (ListView) view.findViewById(R.id.list);
        listView.setOnScrollListener(new HistoryScrollListener(this) );
    }

    private void initChat(){
        ViewGroup headerLayout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.lib_im_chat_listview_header, null);
        headerView = (ViewGroup) headerLayout.findViewById(R.id.im_listview_header);
        // Headers and the footer are added before setAdapter, because older platform ListView
        // versions reject headers added after an adapter is set; false for isSelectable makes this
        // first header unclickable.
        listView.addHeaderView(headerLayout, null, false);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.lib_im_chat_foot_view, null);
        listView.addFooterView(footView);

        IMLoadStatusView loadStatusView = new IMLoadStatusView(getActivity());
        loadStatusView.setTopLineVisible(false);
        listView.addHeaderView(loadStatusView);
        historyAdapter = new HistoryAdapter(getActivity(), chatSession);
        listView.setAdapter(historyAdapter);
        // AudioHelper.create may return null, so the helper is registered as current only when one
        // exists; onResume retries with a stop callback.
        audioPlayer = AudioHelper.create(getActivity(), chatSession, chatType, new AudioPlayCallback(this));
        if(audioPlayer != null){
            AudioHelper.setCurrent(audioPlayer);
        }
        // Loads by the session's own id; an id of 100 makes loadHistory return at once and also
        // skips the jump below.
        loadHistory(chatSession.session.id);
        if(chatSession.session.id != 100L){
            // Selects the position equal to the adapter's item count, moving the list to its
            // bottom.
            listView.setSelection(historyAdapter.getCount());
        }
    }

    /**
     * 显示没有消息
     */
    final void showNoMessageHint(){
        View noMessageLayout = getView().findViewById(R.id.im_chat_no_message_container);
        noMessageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the connection active on every resume; nothing in this class sets it inactive.
        ConnectionManager.getInstance().setActive(true);
        if(audioPlayer == null){
            audioPlayer = AudioHelper.create(getActivity(), chatSession, chatType, new AudioStopCallback(this));
        }
        // Registers this fragment's helper as current on every resume, including one already
        // registered in initChat.
        AudioHelper.setCurrent(audioPlayer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter before dropping the reference stops the list from calling into it
        // after destroy.
        listView.setAdapter(null);
        historyAdapter = null;
        AudioHelper.releaseCurrent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses playback here; the current helper is released in onDestroy.
        if(audioPlayer != null)
            audioPlayer.pause();
    }

    private void loadHistory(long toUserId) {
        if(toUserId == 100L){
            return;
        }
        logger.error("start to load history message, participantID:" + toUserId);
        // Asks for a page of 20 with both position arguments at Long.MAX_VALUE; the reply goes to
        // a HistoryLoadCallback bound to this fragment and id.
        ReadMarkRequest request = RequestFactory.createHistoryRequest(toUserId, Long.MAX_VALUE, Long.MAX_VALUE, 20);
        ImManager.getInstance().sendRequest(request, new HistoryLoadCallback(this, toUserId));
    }
}
