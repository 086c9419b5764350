package com.fenvolin.lib.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.im.audio.AudioCallback;
import com.fenvolin.im.audio.AudioPlayerView;
import com.fenvolin.lib.im.ChatSession2;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.content.ImageMessageContent;
import com.fenvolin.lib.im.content.VoiceMessageContent;
import com.fenvolin.lib.im.emoji.Emoji;
import com.fenvolin.lib.im.emoji.EmojiManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a conversation, oldest first: sent ones on the right, received ones on the left,
 * with their sending state.
 */
public class HistoryAdapter extends BaseAdapter {

    /** Told when a message is tapped (an image to preview, a voice to play, a failed one to resend). */
    public interface ActionListener {
        void onMessageClick(ImMessage message);
    }

    private final Context context;
    private final ChatSession2 conversation;
    private List<ImMessage> messages;
    private ActionListener listener;

    public HistoryAdapter(Context context, ChatSession2 conversation) {
        this.context = context;
        this.conversation = conversation;
        this.messages = conversation.getMessages();
    }

    public HistoryAdapter(Context context, ChatSession2 conversation, Object host) {
        this(context, conversation);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        messages = conversation.getMessages();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ImMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).direction == ImMessage.DIRECTION_SEND ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImMessage message = getItem(position);
        boolean sent = message.direction == ImMessage.DIRECTION_SEND;
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(
                sent ? R.layout.lib_im_chat_item_send : R.layout.lib_im_chat_item_receive, parent, false);
        TextView text = (TextView) view.findViewById(R.id.im_chat_item_content);
        ImageView image = (ImageView) view.findViewById(R.id.im_chat_item_image);
        TextView status = (TextView) view.findViewById(R.id.im_chat_item_status);
        AudioPlayerView audio = (AudioPlayerView) view.findViewById(R.id.im_chat_item_audio);
        audio.setVisibility(View.GONE);
        if (message.content instanceof VoiceMessageContent) {
            text.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            audio.setVisibility(View.VISIBLE);
            audio.bind(message, ((VoiceMessageContent) message.content).getDuration(), new AudioCallback() {
                @Override
                public void onCancel() {
                    notifyDataSetChanged();
                }
            });
            audio.refresh();
        } else if (message.content instanceof ImageMessageContent) {
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(((ImageMessageContent) message.content).getImageUri(), image);
        } else {
            image.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(withEmoji(message.content.getDisplayText()));
        }
        if (status != null) {
            status.setText(message.status == ImMessage.STATUS_FAILED ? "!" : message.status == ImMessage.STATUS_SENDING && !message.local ? "..." : "");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClick(message);
                }
            }
        });
        return view;
    }

    /** The text with each emoji code shown as its picture. */
    private CharSequence withEmoji(String text) {
        if (text == null || text.indexOf('[') < 0) {
            return text;
        }
        android.text.SpannableStringBuilder sb = new android.text.SpannableStringBuilder(text);
        for (List<Emoji> group : EmojiManager.getInstance().getEmojiGroups()) {
            for (Emoji emoji : group) {
                int at = text.indexOf(emoji.code);
                while (at >= 0) {
                    sb.replace(at, at + emoji.code.length(), EmojiManager.getInstance().getSpannable(context, emoji.code, emoji.icon));
                    at = text.indexOf(emoji.code, at + emoji.code.length());
                }
            }
        }
        return sb;
    }
}
