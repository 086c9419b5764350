/*
 * A compound view that shows a voice clip's animated icon and its length, and drives playback
 * through the MediaPlayer held in its DetailsAudioData. Setting the data creates and
 * asynchronously prepares a player when none exists and a source is set. Once the player is
 * prepared, the view refreshes to show the clip length. A pre-draw listener keeps the icon
 * animation in step with the data's playing flag, and a completion listener resets the icon when
 * the clip ends. play and pause expect the data to already hold a player.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.DetailsAudioData;

import java.io.IOException;

public class AudioPlayerView extends RelativeLayout {

    private ImageView voiceIcon;

    private TextView voiceLengthView;

    private AnimationDrawable voiceAnimation = null;

    private DetailsAudioData audioData;

    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.idl_layout_audio_player, this);
        voiceIcon = (ImageView) findViewById(R.id.message_voice_animation);
        voiceLengthView = (TextView) findViewById(R.id.message_voice_length);
        // The icon's background must be an AnimationDrawable or this cast fails; every state
        // change below starts it, or resets it to frame 0 and stops it.
        voiceAnimation = (AnimationDrawable) voiceIcon.getBackground();
    }

    public DetailsAudioData getAudioData() {
        return audioData;
    }

    public void setAudioData(DetailsAudioData dataAudio) {
        this.audioData = dataAudio;
        updatePlayerView();
    }

    private void updatePlayerView() {
        if (audioData.getMediaPlayer() == null && !TextUtils.isEmpty(audioData.getAudioSrc())) {
            // Captures the data being prepared, so the callback marks that item even if
            // setAudioData switches this view to other data before preparation ends.
            final DetailsAudioData preparedData = audioData;
            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                // The player is stored before setDataSource so that the catch block can reach it
                // through preparedData and release it.
                audioData.setMediaPlayer(mediaPlayer);
                // 设置声音资源
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(audioData.getAudioSrc());
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        preparedData.setPrepared(true);
                        preparedData.setTotalTime(mp.getDuration());

                        // Refreshes only if this view still shows the same data; otherwise the
                        // prepared flag is kept for when that data is bound again.
                        if (audioData == preparedData) {
                            updatePlayerView();
                        }
                    }
                });

                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // Releasing the player and clearing it lets a later setAudioData try to prepare
                // again.
                preparedData.getMediaPlayer().release();
                preparedData.setMediaPlayer(null);
            }
        }


        voiceLengthView.setVisibility(INVISIBLE);
        if (audioData.isPrepared()) {
            audioData.setTotalTime(audioData.getMediaPlayer().getDuration());
            // Converts milliseconds to whole seconds by truncation, so 4500 ms is shown as 4.
            int voiceLength = (int) (audioData.getTotalTime() / 1000);
            voiceLengthView.setText(String.valueOf(voiceLength) + " \u2033");
            voiceLengthView.setVisibility(VISIBLE);
        }

        ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!audioData.isPlaying()) {
                    voiceAnimation.selectDrawable(0);
                    voiceAnimation.stop();
                } else {
                    voiceAnimation.start();
                }
                return true;
            }
        };

        // Removes the previous listener so that repeated updates don't stack listeners that toggle
        // the same animation.
        if (preDrawListener != null) {
            voiceIcon.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        preDrawListener = opdl;
        voiceIcon.getViewTreeObserver().addOnPreDrawListener(opdl);

        if (!audioData.isPlaying()) {
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
            voiceLengthView.setVisibility(VISIBLE);
        } else {
            voiceAnimation.start();
            voiceLengthView.setVisibility(INVISIBLE);
        }

        // No player exists when the source is empty or preparation failed, so there is no
        // completion listener to attach.
        if (audioData.getMediaPlayer() == null) {
            return;
        }
        audioData.getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback finishes, the clip stops playing, the icon goes back to its first
                // frame and the length is shown again.
                audioData.setPlaying(false);
                voiceAnimation.selectDrawable(0);
                voiceLengthView.setVisibility(VISIBLE);
                voiceAnimation.stop();
            }
        });
    }

    /**
     * Needs audioData to be set and to hold a player; with no player, getMediaPlayer() returns
     * null and this call throws.
     */
    public void play() {
        audioData.getMediaPlayer().start();
        voiceAnimation.start();
        voiceLengthView.setVisibility(INVISIBLE);
    }

    public void pause() {
        // Resets the icon and shows the length again, as on completion, but keeps the player's
        // position for the next play.
        audioData.getMediaPlayer().pause();
        voiceAnimation.selectDrawable(0);
        voiceAnimation.stop();
        voiceLengthView.setVisibility(VISIBLE);
    }

}
