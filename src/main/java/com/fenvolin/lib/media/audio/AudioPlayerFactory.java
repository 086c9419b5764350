/*
 * Builds AudioPlayer instances backed by android.media.MediaPlayer. At construction,
 * MediaAudioPlayer sets the audio stream and registers itself for completion and error callbacks.
 * It opens the file in prepare and forwards those callbacks to the listener set through
 * setPlaybackListener. Calls must follow MediaPlayer's state order: prepare once before start, and
 * release last, after which the player is not used again.
 */
package com.fenvolin.lib.media.audio;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * Makes AudioPlayers on MediaPlayer.
 */
public class AudioPlayerFactory {

    public AudioPlayer create(Context context, AudioSetting setting, File file) {
        return new MediaAudioPlayer(setting, file);
    }

    static class MediaAudioPlayer implements AudioPlayer, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        private final MediaPlayer player = new MediaPlayer();
        private final File file;
        private OnPlaybackListener listener;

        MediaAudioPlayer(AudioSetting setting, File file) {
            this.file = file;
            // A null setting falls back to STREAM_MUSIC. The stream type is set here so that it is
            // in place before prepare.
            player.setAudioStreamType(setting != null ? setting.streamType : android.media.AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        }

        @Override
        public void prepare() throws IOException {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
        }

        @Override
        public void start() {
            player.start();
        }

        @Override
        public void pause() {
            // pause is only called while playing, so a pause before start does not hit
            // MediaPlayer's state error.
            if (player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void resume() {
            player.start();
        }

        @Override
        public void stop() {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // never prepared
            }
        }

        @Override
        public void release() {
            player.release();
        }

        @Override
        public void setPlaybackListener(OnPlaybackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (listener != null) {
                listener.onPlaybackComplete();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (listener != null) {
                listener.onPlaybackError();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }
    }
}
