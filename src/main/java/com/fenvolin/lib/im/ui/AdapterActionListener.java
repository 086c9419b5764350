/*
 * Handles taps on chat messages for a ChatFragment, choosing by the message's content first and by
 * its send state only after that.
 */
package com.fenvolin.lib.im.ui;

import android.content.Intent;

import com.fenvolin.im.audio.AudioHelper;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.content.ImageMessageContent;
import com.fenvolin.lib.im.content.VoiceMessageContent;
import com.fenvolin.lib.im.ui.adapter.HistoryAdapter;

/**
 * A tap on a message: an image opens its preview, a voice message plays, a failed message is
 * sent again.
 */
class AdapterActionListener implements HistoryAdapter.ActionListener {
    private final ChatFragment fragment;

    AdapterActionListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageClick(ImMessage message) {
        // Content type is checked before status, so a failed image or voice message opens or plays
        // instead of being resent; only other contents reach the resend branch.
        if (message.content instanceof ImageMessageContent) {
            ImageMessageContent image = (ImageMessageContent) message.content;
            Intent intent = new Intent(fragment.getActivity(), IMImgMsgPreviewActivity.class);
            intent.putExtra("imgUrl", image.getImageUri());
            // The thumbnail extra carries the same full image URI as imgUrl.
            intent.putExtra("thumbImgUrl", image.getImageUri());
            intent.putExtra("isreceive", message.direction == ImMessage.DIRECTION_RECEIVE);
            fragment.startActivity(intent);
        } else if (message.content instanceof VoiceMessageContent) {
            // Without an audio helper on the fragment the tap is ignored.
            if (fragment.audioHelper != null) {
                fragment.audioHelper.play(message, null);
            }
        } else if (message.status == ImMessage.STATUS_FAILED && message.direction == ImMessage.DIRECTION_SEND) {
            // Resends the same message object, with a callback tied to this fragment and this
            // message.
            ImManager.getInstance().sendMessage(message, new SendMessageCallback(fragment, message));
        }
    }
}
