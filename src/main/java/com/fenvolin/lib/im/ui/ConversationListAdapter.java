/*
 * Adapter for the recent-conversation list that draws each ChatSession2 from its session's name,
 * the last message text where the session is a ConversationInfo, and its unread count. The list is
 * replaced whole by setSessions, which redraws it.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.lib.im.ChatSession2;
import com.fenvolin.lib.im.ConversationInfo;
import com.fenvolin.lib.im.R;

import java.util.List;

/**
 * The recent conversations: name, last message and the unread count.
 */
class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private List<ChatSession2> sessions;

    ConversationListAdapter(Context context, List<ChatSession2> sessions) {
        this.context = context;
        this.sessions = sessions;
    }

    List<ChatSession2> getSessions() {
        return sessions;
    }

    void setSessions(List<ChatSession2> sessions) {
        this.sessions = sessions;
        notifyDataSetChanged();
    }

    /**
     * Bounds-checked lookup: out-of-range positions give null, while getItem passes them straight
     * to List.get.
     */
    ChatSession2 getSession(int position) {
        return position >= 0 && position < sessions.size() ? sessions.get(position) : null;
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public Object getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so each row resets all three texts and the badge visibility.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lib_im_conversation_item, parent, false);
        ChatSession2 session = sessions.get(position);
        ((TextView) view.findViewById(R.id.im_conversation_name)).setText(session.session.getName());
        // Sessions of other types show an empty last-message line, as does a null lastMsg.
        String last = session.session instanceof ConversationInfo ? ((ConversationInfo) session.session).lastMsg : null;
        ((TextView) view.findViewById(R.id.im_conversation_last_msg)).setText(last != null ? last : "");
        TextView unread = (TextView) view.findViewById(R.id.im_conversation_unread);
        // The badge shows only for a count above 0, and its text is set either way: 3 shows "3",
        // while 0 sets "0" but hides it.
        unread.setVisibility(session.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(session.getUnreadCount()));
        return view;
    }
}
