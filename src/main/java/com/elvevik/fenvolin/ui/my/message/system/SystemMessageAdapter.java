/*
 * Shows system messages in a list, with one view holder type for each of four message reference
 * types: text, picture, text with link and voice. add replaces the list and insert splices items
 * in at a position, and both first pass the incoming messages through filterMessages, so
 * getItemViewType only yields types that onCreateViewHolder can build. Voice holders share
 * currentPlayerView, so starting one message pauses the one that is playing. Each bound voice
 * message's audio data is also recorded in a static set, and releaseAudioPlayers later drains that
 * set and releases every media player.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.util.StringUtil;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.data.model.common.details.DetailsAudioData;
import com.elvevik.fenvolin.data.model.response.RespSystemMessage;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.UrlParamBuilder;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.AudioPlayerView;
import com.elvevik.fenvolin.ui.common.view.IDLImageView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SystemMessageAdapter extends ItemListAdapter {

    /**
     * Holds only filtered messages, so getItemCount, getItem and getItemViewType all index the same
     * list.
     */
    private List<RespSystemMessage> messages = new ArrayList<>();
    /**
     * The player view of the voice message last started. play pauses it when another message
     * starts and resets it to null once paused.
     */
    private AudioPlayerView currentPlayerView;
    /**
     * Static, so every adapter instance shares it. bindItem creates it lazily and
     * releaseAudioPlayers sets it back to null. Rebinding a holder adds the new audio data without
     * removing the old, so the set gathers every voice message bound since the last release.
     */
    private static Set<DetailsAudioData> activeAudioData;

    @Override
    public void add(Object data) {
        // Clearing first makes add a replacement rather than an append. For example, five incoming
        // messages, one of an unsupported type, leave exactly four items.
        messages.clear();
        messages.addAll(filterMessages((List<RespSystemMessage>) data));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public void remove(Object data) {
        messages.addAll(filterMessages((List<RespSystemMessage>) data));
        notifyDataSetChanged();
    }

    @Override
    public void insert(Object data, int position) {
        // Only a list of messages is inserted. Any other data leaves the list unchanged but still
        // refreshes the view.
        if (data instanceof List) {
            // position indexes the filtered list. ArrayList throws IndexOutOfBoundsException if it
            // is negative or greater than the current size.
            messages.addAll(position, filterMessages((List<RespSystemMessage>) data));
        }
        notifyDataSetChanged();
    }

    // Keeps only the message types this adapter has a view holder for.
    private List<RespSystemMessage> filterMessages(List<RespSystemMessage> dataList) {
        List<RespSystemMessage> msgs = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            int messageType = dataList.get(i).getReferenceType();
            // A message of any other type is dropped here, so onCreateViewHolder never receives a
            // view type it has no case for.
            if (messageType == MessageType.TEXT_MESSAGE
                    || messageType == MessageType.PICTURE_MESSAGE
                    || messageType == MessageType.TEXT_WITH_LINK_MESSAGE
                    || messageType == MessageType.VOICE_MESSAGE) {
                msgs.add(dataList.get(i));
            }
        }
        return msgs;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw reference type is used as the view type, so it lines up with the MessageType
        // constants in the switch below.
        return messages.get(position).getReferenceType();
    }

    @Override
    public ItemListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // vh would stay null for an unknown type. filterMessages keeps such types out of messages,
        // so this cannot happen for items in the list.
        ItemListAdapter.ItemHolder vh = null;
        switch (viewType) {
            case MessageType.TEXT_MESSAGE:
                vh = new TextMessageViewHold(parent.getContext());
                break;
            case MessageType.PICTURE_MESSAGE:
                vh = new ImageViewHolder(parent.getContext());
                break;
            case MessageType.TEXT_WITH_LINK_MESSAGE:
                vh = new TextWithLinkViewHolder(parent.getContext());
                break;
            case MessageType.VOICE_MESSAGE:
                vh = new VoiceViewHolder(parent.getContext());
                break;
        }
        return vh;
    }

    public class TextMessageViewHold extends ItemListAdapter.ItemHolder<RespSystemMessage> {

        @BindView(R.id.message_sys_text_image)
        IDLImageView headImg;
        @BindView(R.id.message_sys_text_text)
        TextView contentTv;
        @BindView(R.id.message_sys_send_time)
        TextView sendTimeTv;

        public TextMessageViewHold(Context context) {
            // Inflating with a null parent means the layout_ attributes on the layout's root are
            // not applied.
            super(View.inflate(context, R.layout.idl_item_message_sys_text, null));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(RespSystemMessage data) {
            if (!TextUtils.isEmpty(data.getContent())) {
                contentTv.setText(data.getContent());
            }
            sendTimeTv.setText(StringUtil.formatSendTime(data.getReceiveTime()));
        }
    }

    public class ImageViewHolder extends ItemListAdapter.ItemHolder<RespSystemMessage> {

        @BindView(R.id.message_sys_pic_image)
        IDLImageView headImg;
        @BindView(R.id.message_sys_pic_image_content)
        WrapContentDraweeView contentImage;
        @BindView(R.id.message_sys_send_time)
        TextView sendTimeTv;

        private Context context;
        /**
         * Kept from the last bind so the click handler opens the image this holder currently
         * shows.
         */
        String imageUrl;

        public ImageViewHolder(Context context) {
            super(View.inflate(context, R.layout.idl_item_message_sys_pic, null));
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        @Override
        public void bindItem(RespSystemMessage data) {
            imageUrl = data.getImage();
            contentImage.loadImageWithRatio(imageUrl);
            sendTimeTv.setText(StringUtil.formatSendTime(data.getReceiveTime()));
        }

        @OnClick(R.id.message_sys_pic_image_content)
        void viewImage() {
            // context is the parent's context, captured when the holder was built.
            Router.openImage(context, imageUrl);
        }
    }

    public class TextWithLinkViewHolder extends ItemListAdapter.ItemHolder<RespSystemMessage> {

        @BindView(R.id.message_sys_link_image)
        IDLImageView headImg;
        @BindView(R.id.message_sys_text_link_text)
        TextView contentTv;
        @BindView(R.id.message_sys_link_click)
        TextView clickTv;
        @BindView(R.id.message_sys_send_time)
        TextView sendTimeTv;

        private Context context;
        /**
         * The url of the message this holder bound last, empty or null when it has none.
         */
        private String linkUrl;

        public TextWithLinkViewHolder(Context context) {
            super(View.inflate(context, R.layout.idl_item_message_sys_link, null));
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(RespSystemMessage data) {
            if (!TextUtils.isEmpty(data.getContent())) {
                contentTv.setText(data.getContent());
            }
            linkUrl = data.getReferenceUrl();
            sendTimeTv.setText(StringUtil.formatSendTime(data.getReceiveTime()));
        }

        @OnClick(R.id.message_sys_link_click)
        void jump() {
            // linkUrl is empty or null if the bound message has no url.
            Router.openWebView(context, new UrlParamBuilder().setUrl(linkUrl));
        }
    }

    public class VoiceViewHolder extends ItemListAdapter.ItemHolder<RespSystemMessage> {

        @BindView(R.id.message_audio_player)
        AudioPlayerView audioPlayerView;
        @BindView(R.id.message_sys_send_time)
        TextView sendTimeTv;
        /**
         * Set only in bindItem, so play depends on the holder having been bound to a voice message
         * first.
         */
        DetailsAudioData audioData;

        public VoiceViewHolder(Context context) {
            super(View.inflate(context, R.layout.idl_item_message_sys_voice, null));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(RespSystemMessage data) {
            // Holders of this class are only created for VOICE_MESSAGE, so for items from messages
            // this check always passes.
            if (data.getReferenceType() == MessageType.VOICE_MESSAGE) {
                audioData = data.getAudioData();
                // The message content holds the audio source. It is copied onto the audio data
                // before the player view receives it.
                audioData.setAudioSrc(data.getContent());
                audioPlayerView.setAudioData(audioData);
                if (activeAudioData == null) {
                    activeAudioData = new HashSet<>();
                }
                // Recorded so that releaseAudioPlayers can free this message's media player later.
                activeAudioData.add(audioData);
            }
            sendTimeTv.setText(StringUtil.formatSendTime(data.getReceiveTime()));
        }

        @OnClick(R.id.message_audio_player)
        void play() {
            // If the audio is not prepared, a toast is shown and no playing state changes.
            if (audioData.isPrepared()) {
                // The flag is flipped before the old player is stopped. Tapping a message that is
                // playing sets its flag to false and pauses it as currentPlayerView, and the check
                // below then skips play, so a second tap pauses. Tapping B while A plays sets B's
                // flag to true, pauses A and clears A's flag, then makes B current and plays it.
                audioData.setPlaying(!audioData.isPlaying());
                // Stop whichever voice message is currently playing before starting another one.
                if (currentPlayerView != null
                        && currentPlayerView.getAudioData().getMediaPlayer() != null) {
                    // Only a player that is actually playing is paused and cleared. Otherwise
                    // currentPlayerView is left as it was.
                    if (currentPlayerView.getAudioData().getMediaPlayer().isPlaying()) {
                        currentPlayerView.pause();
                        currentPlayerView.getAudioData().setPlaying(false);
                        currentPlayerView = null;
                    }
                }
                if (audioData.isPlaying()) {
                    currentPlayerView = audioPlayerView;
                    audioPlayerView.play();
                }
            } else {
                ToastUtil.showToast(IDLApplication.getInstance(), "还没准备好哦~");
            }
        }
    }

    // Releases the media players of every voice message bound so far.
    static void releaseAudioPlayers() {
        // The set is null if no voice message has been bound since the last release.
        if (activeAudioData != null) {
            for (DetailsAudioData audioData : activeAudioData) {
                if (audioData.getMediaPlayer() != null) {
                    // reset and then release free the native player. Afterwards the reference is
                    // cleared, and the flag and play time are reset, so the audio data is left
                    // with no player, not playing and at time zero.
                    audioData.getMediaPlayer().reset();
                    audioData.getMediaPlayer().release();
                    audioData.setMediaPlayer(null);
                    audioData.setPlaying(false);
                    audioData.setCurPlayTime(0);
                }
            }
            // Clearing and nulling the set means the next voice bind starts a new set.
            activeAudioData.clear();
            activeAudioData = null;
        }
    }
}
