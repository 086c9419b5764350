package com.fenvolin.im.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.fenvolin.lib.im.ChatSession2;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.content.VoiceMessageContent;

import java.io.IOException;

/**
 * Plays the voice messages of the chat on screen, one at a time; the current helper is the one of
 * the chat in front.
 */
public class AudioHelper {
    private static AudioHelper current;

    private final Context context;
    private final ChatSession2 conversation;
    private final AudioCallback callback;
    private MediaPlayer player;
    private AudioCallback playing;

    private AudioHelper(Context context, ChatSession2 conversation, AudioCallback callback) {
        this.context = context.getApplicationContext();
        this.conversation = conversation;
        this.callback = callback;
    }

    public static AudioHelper create(Context context, ChatSession2 conversation, int chatType, AudioCallback callback) {
        if (context == null || conversation == null) {
            return null;
        }
        return new AudioHelper(context, conversation, callback);
    }

    public static synchronized void setCurrent(AudioHelper helper) {
        if (current != null && current != helper) {
            current.pause();
        }
        current = helper;
    }

    public static synchronized AudioHelper getInstance() {
        return current;
    }

    public static synchronized void releaseCurrent() {
        if (current != null) {
            current.pause();
            current = null;
        }
    }

    /** Plays a voice message, marking it heard; the listener (and the chat's callback) hear when it stops. */
    public void play(ImMessage message, AudioCallback listener) {
        pause();
        VoiceMessageContent voice = (VoiceMessageContent) message.content;
        MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(voice.encode());
            p.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    pause();
                }
            });
            p.prepare();
            p.start();
            message.read = true;
            player = p;
            playing = listener;
        } catch (IOException e) {
            p.release();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /** Stops what is playing. */
    public void pause() {
        MediaPlayer p = player;
        player = null;
        if (p == null) {
            return;
        }
        p.release();
        AudioCallback l = playing;
        playing = null;
        if (l != null) {
            l.onCancel();
        }
        if (callback != null) {
            callback.onCancel();
        }
    }
}
